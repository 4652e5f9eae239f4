/*
 * Hosts the message list. After inflating its layout and binding flRecord, it creates a
 * RecordFragment with the isActivity argument set to true. It places that fragment in the
 * fl_record container and stores it in the application's chatFragment field.
 */
package com.draverel.ehcpa.section.record.controller.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment;

/**
 * 消息页面
 */
public class RecordActivity extends AppCompatActivity {

    @InjectView(R.id.fl_record)
    FrameLayout flRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.inject(this);
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", true);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment was created two lines above, so isAdded is false and the replace always
        // runs.
        if (!fragment.isAdded()) {
            fm.beginTransaction().replace(R.id.fl_record, fragment).commit();
            UserApplication.getInstance().chatFragment = fragment;
        }
    }
}
