/*
 * Contract for the chat model: it filters incoming messages, turns stored records into messages,
 * and reports results through an OnDataSortedListener, scoped to a user set by setCurrentUser and
 * cleared by detachUser.
 */
package com.draverel.ehcpa.section.chat.model;

import android.content.Context;

import com.draverel.ehcpa.section.record.model.enity.ChatItemModel;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public interface ChatModel {
    void sortData(List<EMMessage> messages, OnDataSortedListener listener);

    void parseLocalDatas(ArrayList<ChatItemModel> local, OnDataSortedListener listener, Context context, boolean isFromPageChange);

    void parseLocalMsgs(List<EMMessage> local, OnDataSortedListener listener, boolean isFromPageChange);

    void parseLocalMsgsInsert(List<EMMessage> local, OnDataSortedListener listener);

    void setCurrentUser(String user);

    void detachUser();
}
