/*
 * Drives a QuickIndexBar laid out 24 by 260 pixels with synthetic touch events and records every
 * letter its listener reports. The expected list shows that a move within the same letter reports
 * nothing, a move into a new letter reports once, and a new touch after lifting reports its letter
 * again, even the same one.
 */
package com.draverel.ehcpa.core.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index reports the letter under the finger, once each time the finger reaches another
 * letter; A is at the top, Z at the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickIndexBarTest {

    @Test
    public void reportsLetterUnderFinger() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication());
        // With 260 pixels for 26 letters each letter takes 10: y 5 and 8 fall in A, 25 in C, 255
        // in Z.
        bar.layout(0, 0, 24, 260); // 26 letters, 10 pixels each
        final List<String> letters = new ArrayList<>();
        bar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                letters.add(letter);
            }
        });

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 8);
        touch(bar, MotionEvent.ACTION_MOVE, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 255);
        touch(bar, MotionEvent.ACTION_UP, 255);
        // A fresh press on Z after the lift is reported again, giving the second Z in the expected
        // list.
        touch(bar, MotionEvent.ACTION_DOWN, 255);

        assertEquals("[A, C, Z, Z]", letters.toString());
    }

    private static void touch(QuickIndexBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x 12 is the middle of the 24-pixel-wide bar; only y picks the letter.
        MotionEvent event = MotionEvent.obtain(now, now, action, 12, y, 0);
        bar.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool once dispatched.
        event.recycle();
    }
}
