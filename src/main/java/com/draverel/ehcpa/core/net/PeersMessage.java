/*
 * Holds one integer count, read and written through a plain getter and setter.
 */
package com.draverel.ehcpa.core.net;

public class PeersMessage {
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
