// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;

/**
 * A row for a file: its name, and a percentage line shown while the message is being sent.
 * Subclasses with their own layout set percentageView themselves; a body that is not a file (an
 * ECG row's text) leaves the name alone.
 */
public class EaseChatRowFile extends EaseChatRow {
    protected TextView fileNameView;
    protected TextView percentageView;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(VERTICAL);
        fileNameView = new TextView(context);
        fileNameView.setTextColor(0xFF333333);
        box.addView(fileNameView);
        percentageView = new TextView(context);
        percentageView.setTextColor(0xFF888888);
        box.addView(percentageView);
        addBubble(box);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        if (fileNameView != null && message.getBody() instanceof EMFileMessageBody) {
            fileNameView.setText(((EMFileMessageBody) message.getBody()).getFileName());
        }
    }

    @Override
    protected void onUpdateView() {
        if (percentageView != null) {
            boolean sending = message.status() == EMMessage.Status.INPROGRESS;
            percentageView.setText(sending ? "发送中" : "");
            percentageView.setVisibility(sending ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
