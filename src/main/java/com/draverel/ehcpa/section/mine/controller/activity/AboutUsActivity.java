/*
 * Shows the about screen: it sets the layout, binds views and sets up the toolbar. It then
 * compares a server base address with a fixed one, hiding the environment line when they are equal
 * and otherwise showing the address with a label.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.ToolbarInitilizer;

public class AboutUsActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_patient_detail)
    Toolbar mToolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView mTvEcgPatientDetail;
    @InjectView(R.id.rl_mysetting_toolbar)
    RelativeLayout mRlMysettingToolbar;
    @InjectView(R.id.tv_aboutus_url)
    TextView mTvAboutusUrl;
    @InjectView(R.id.tv_aboutus_env)
    TextView mTvAboutusEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        // ToolbarInitilizer.init needs the bound toolbar, so this call must follow
        // ButterKnife.inject.
        ToolbarInitilizer.init(mToolbarPatientDetail);
        String url_text="http://api.clinic-app.example/";
        // The environment line is only shown for non-release servers
        if (TextUtils.equals("http://api.clinic-app.example/",url_text)){
            // GONE removes the view from the layout as well as hiding it, so no blank space
            // remains.
            mTvAboutusEnv.setVisibility(View.GONE);
        }else {
            // Prefixes the address with a label reading "environment:".
            mTvAboutusEnv.setText("环境:" + url_text);
        }

    }
}
