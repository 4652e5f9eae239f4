// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One row: a voice/keyboard switch, the text field (or the hold-to-talk button in its place),
 * "+" for the extend menu, and send, which hands non-empty text to the input menu's listener.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    public EditText editText;
    private final Button speakButton;

    /**
     * This constructor is package-private and only EaseChatInputMenu calls it, unlike EaseUI's
     * primary menu, which is a public view that can be created on its own.
     */
    EaseChatPrimaryMenu(Context context, final EaseChatInputMenu inputMenu) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF2F2F2);

        final Button modeButton = new Button(context);
        modeButton.setText("语音");
        editText = new EditText(context);
        editText.setTextColor(0xFF333333);
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        Button moreButton = new Button(context);
        moreButton.setText("+");
        Button sendButton = new Button(context);
        sendButton.setText("发送");

        addView(modeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        modeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = editText.getVisibility() == VISIBLE;
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                speakButton.setVisibility(toVoice ? VISIBLE : GONE);
                modeButton.setText(toVoice ? "键盘" : "语音");
                if (toVoice) {
                    inputMenu.hideKeyboard();
                }
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return inputMenu.onSpeakTouched(v, event);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMenu.onMoreClicked();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0) {
                    editText.setText("");
                    inputMenu.onSendClicked(content);
                }
            }
        });
    }
}
