/*
 * Shows a summary of the registration data held in the EntryRegDoctorBean singleton and sends that
 * data to the server. onCreate inflates the layout, binds the views and sets up the toolbar, the
 * colours and the texts taken from the bean. It then wires the commit button and the toolbar arrow
 * to onClick. The commit button turns the whole bean into JSON with Gson and sends it as a PATCH
 * request carrying the stored token; a 200 reply shows a toast on the UI thread. Every text is
 * read from the bean once, at creation, so earlier screens must fill the bean before this activity
 * starts.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as its own click listener for both the commit button and the toolbar navigation arrow, and
 * tells them apart by view id.
 */
public class FinishRegActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The fields stay package-private so that FinishRegActivity$$ViewInjector can assign them
     * directly.
     */
    @InjectView(R.id.toolbar_finishreg)
    Toolbar toolbarFinishreg;
    @InjectView(R.id.tv_finishreg_title)
    TextView tvFinishregTitle;
    @InjectView(R.id.tv_finishreg_name)
    TextView tvFinishregName;
    @InjectView(R.id.tv_finishreg_birthdate)
    TextView tvFinishregBirthdate;
    @InjectView(R.id.tv_finishreg_school)
    TextView tvFinishregSchool;
    @InjectView(R.id.bt_finishreg_commit)
    Button btFinishregCommit;
    @InjectView(R.id.tv_finishreg_tag_name)
    TextView tvFinishregTagName;
    @InjectView(R.id.tv_finishreg_tag_sex)
    TextView tvFinishregTagSex;
    @InjectView(R.id.tv_finishreg_tag_birth)
    TextView tvFinishregTagBirth;
    @InjectView(R.id.tv_finishreg_tag_hosp)
    TextView tvFinishregTagHosp;
    @InjectView(R.id.tv_finishreg_tag_jobtitle)
    TextView tvFinishregTagJobtitle;
    @InjectView(R.id.tv_finishreg_tag_univ)
    TextView tvFinishregTagUniv;
    @InjectView(R.id.tv_finishreg_tag_advance)
    TextView tvFinishregTagAdvance;
    @InjectView(R.id.tv_finishreg_tag_medicalinfo)
    TextView tvFinishregTagMedicalinfo;
    @InjectView(R.id.tv_finishreg_tag_reward)
    TextView tvFinishregTagReward;
    @InjectView(R.id.tv_finishreg_hosp)
    TextView tvFinishregHosp;
    @InjectView(R.id.tv_finishreg_sex)
    TextView tvFinishregSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before initListener because initView is where the button field gets
        // bound; in the other order the button would still be null.
        initView();
        initListener();
    }

    private void initListener() {
        btFinishregCommit.setOnClickListener(this);
    }

    private void initView() {
        // The content view must be set before ButterKnife.inject, which searches this activity's
        // view hierarchy for each id.
        setContentView(R.layout.activity_finish_reg);
        ButterKnife.inject(this);
        initToolbar();
        initFont();
        initContent();
    }

    private void initContent() {
        // Html.fromHtml turns the two font tags into coloured spans, so one TextView shows the
        // label in the blue accent and the bean value in black. A null value is concatenated as
        // the text null.
        String colorBriefContent = "<font color = \"#60b0e3\">擅长及自我介绍 :</font>" + "<font color = \"black\">" + EntryRegDoctorBean.getInstance().getBrief() + "</font>";
        tvFinishregTagAdvance.setText(Html.fromHtml(colorBriefContent));

        String colorEducationContent = "<font color = \"#60b0e3\">学术研究成果，获奖介绍 :</font>" + "<font color = \"black\">" + EntryRegDoctorBean.getInstance().getEducation() + "</font>";
        tvFinishregTagReward.setText(Html.fromHtml(colorEducationContent));

        String colorMedicalBackgroundContent = "<font color = \"#60b0e3\">医学研究背景 :</font>" + "<font color = \"black\">" + EntryRegDoctorBean.getInstance().getEducation() + "</font>";
        tvFinishregTagMedicalinfo.setText(Html.fromHtml(colorMedicalBackgroundContent));

        tvFinishregName.setText(EntryRegDoctorBean.getInstance().getLast_name());
        tvFinishregBirthdate.setText(EntryRegDoctorBean.getInstance().getBirthday());

        // Sex is stored as an int: 1 shows 男, and every other value, 0 included, shows 女.
        if (EntryRegDoctorBean.getInstance().getSex() == 1) {
            tvFinishregSex.setText("男");
        } else {
            tvFinishregSex.setText("女");
        }
    }

    private void initToolbar() {
        // An empty title keeps the toolbar from showing the activity's label text.
        toolbarFinishreg.setTitle("");
        setSupportActionBar(toolbarFinishreg);
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so this line
        // depends on the order above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Navigation clicks reach onClick together with the commit button's clicks.
        toolbarFinishreg.setNavigationOnClickListener(this);
    }

    private void initFont() {
        // The title and the button get white text, and the nine tag labels get the same blue used
        // in initContent's font tags.
        tvFinishregTitle.setTextColor(Color.parseColor("#ffffff"));
        btFinishregCommit.setTextColor(Color.parseColor("#ffffff"));

        tvFinishregTagName.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagBirth.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagHosp.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagAdvance.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagJobtitle.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagMedicalinfo.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagSex.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagUniv.setTextColor(Color.parseColor("#60b0e3"));
        tvFinishregTagReward.setTextColor(Color.parseColor("#60b0e3"));
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two cases fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.bt_finishreg_commit:
                updateUserInfo2Server();
                break;
            // The toolbar's up arrow has no id.
            case View.NO_ID:
                onBackPressed();
                break;
        }
    }

    private void commitDoctorInfo2Server() {

    }

    /* -----------------修改信息------------------------*/
    private void updateUserInfo2Server() {
        EntryRegDoctorBean bean = EntryRegDoctorBean.getInstance();
        // The JSON body holds every field of the singleton that Gson serialises; nothing is
        // filtered here.
        String content = new Gson().toJson(bean);

        // PATCH sends the JSON to this fixed account URL as a partial update.
        RequestBody requestBody = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, content);
        // The Authorization header carries the stored token as it is, with no scheme prefix.
        Request request = new Request.Builder()
                .url("https://api.app.example/account/")
                .patch(requestBody)
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                .build();

        // enqueue runs the request on OkHttp's worker threads, so both callbacks below run off the
        // UI thread.
        OkhttpManager.getInstance(this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed, and the user sees no message.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only status 200 counts as success. Any other code, for example 204 or 401, gets
                // no toast and goes straight to the logging below.
                if (response.code() == 200) {
                    // Toasts must be shown from the UI thread, which is why runOnUiThread is used.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(FinishRegActivity.this, "提交成功");
                            //提交完毕后，直接登录
                            login();

                        }
                    });
                }

                // The body is read for every status. string() consumes the stream, so the body can
                // be read only once per response.
                String result = response.body().string();
                Log.e("test", result);
                Log.e("test", response.toString());
            }
        });

    }

    private void login() {

    }
}
