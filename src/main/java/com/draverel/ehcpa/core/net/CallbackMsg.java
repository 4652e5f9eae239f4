/*
 * Plain holder for one message string, read and written directly.
 */
package com.draverel.ehcpa.core.net;

public class CallbackMsg {
    public String msg;
}
