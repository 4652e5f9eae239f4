/*
 * Shows one patient's profile, looked up by the huid string passed in the launching Intent.
 * onCreate binds the views, starts an asynchronous Retrofit request for the full patient record,
 * then sets up the click listeners, value text colour and toolbar. When the request returns, its
 * callback fills the name, birthday, sex, blood type, height and weight views and keeps the taboo
 * and allergy text in two fields. Tapping the drug or alert rows passes that text to
 * PatientInfoDrugActivity or PatientInfoAlertActivity, and the toolbar's back arrow leaves through
 * onBackPressed.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactsBean;
import com.draverel.ehcpa.section.patient.model.entity.RealmFullPatientInfoObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述:   病人信息页
 */
public class PatientDetailInfo extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_p_report)
    Toolbar mToolbarPReport;
    @InjectView(R.id.tv_p_right)
    TextView mTvPRight;
    @InjectView(R.id.tv_p_report_title)
    TextView mTvPReportTitle;
    @InjectView(R.id.rl_subtoppart)
    RelativeLayout mRlSubtoppart;
    @InjectView(R.id.tv_finishreg_tag_name)
    TextView mTvFinishregTagName;
    @InjectView(R.id.tv_pdinfo_name)
    TextView mTvPdinfoName;
    @InjectView(R.id.tv_finishreg_tag_sex)
    TextView mTvFinishregTagSex;
    @InjectView(R.id.tv_pdinfo_sex)
    TextView mTvPdinfoSex;
    @InjectView(R.id.tv_finishreg_tag_birth)
    TextView mTvFinishregTagBirth;
    @InjectView(R.id.tv_pdinfo_birthday)
    TextView mTvPdinfoBirthday;
    @InjectView(R.id.tv_finishreg_tag_bloodtype)
    TextView mTvFinishregTagBloodtype;
    @InjectView(R.id.tv_finishreg_bloodtype)
    TextView mTvFinishregBloodtype;
    @InjectView(R.id.tv_finishreg_tag_height)
    TextView mTvFinishregTagHeight;
    @InjectView(R.id.tv_pdetail_height)
    TextView mTvPdetailHeight;
    @InjectView(R.id.tv_finishreg_tag_weight)
    TextView mTvFinishregTagWeight;
    @InjectView(R.id.tv_pdetail_weight)
    TextView mTvPdetailWeight;
    @InjectView(R.id.tv_page4_tag_hosp)
    TextView mTvPage4TagHosp;
    @InjectView(R.id.ll_info_drug)
    RelativeLayout mLlInfoDrug;
    @InjectView(R.id.ll_info_alert)
    RelativeLayout mLlInfoAlert;

    /**
     * Patient key read from the "huid" extra in onCreate and sent as the request's second
     * argument; it is null if the launching Intent lacks that extra.
     */
    private String huid;
    private PatientContactsBean bean;
    /**
     * mAllergy and mTaboo stay null until a response with a body arrives; onClick forwards them as
     * extras.
     */
    private String mAllergy;
    private String mTaboo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_detail_info);
        // Injection has to come after setContentView, so that the views exist, and before the init
        // calls, all of which dereference the bound fields.
        ButterKnife.inject(this);

        huid = getIntent().getStringExtra("huid");
        // initData only enqueues the request and returns at once, so the views are set up below
        // before any response fills them.
        initData();
        initView();
        initFont();
        initToolbar();

    }

    private void initFont() {
        // Only the value views are greyed; the tag label views keep the colour from the layout.
        mTvPdinfoName.setTextColor(Color.parseColor("#a8a8a8"));
        mTvPdinfoSex.setTextColor(Color.parseColor("#a8a8a8"));
        mTvPdetailHeight.setTextColor(Color.parseColor("#a8a8a8"));
        mTvPdetailWeight.setTextColor(Color.parseColor("#a8a8a8"));
        mTvPdinfoBirthday.setTextColor(Color.parseColor("#a8a8a8"));
        mTvFinishregBloodtype.setTextColor(Color.parseColor("#a8a8a8"));
    }


    private void initData() {
        // ------------------------------online 接受数据------------------------
        // online data
        initOnlineData();
    }

    private void initOnlineData() {
        // The token is concatenated with an empty string, so a null token is sent as the text
        // "null" rather than as null. Retrofit on Android delivers these callbacks on the main
        // thread, which lets them update views directly.
        RetrofitUtils.getInstance(getApplicationContext()).getNetService().getSinglePatientFullInfo(GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "", huid, "normal").enqueue(new Callback<RealmFullPatientInfoObject>() {
            @Override
            public void onResponse(Call<RealmFullPatientInfoObject> call, Response<RealmFullPatientInfoObject> response) {

                RealmFullPatientInfoObject bean = response.body();
                // an unsuccessful response carries no body
                if (bean == null) {
                    return;
                }
                mTvPdinfoName.setText(bean.getName());
                mTvPdinfoBirthday.setText(bean.getBirthday());
                // Example: a height of 172 becomes the text "172cm", and a weight of 65 becomes
                // "65公斤".
                mTvPdetailHeight.setText(bean.getHeight() + "cm");
                mTvPdetailWeight.setText(bean.getWeight() + "公斤");
                // Sex 1 shows 男; every other value, including 0, shows 女.
                if (bean.getSex() == 1) {
                    mTvPdinfoSex.setText("男");
                } else
                    mTvPdinfoSex.setText("女");

                // Blood type codes map 1 to A, 2 to B and 0 to O; any other value, for example 3
                // or -1, falls through to AB.
                if (bean.getBlood_type() == 1) {
                    mTvFinishregBloodtype.setText("A");
                } else if (bean.getBlood_type() == 2) {
                    mTvFinishregBloodtype.setText("B");
                } else if (bean.getBlood_type() == 0) {
                    mTvFinishregBloodtype.setText("O");
                } else
                    mTvFinishregBloodtype.setText("AB");

                mTaboo = bean.getTaboo();
                mAllergy = bean.getAllergy();
            }

            @Override
            public void onFailure(Call<RealmFullPatientInfoObject> call, Throwable t) {
                // A network failure is only logged, so the views keep their layout text and mTaboo
                // and mAllergy stay null.
                t.printStackTrace();
            }
        });

    }

    private void initView() {
        initListener();
    }

    private void initListener() {

        mLlInfoAlert.setOnClickListener(this);
        mLlInfoDrug.setOnClickListener(this);
    }

    private void initToolbar() {
        // 自定义 标题的 toolbar 要先设置空值
        mToolbarPReport.setTitle("");
        // getSupportActionBar returns the toolbar only after this call, which the next line relies
        // on.
        setSupportActionBar(mToolbarPReport);
        // 主动设定显示左侧返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTvPReportTitle.setText("病人信息");
        mTvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
        // Routing the back arrow to this listener, rather than to onOptionsItemSelected, puts it
        // in the same switch as the two rows.
        mToolbarPReport.setNavigationOnClickListener(this);
    }


    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's navigation button has no id, so its getId() returns View.NO_ID.
            case View.NO_ID:
                //  返回上上极
                this.onBackPressed();

                break;
            case R.id.ll_info_drug:
                Intent intent = new Intent();
                // Prefixing "" turns a null mTaboo, as after a tap before the response arrived,
                // into the string "null".
                intent.putExtra("drug", "" + mTaboo);
                intent.setClass(this, PatientInfoDrugActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_info_alert:
                Intent alertIntent = new Intent();
                // As in the drug case, a null mAllergy is sent as the string "null".
                alertIntent.putExtra("alert", "" + mAllergy);
                alertIntent.setClass(this, PatientInfoAlertActivity.class);
                startActivity(alertIntent);
                break;
        }
    }


}
