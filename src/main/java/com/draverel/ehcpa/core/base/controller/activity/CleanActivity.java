/*
 * An activity that finishes itself in onCreate right after the framework setup, so it never sets a
 * layout.
 */
package com.draverel.ehcpa.core.base.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class CleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();

    }
}
