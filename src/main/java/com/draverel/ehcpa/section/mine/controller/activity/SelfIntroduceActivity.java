/*
 * Lets the user edit a short introduction text and save it to the server. onCreate binds the views
 * and fills the edit field with the brief cached in GlobalDoctorData. It also hooks the save
 * button to updateData. updateData sends the trimmed text as a JSON PATCH with the stored token.
 * Only on a 200 reply does it update the cached brief, set result 1000 and close the screen.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.mine.model.enity.IntroducePatchBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SelfIntroduceActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.bt_p_edittag_save)
    TextView btPEdittagSave;
    @InjectView(R.id.tv_self_introduce)
    TextView tvSelfIntroduce;
    @InjectView(R.id.et_self_introduce)
    EditText etSelfIntroduce;
    private DialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduce);

        ButterKnife.inject(this);
        initView();
        initListener();
    }


    private void initView() {
        initToolbar();
        initContent();
    }

    private void initListener() {
        // Only the save button uses this activity as its listener, because the toolbar arrow has
        // its own listener. So onClick always means save.
        btPEdittagSave.setOnClickListener(this);
    }

    private void initContent() {
        // The details are read directly, so GlobalDoctorData must already hold them when this
        // screen opens.
        String brief = GlobalDoctorData.getInstance(getApplicationContext()).details.getBrief();
        etSelfIntroduce.setText(brief);
        btPEdittagSave.setTextColor(Color.WHITE);
     }

    private void initToolbar() {
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        toolbarPatientDetail.setTitle("");
        setSupportActionBar(toolbarPatientDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        updateData();
    }

    private void updateData() {
        // A new dialog helper replaces the field on each save. The callback dismisses whichever
        // helper the field holds when the reply arrives.
        dialogUtils = new DialogUtils();
        dialogUtils.showProgressDialog(SelfIntroduceActivity.this);
        Log.e("test","update");
        IntroducePatchBean bean = new IntroducePatchBean();
        // The text is trimmed before sending, so "  Cardiologist  " is sent as "Cardiologist".
        bean.brief = etSelfIntroduce.getText().toString().trim();
        RequestBody body =RequestBody.create(HttpConstants.MEDIA_TYPE_JSON,new Gson().toJson(bean));
        Log.e("test",new Gson().toJson(bean.brief));
        Request request = new  Request.Builder().url("https://api.medportal.example/account/").
                addHeader("Authorization",GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "").
                patch(body).
                build();
        // enqueue returns at once, and the callbacks run later on an OkHttp background thread.
        OkhttpManager.getInstance(SelfIntroduceActivity.this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dialogUtils.dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test",response.toString());
                // string() reads the whole body, which OkHttp allows only once per response.
                Log.e("test",response.body().string());
                dialogUtils.dismisProgressDialog();
                // Any reply other than 200 only closes the dialog. The screen stays open with the
                // edited text, and the cached brief is unchanged.
                if (response.code() == 200) {
                    setResult(1000);
                    // The text is read from the field again when the reply arrives, not taken from
                    // the bean that was sent.
                    GlobalDoctorData.getInstance(getApplicationContext()).details.setBrief(etSelfIntroduce.getText().toString().trim());
                    finish();
                }

            }
        });
    }
}
