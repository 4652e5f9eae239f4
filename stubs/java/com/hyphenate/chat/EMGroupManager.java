// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

/**
 * Group chats: the relay carries one-to-one messages only, so there are no groups to load.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
