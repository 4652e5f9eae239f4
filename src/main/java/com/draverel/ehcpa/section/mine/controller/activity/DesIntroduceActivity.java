/*
 * Lets the doctor edit a self-introduction and save it to the account. onCreate binds views;
 * initView then sets up the toolbar and preloads the text field from GlobalDoctorData, and
 * initListener wires the save view. A save click sends the trimmed text as a JSON PATCH with the
 * token in the Authorization header. On a 200 reply, the activity stores the text in
 * GlobalDoctorData, sets result code 1000 and finishes.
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
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.mine.model.enity.IntroduceDesPatchBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DesIntroduceActivity extends AppCompatActivity implements View.OnClickListener {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_des_introduce);
        // Binding has to come before initView and initListener, which both use the bound fields.
        ButterKnife.inject(this);
        initView();
        initListener();
        btPEdittagSave.setTextColor(Color.WHITE);

    }

    private void initView() {
        initToolbar();
        initContent();
    }

    private void initListener() {
        btPEdittagSave.setOnClickListener(this);
    }

    private void initContent() {
        String introduceDes = GlobalDoctorData.getInstance(getApplicationContext()).details.getDescription();
        etSelfIntroduce.setText(introduceDes);
        btPEdittagSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initToolbar() {
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        // Clearing the toolbar title before setSupportActionBar stops the action bar from showing
        // the activity label.
        toolbarPatientDetail.setTitle("");
        //设置toolbar
        setSupportActionBar(toolbarPatientDetail);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back button, so no result code is set and
                // the caller sees the default cancelled result.
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View v) {
        updateData();
    }

    /**
     * Kept as a field so the OkHttp callbacks can dismiss the dialog shown by the latest
     * updateData call.
     */
    private DialogUtils dialogUtils;

    private void updateData() {
        dialogUtils = new DialogUtils();
        dialogUtils.showProgressDialog(this);
        Log.e("test", "update");
        IntroduceDesPatchBean introduceDesPatchBean = new IntroduceDesPatchBean();
        // Leading and trailing whitespace is trimmed before sending, and an empty field is sent as
        // an empty description.
        introduceDesPatchBean.description = etSelfIntroduce.getText().toString().trim();
        String jsonStr = new Gson().toJson(introduceDesPatchBean);
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, jsonStr);
        Log.e("test", "json:" + jsonStr);
        Request request = new Request.Builder()
                .url("https://api.clinic-app.example/account/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                .patch(body)
                .build();
        // enqueue runs the call on OkHttp's background threads, so onFailure and onResponse do not
        // run on the main thread.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dialogUtils.dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", response.toString());
                // string() reads and closes the body, so the body can be read only once.
                Log.e("test", response.body().string());
                dialogUtils.dismisProgressDialog();
                // Any other status only dismisses the dialog and leaves the screen open with the
                // edited text.
                if (response.code() == 200) {
                    setResult(1000);
                    // Updates the in-memory description in GlobalDoctorData to the field's text,
                    // trimmed the same way as the sent value.
                    GlobalDoctorData.getInstance(getApplicationContext()).details.setDescription(etSelfIntroduce.getText().toString().trim());
                    finish();
                }
            }
        });
    }
}
