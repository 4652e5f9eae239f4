/*
 * Callbacks through which the chat model returns filtered, rebuilt or single messages to its
 * caller.
 */
package com.draverel.ehcpa.section.chat.model;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface OnDataSortedListener {
    void onDataSorted(List<EMMessage> messages);

    void onLocalDataParsed(List<EMMessage> messages, boolean isFromPageChange);

    void onVoiceDownload(EMMessage eMMessage);
}
