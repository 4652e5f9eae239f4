/*
 * Presenter contract that binds and releases a ChatView and exposes the view and model it holds.
 */
package com.draverel.ehcpa.section.chat.presenter;

import com.draverel.ehcpa.section.chat.model.ChatModel;
import com.draverel.ehcpa.section.chat.view.ChatView;

public interface ChatPresenter {
    void attachView(ChatView chatView);

    void detachView();

    ChatView provideChatView();

    ChatModel provideChatModel();
}
