/*
 * A guide screen that adds nothing to BaseLoginActivity; its onCreate only passes through to the
 * base class.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.os.Bundle;

import com.draverel.ehcpa.core.base.controller.activity.BaseLoginActivity;

public class GuideActivity extends BaseLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
