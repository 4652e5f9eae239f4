/*
 * Shows a screen whose toolbar navigation arrow goes back. onCreate inflates the layout, binds the
 * views and styles the title text white. No data is fetched or set, so the name, sex, age and icon
 * views show only what the layout provides.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientSummaryActivity extends AppCompatActivity {


    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.iv_patient_icon)
    CircleImageView ivPatientIcon;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_p_detail_sex)
    TextView tvPDetailSex;
    @InjectView(R.id.tv_p_detail_age)
    TextView tvPDetailAge;

    String[] titles = {"入院信息", "诊治信息", "出院信息"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_summary);
        // Binding runs after setContentView and before initView, since both helpers read the bound
        // fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        initFont();
        initToolbar();
    }

    private void initToolbar() {
        toolbarPatientDetail.setTitle("");
        setSupportActionBar(toolbarPatientDetail);
        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation click is handled directly, without
                // onOptionsItemSelected, and acts like the system back key.
                onBackPressed();
            }
        });
    }


    private void initFont() {
        tvEcgPatientDetail.setTextColor(Color.WHITE);
    }
}
