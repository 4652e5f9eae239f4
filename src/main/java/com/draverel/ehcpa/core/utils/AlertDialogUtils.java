/*
 * Shows one reusable toast centred on screen. Each call cancels the previous toast held in the
 * static field, inflates the custom toast layout, sets its text and colour, and shows it. A
 * background thread then sleeps SHOW_TOAST_TIME milliseconds and cancels the toast on the UI
 * thread, so it disappears after about 700 ms whatever duration was requested. That cancel goes
 * through runOnUiThread, so the context passed in must be an Activity or the cast fails on the
 * worker thread.
 */
package com.draverel.ehcpa.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draverel.ehcpa.R;

public class AlertDialogUtils {
    /**
     * Milliseconds the worker thread waits before it cancels the toast.
     */
    public static final int SHOW_TOAST_TIME = 700;
    public static final int DURATION = 1;

    /**
     * Only the latest toast is kept, so a new call replaces a visible one instead of queueing
     * behind it.
     */
    private static Toast centerToast;

    public static void showCenterToast(Context context, String string) {
        showCenterDurationToast(context, string, Toast.LENGTH_SHORT);
    }

    public static Toast showCenterDurationToast(final Context context, String string, int duration) {
        if (centerToast != null) {
            centerToast.cancel();
        }
        centerToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_beautiful, null);
        centerToast.setView(view);
        TextView textView = (TextView) centerToast.getView().findViewById(R.id.toast_beautiful_tv);
        textView.setText(string);
        textView = (TextView) centerToast.getView().findViewById(R.id.toast_beautiful_tv);
        textView.setTextColor(context.getResources().getColor(R.color.color_toolbar_bg));
        //设置显示方式
        centerToast.setDuration(duration);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
        // Hide the toast after a short delay, earlier than the system duration
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(SHOW_TOAST_TIME);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the static field when the timer fires, so it cancels whichever
                        // toast is current at that moment.
                        centerToast.cancel();
                    }
                });
            }
        }).start();
        return centerToast;
    }

    /**
     * Identical to showCenterToast, because the automatic hiding already happens in
     * showCenterDurationToast.
     */
    public static void showCenterToastAutoHidden(Context context, String string) {
        showCenterToast(context, string);
    }
}
