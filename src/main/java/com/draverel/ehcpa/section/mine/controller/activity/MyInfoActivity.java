/*
 * Shows the signed-in doctor's profile (name, sex, birthday, hospital, department and title), read
 * from the shared GlobalDoctorData details. onCreate inflates the layout, binds the views through
 * ButterKnife and fills them in initView. Taps go to onClick, which goes back from the toolbar
 * arrow or opens the brief, education or description screen for the tapped row. The activity
 * itself is the one click listener for all three rows and the navigation button.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;

public class MyInfoActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.tv_myinfo_name)
    TextView tvMyinfoName;
    @InjectView(R.id.tv_myinfo_sex)
    TextView tvMyinfoSex;
    @InjectView(R.id.tv_myinfo_birthdate)
    TextView tvMyinfoBirthdate;
    @InjectView(R.id.tv_myinfo_hosp)
    TextView tvMyinfoHosp;
    @InjectView(R.id.tv_myinfo_dept)
    TextView tvMyinfoDept;
    @InjectView(R.id.tv_myinfo_roles)
    TextView tvMyinfoRoles;
    @InjectView(R.id.ll_p_detail_comment)
    RelativeLayout llPDetailComment;
    @InjectView(R.id.rl_myinfo_brief)
    RelativeLayout rlMyinfoBrief;
    @InjectView(R.id.rl_myinfo_edu)
    RelativeLayout rlMyinfoEdu;
    @InjectView(R.id.rl_myinfo_des)
    RelativeLayout rlMyinfoDes;
    @InjectView(R.id.tv_myinfo_tag_name)
    TextView tvMyinfoTagName;
    @InjectView(R.id.tv_myinfo_tag_sex)
    TextView tvMyinfoTagSex;
    @InjectView(R.id.tv_myinfo_tag_birth)
    TextView tvMyinfoTagBirth;
    @InjectView(R.id.tv_myinfo_tag_hosp)
    TextView tvMyinfoTagHosp;
    @InjectView(R.id.tv_myinfo_tag_part)
    TextView tvMyinfoTagPart;
    @InjectView(R.id.tv_myinfo_tag_title)
    TextView tvMyinfoTagTitle;
    @InjectView(R.id.tv_myinfo_tag_des)
    TextView tvMyinfoTagDes;
    @InjectView(R.id.tv_myinfo_tag_bg)
    TextView tvMyinfoTagBg;
    @InjectView(R.id.tv_myinfo_tag_reward)
    TextView tvMyinfoTagReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aboutme_myinfo);
        // Order matters here: inject needs the inflated layout to find the ids, and every later
        // step dereferences fields that inject fills.
        ButterKnife.inject(this);
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        initToolbar();
        initView();
        initListener();
    }

    private void initListener() {
        rlMyinfoBrief.setOnClickListener(this);
        rlMyinfoDes.setOnClickListener(this);
        rlMyinfoEdu.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbarPatientDetail.setTitle("");
        // getSupportActionBar returns this toolbar only after this call. Enabling the up arrow
        // then gives the toolbar a navigation button whose taps reach onClick.
        setSupportActionBar(toolbarPatientDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPatientDetail.setNavigationOnClickListener(this);
    }

    private void initView() {
        // details is read once here and used below. The name line sits outside the try blocks, so
        // it depends on details being present when the activity opens.
        EhUser user = GlobalDoctorData.getInstance(getApplicationContext()).details;
        tvMyinfoName.setText(user.getName());
        // Any exception in this block is logged and ends the block early, so the fields after the
        // failing call keep their layout text. For example, if getDept_text throws, hospital and
        // birthday are not set either.
        try {
            this.tvMyinfoDept.setText(GlobalDoctorData.getInstance(getApplicationContext()).details.getDept_text());
            this.tvMyinfoHosp.setText(GlobalDoctorData.getInstance(getApplicationContext()).details.getHosp_text());
            // String concatenation turns the birthday value into its text form, whatever its type.
            this.tvMyinfoBirthdate.setText("" + user.getBirthday());

        } catch (Exception ex) {
            Log.e("test", "catchh");
        }
        try {

            // getTitle is used as an index into mUnivTypeListArray, so title 2 shows the array's
            // third entry. An index outside the array throws, the exception is caught and ignored,
            // and the roles field keeps its layout text.
            tvMyinfoRoles.setText(UserApplication.mUnivTypeListArray[user.getTitle()]);
        } catch (Exception ex) {
        }
        // Only the value 1 selects the first label. 0, 2 or any other value falls to the else
        // branch.
        if (user.getSex() == 1) {
            tvMyinfoSex.setText("男");
        } else {
            tvMyinfoSex.setText("女");
        }
        // The values are drawn in a fixed gray, while the tag labels below use the font27 color
        // resource.
        tvMyinfoName.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoSex.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoRoles.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoBirthdate.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoDept.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoHosp.setTextColor(Color.parseColor("#a8a8a8"));
        tvMyinfoTagBg.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagBirth.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagDes.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagHosp.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagName.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagPart.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagReward.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagSex.setTextColor(getResources().getColor(R.color.font27));
        tvMyinfoTagTitle.setTextColor(getResources().getColor(R.color.font27));

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. The three rows have distinct layout ids, and an id not listed
        // here is ignored.
        switch (v.getId()) {
            // the toolbar navigation button has no id
            case Toolbar.NO_ID:
                onBackPressed();
                break;
            // Each row starts its screen on top of this one without finishing it, so back returns
            // here.
            case R.id.rl_myinfo_brief:
                Intent intent0 = new Intent(MyInfoActivity.this, SelfIntroduceActivity.class);
                startActivity(intent0);
                break;
            case R.id.rl_myinfo_edu:
                Intent intent = new Intent(MyInfoActivity.this, MedicalIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_myinfo_des:
                Intent intent1 = new Intent(MyInfoActivity.this, DesIntroduceActivity.class);
                startActivity(intent1);
                break;

        }
    }
}
