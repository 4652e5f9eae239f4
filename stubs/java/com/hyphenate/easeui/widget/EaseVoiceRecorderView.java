// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the hold-to-talk recorder: the JVM host has no microphone, so it records nothing.
 * While the button is held it shows a hint; on release it leaves an empty voice file and reports
 * it with the seconds held. Releasing above the button, or after less than a second, sends nothing.
 */
public class EaseVoiceRecorderView extends LinearLayout {
    private final TextView hintView;
    private File voiceFile;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC333333);
        hintView = new TextView(context);
        hintView.setTextColor(0xFFFFFFFF);
        addView(hintView);
        setVisibility(INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                File folder = new File(getContext().getFilesDir(), "voice");
                folder.mkdirs();
                voiceFile = new File(folder, "voice" + System.currentTimeMillis() + ".amr");
                try {
                    voiceFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hintView.setText("手指上滑，取消发送");
                setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(INVISIBLE);
                int seconds = (int) ((event.getEventTime() - event.getDownTime()) / 1000);
                if (voiceFile != null && event.getY() >= 0 && seconds >= 1) {
                    callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                } else if (voiceFile != null) {
                    voiceFile.delete();
                }
                voiceFile = null;
                return true;
            default:
                v.setPressed(false);
                setVisibility(INVISIBLE);
                if (voiceFile != null) {
                    voiceFile.delete();
                    voiceFile = null;
                }
                return false;
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
