// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;

import java.io.File;

/**
 * The chat client: one session with the relay at a time, opened by login with the chat name and
 * password the app server issued.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private volatile String currentUser;
    private String lastUser;
    private volatile String token;
    private volatile boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    /** Like the SDK, logs in again with the session of the last run that did not log out. */
    public void init(Context context, EMOptions options) {
        this.context = context;
        SharedPreferences session = session();
        if (token == null && session.contains("username")) {
            login(session.getString("username", ""), session.getString("password", ""), new EMCallBack() {
                public void onSuccess() {
                }

                public void onError(int code, String error) {
                }

                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    private SharedPreferences session() {
        return context.getSharedPreferences("em_session", Context.MODE_PRIVATE);
    }

    /**
     * Logs in on a background thread; the callback hears the outcome there. On success the chat
     * manager starts polling for messages.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject body = new JsonObject();
                body.addProperty("username", username);
                body.addProperty("password", password);
                try {
                    String newToken = RelayClient.postJson("login", null, body).getAsJsonObject().get("token").getAsString();
                    synchronized (chatManager) {
                        if (lastUser != null && !lastUser.equals(username)) {
                            chatManager.reset();
                        }
                        lastUser = username;
                        currentUser = username;
                        token = newToken;
                        connected = true;
                    }
                    if (context != null) {
                        session().edit().putString("username", username).putString("password", password).commit();
                    }
                    chatManager.startPolling();
                    callback.onSuccess();
                } catch (RelayClient.RelayException e) {
                    callback.onError(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    callback.onError(-1, e.toString());
                }
            }
        }, "chat-relay-login").start();
    }

    /**
     * Ends the session at once (polling stops); the relay is told on a background thread. The
     * conversations stay until another user logs in.
     */
    public void logout(boolean unbindToken) {
        final String oldToken;
        synchronized (chatManager) {
            oldToken = token;
            token = null;
            currentUser = null;
            connected = false;
        }
        if (context != null) {
            session().edit().clear().commit();
        }
        if (oldToken != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelayClient.postJson("logout", oldToken, new JsonObject());
                    } catch (RelayClient.RelayException e) {
                        e.printStackTrace();
                    }
                }
            }, "chat-relay-logout").start();
        }
    }

    public boolean isLoggedInBefore() {
        return token != null;
    }

    public boolean isConnected() {
        return token != null && connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    String token() {
        return token;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    File filesDir() {
        return context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
    }
}
