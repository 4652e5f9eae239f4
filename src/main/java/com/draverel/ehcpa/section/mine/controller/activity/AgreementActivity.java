/*
 * Shows the agreement page: after setting the layout and binding views, it sets up the toolbar and
 * loads a fixed page into the web view.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.ToolbarInitilizer;

public class AgreementActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_patient_detail)
    Toolbar mToolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView mTvEcgPatientDetail;
    @InjectView(R.id.wv_aggrement)
    WebView mWvAggrement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement2);
        ButterKnife.inject(this);
        ToolbarInitilizer.init(mToolbarPatientDetail);
        // The WebView loads the page asynchronously. Nothing here configures it, so the page runs
        // with the WebView's default settings, such as JavaScript being off.
        mWvAggrement.loadUrl("http://api.clinic-app.example/agreements/doctor/");
    }
}
