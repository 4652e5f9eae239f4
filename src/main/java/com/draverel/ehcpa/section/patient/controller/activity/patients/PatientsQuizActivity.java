/*
 * Sets up a quiz screen. onCreate inflates the layout and binds views before preExcute, whose
 * initView configures the toolbar, gives the list a PatientsQuizAdapter and styles the heading
 * text, while initListener is still empty. The activity is its own click listener, and onClick
 * maps the toolbar's up arrow to onBackPressed.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.patient.controller.adapter.patients.PatientsQuizAdapter;

public class PatientsQuizActivity extends AppCompatActivity implements View.OnClickListener {


    @InjectView(R.id.lv_p_quiz)
    ListView lvPQuiz;
    @InjectView(R.id.toolbar_patient_quiz)
    Toolbar toolbarPatientQuiz;
    @InjectView(R.id.tv_ecg_patient_quiz)
    TextView tvEcgPatientQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patients_quiz);
        ButterKnife.inject(this);
        preExcute();
    }

    private void preExcute() {
        initView();
        initListener();
    }

    private void initListener() {

    }

    private void initView() {
        initToolbar();
        initListview();
        initFont();

    }

    private void initFont() {
        tvEcgPatientQuiz.setTextColor(Color.parseColor("#ffffff"));
        tvEcgPatientQuiz.setText("咨询历史");
    }

    private void initToolbar() {
        // A blank toolbar title leaves the visible heading to tvEcgPatientQuiz, which initFont
        // colours white and fills.
        toolbarPatientQuiz.setTitle("");
        setSupportActionBar(toolbarPatientQuiz);
        // getSupportActionBar returns the toolbar installed on the line above, so the up arrow
        // appears on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPatientQuiz.setNavigationOnClickListener(this);
    }

    private void initListview() {
        lvPQuiz.setAdapter(new PatientsQuizAdapter());
    }

    @Override
    public void onClick(View v) {
        // Only the id-less navigation button does anything; every other id falls through to
        // default.
        switch (v.getId()) {
            // the toolbar navigation button has no id
            case View.NO_ID:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
