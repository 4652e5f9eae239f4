// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends messages through the relay one after another on a worker thread, and while logged in
 * polls the relay every second for messages addressed to this user, handing each new batch to
 * the listeners on the polling thread. Conversations are kept in memory, one per peer.
 */
public class EMChatManager {
    private static final long POLL_INTERVAL_MS = 1000;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat-relay-send");
            thread.setDaemon(true);
            return thread;
        }
    });
    private long lastSeq;
    private Thread poller;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null when nothing was sent to or received from the user in this session.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /**
     * The conversations live in memory and fill as messages come, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Stores the message in its conversation at once, then sends it: a file body is uploaded first.
     * Its status callback hears the outcome on the sending thread.
     */
    public void sendMessage(final EMMessage message) {
        message.setFrom(client.getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getTo() != null) {
            conversationOf(message.getTo()).addMessage(message);
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = client.token();
                    if (token == null) {
                        throw new RelayClient.RelayException(401, "not logged in");
                    }
                    if (message.getBody() instanceof EMFileMessageBody) {
                        EMFileMessageBody file = (EMFileMessageBody) message.getBody();
                        if (file.remoteUrl == null) {
                            file.remoteUrl = RelayClient.upload(new File(file.localUrl), token);
                            if (file instanceof EMImageMessageBody) {
                                ((EMImageMessageBody) file).thumbnailUrl = file.remoteUrl;
                            }
                        }
                    }
                    RelayClient.postJson("send", token, message.toRelayJson());
                    message.setStatus(EMMessage.Status.SUCCESS);
                    EMCallBack callback = message.getMessageStatusCallback();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (IOException | RuntimeException e) {
                    message.setStatus(EMMessage.Status.FAIL);
                    EMCallBack callback = message.getMessageStatusCallback();
                    if (callback != null) {
                        callback.onError(e instanceof RelayClient.RelayException ? ((RelayClient.RelayException) e).code : -1, e.getMessage());
                    }
                }
            }
        });
    }

    private synchronized EMConversation conversationOf(String peer) {
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /**
     * Another user logged in: forget the last one's conversations and start from the relay's first
     * message.
     */
    synchronized void reset() {
        conversations.clear();
        lastSeq = 0;
    }

    synchronized void startPolling() {
        if (poller != null && poller.isAlive()) {
            return;
        }
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (client.token() != null) {
                    poll();
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "chat-relay-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Fetches the messages after the last one seen, downloads their files, files them in their
     * conversations and tells the listeners. A failed fetch marks the client disconnected.
     */
    private void poll() {
        String token = client.token();
        List<EMMessage> received = new ArrayList<>();
        try {
            for (JsonElement element : RelayClient.get("messages?since=" + lastSeq, token).getAsJsonArray()) {
                JsonObject json = element.getAsJsonObject();
                EMMessage message = EMMessage.fromRelayJson(json);
                download(message, token);
                synchronized (this) {
                    if (!token.equals(client.token())) {
                        return;
                    }
                    lastSeq = Math.max(lastSeq, json.get("seq").getAsLong());
                    conversationOf(message.getFrom()).addMessage(message);
                }
                received.add(message);
            }
            client.setConnected(true);
        } catch (IOException | RuntimeException e) {
            if (client.isConnected()) {
                e.printStackTrace();
            }
            client.setConnected(false);
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                try {
                    listener.onMessageReceived(received);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts a received file into the app's files, under chat/, before anyone is told of it.
     */
    private void download(EMMessage message, String token) {
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            return;
        }
        EMFileMessageBody file = (EMFileMessageBody) message.getBody();
        if (file.remoteUrl == null) {
            return;
        }
        File target = new File(client.filesDir(), "chat/" + message.getMsgId() + "_" + (file.fileName == null ? "" : new File(file.fileName).getName()));
        try {
            RelayClient.download(file.remoteUrl, token, target);
            file.localUrl = target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
