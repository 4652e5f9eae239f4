/*
 * Checks the Hyphenate client session and calls the main activity's emLogin when there is no
 * earlier login or no live connection; any exception is caught and printed.
 */
package com.draverel.ehcpa.core.utils;

import com.draverel.ehcpa.core.global.UserApplication;
import com.hyphenate.chat.EMClient;

public class ChatUtils {
    public static void isAlive() {
        try {
            EMClient client = EMClient.getInstance();
            boolean loggedInBefore = client.isLoggedInBefore();
            boolean connected = client.isConnected();
            if (!loggedInBefore || !connected) {
                UserApplication.mainActivity.emLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
