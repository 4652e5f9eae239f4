// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one peer in this session, oldest first, kept in memory. It exists
 * only once a message has been sent to or received from the peer.
 */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    /**
     * Files the message by its time, after those of the same time.
     */
    synchronized void addMessage(EMMessage message) {
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > message.getMsgTime()) {
            at--;
        }
        messages.add(at, message);
    }

    /**
     * A copy the caller may change.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Up to pageSize messages older than the one with startMsgId, oldest first, in a list the
     * caller may change; empty when there is no such message. All messages are in memory, so
     * these are older ones than getAllMessages starts with only when the caller started later.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = 0;
        while (end < messages.size() && !messages.get(end).getMsgId().equals(startMsgId)) {
            end++;
        }
        if (end == messages.size()) {
            end = 0;
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }
}
