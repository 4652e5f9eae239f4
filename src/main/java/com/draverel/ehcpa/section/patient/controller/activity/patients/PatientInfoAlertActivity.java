/*
 * Shows one text value, passed in the launching Intent under the key "alert", under a toolbar with
 * a fixed white header label and a navigation icon that goes back. onCreate must inflate the
 * layout and call ButterKnife.inject before touching any field, because the fields stay null until
 * injection. initToolbar then installs the toolbar as the support action bar.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;

public class PatientInfoAlertActivity extends AppCompatActivity {
    @InjectView(R.id.toolbar_patient_detail)
    Toolbar mToolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView mTvEcgPatientDetail;
    @InjectView(R.id.bt_p_select_save)
    TextView mBtPSelectSave;
    @InjectView(R.id.ll_pd_bt)
    LinearLayout mLlPdBt;
    @InjectView(R.id.tv_info_drug)
    TextView mTvInfoDrug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info_alert);
        ButterKnife.inject(this);

        String alert = getIntent().getStringExtra("alert");
        // Joining with an empty string turns a missing extra into the literal text "null" instead
        // of throwing.
        mTvInfoDrug.setText("" + alert);

        initToolbar();
    }

    private void initToolbar() {
        mToolbarPatientDetail.setTitle("");
        mTvEcgPatientDetail.setText("过敏史");
        mTvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        // getSupportActionBar returns this toolbar only after this call, so enabling the up arrow
        // below depends on this order.
        setSupportActionBar(mToolbarPatientDetail);
        //显示返回键
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow is wired to onBackPressed, so tapping it closes this screen.
        mToolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }
}
