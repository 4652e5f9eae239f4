/*
 * Registers on the activity's decor view when built; after each layout it measures how far the
 * visible frame falls short of the root height and notifies the one listener only when the shown
 * state flips.
 */
package com.draverel.ehcpa.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window loses to it. A loss
 * above a quarter of the screen counts as the keyboard.
 */
public class KeyBoardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View mRootView;
    private OnKeyboardToggleListener mListener;
    /**
     * Starts false, so a keyboard already open at the first layout is reported as shown.
     */
    private boolean mIsShown = false;

    public KeyBoardWatcher(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1120 give 800, above 480, so shown with
        // size 800.
        int keyboardSize = screenHeight - visible.bottom;
        boolean shown = keyboardSize > screenHeight / 4;
        if (shown != mIsShown) {
            mIsShown = shown;
            // State updates even without a listener, so a change before setListener is never
            // reported later.
            if (mListener != null) {
                if (shown) {
                    mListener.onKeyboardShown(keyboardSize);
                } else {
                    mListener.onKeyboardClosed();
                }
            }
        }
    }
}
