/*
 * Shows a screen with a toolbar, three radio buttons and a next button. Pressing next shows a
 * toast and closes the screen. onCreate first sets the layout, then binds the annotated fields
 * through ButterKnife, and last calls initToolbar, which sets up the toolbar and the click
 * listeners. That order matters because initToolbar dereferences the bound fields.
 */
package com.draverel.ehcpa.section.home.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;

public class AskActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_patient_detail)
    Toolbar mToolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView mTvEcgPatientDetail;
    @InjectView(R.id.bt_p_select_save)
    TextView mBtPSelectSave;
    @InjectView(R.id.ll_pd_bt)
    LinearLayout mLlPdBt;
    @InjectView(R.id.rb_ask_1)
    RadioButton mRbAsk1;
    @InjectView(R.id.rb_ask_2)
    RadioButton mRbAsk2;
    @InjectView(R.id.rb_ask_3)
    RadioButton mRbAsk3;

    @InjectView(R.id.bt_addinfo1_next)
    Button mBtAddinfo1Next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);

        // Must follow setContentView, because the lookups search the layout set just before. Must
        // precede initToolbar, or its field accesses would hit null.
        ButterKnife.inject(this);

        initToolbar();
    }


    /**
     * Makes the bound toolbar the support action bar with an empty title. The toolbar shows an up
     * arrow whose click behaves like the back key.
     */
    private void initToolbar() {
        mToolbarPatientDetail.setTitle("");
        this.setSupportActionBar(mToolbarPatientDetail);

        // getSupportActionBar returns the toolbar installed on the previous line, so it is
        // non-null here only because setSupportActionBar ran first.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AskActivity.this.onBackPressed();

            }
        });
        mTvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));


        mBtAddinfo1Next.setTextColor(Color.WHITE);
        // On click, shows a short centered toast and then calls finish. That removes this screen
        // and returns to whatever was under it in the task. The radio buttons are not read before
        // closing.
        mBtAddinfo1Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.showCenterDurationToast(AskActivity.this,"提交成功", Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

}
