/*
 * Shows the splash layout, then after SHOW_TIME_LENGTH runs a runnable on the main-thread handler
 * that opens LoginActivity and finishes the splash, so Back does not return to it.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseLoginActivity;

public class SplashActivity extends BaseLoginActivity {

    /**
     * The delay is in milliseconds, so the splash stays for 3 seconds.
     */
    private static final int SHOW_TIME_LENGTH = 3000;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        skipNext();
        Log.e("test", "Splash create");
    }

    private void skipNext() {
        handler.postDelayed(new SkipRunnable(), SHOW_TIME_LENGTH);
    }

    private void initView() {
        setContentView(R.layout.activity_splash);
    }

    private class SkipRunnable implements Runnable {
        @Override
        public void run() {
            skip2nextActivity(SplashActivity.this, LoginActivity.class);
            SplashActivity.this.finish();
        }
    }
}
