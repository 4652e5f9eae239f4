// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * The input area under a chat: the primary menu (text, send, hold to talk, "+") above the extend
 * menu, which "+" shows and hides. Views are built in code.
 */
public class EaseChatInputMenu extends LinearLayout {
    public EaseChatPrimaryMenu chatPrimaryMenu;
    private final EaseChatExtendMenu chatExtendMenu;
    private ChatInputMenuListener listener;
    private OnExtendListener extendListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        chatPrimaryMenu = new EaseChatPrimaryMenu(context, this);
        addView(chatPrimaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chatExtendMenu = new EaseChatExtendMenu(context);
        chatExtendMenu.setVisibility(GONE);
        addView(chatExtendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        chatExtendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    /**
     * Lays out the extend items registered so far.
     */
    public void init() {
        chatExtendMenu.init();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setExtendListener(OnExtendListener extendListener) {
        this.extendListener = extendListener;
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(chatPrimaryMenu.editText.getWindowToken(), 0);
        }
    }

    public void hideExtendMenuContainer() {
        chatExtendMenu.setVisibility(GONE);
    }

    void onSendClicked(String content) {
        if (listener != null) {
            listener.onSendMessage(content);
        }
    }

    boolean onSpeakTouched(View view, MotionEvent event) {
        return listener != null && listener.onPressToSpeakBtnTouch(view, event);
    }

    void onMoreClicked() {
        if (chatExtendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return;
        }
        hideKeyboard();
        chatExtendMenu.setVisibility(VISIBLE);
        if (extendListener != null) {
            extendListener.OnExtend();
        }
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        /**
         * Nothing here ever calls this, since this input menu builds no expression panel, unlike
         * EaseUI's input menu, which calls it when a big expression is tapped.
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface OnExtendListener {
        void OnExtend();
    }
}
