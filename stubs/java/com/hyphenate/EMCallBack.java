// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate;

/**
 * Result of a call that finishes later: a login, or the sending of one message.
 */
public interface EMCallBack {
    void onSuccess();

    /**
     * code is the relay's HTTP status, or -1 when the relay could not be reached.
     */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
