/*
 * Contract for a chat screen: take whole or single messages, stop the refresh spinner, and supply
 * a Context.
 */
package com.draverel.ehcpa.section.chat.view;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface ChatView {
    void OnMessageReceived(List<EMMessage> list, boolean shouldMoveLast);
    void OnMessageInsert(EMMessage message);
    void stopSwipe();
    Context provideContext();
}
