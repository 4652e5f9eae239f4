/*
 * Screen for editing the account's education text, which it sends to the server as a JSON PATCH.
 * onCreate sets the layout, binds the views and prefills the EditText from the details held in
 * GlobalDoctorData. It then makes the save button call updateData through onClick. updateData
 * shows a progress dialog and sends the trimmed text with the stored token in the Authorization
 * header, and both OkHttp callbacks dismiss that dialog. Only on HTTP 200 does it set result 1000,
 * write the text back into the global details and finish.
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
import com.draverel.ehcpa.section.mine.model.enity.IntroduceEduPatchBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MedicalIntroduceActivity extends AppCompatActivity implements View.OnClickListener {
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
        setContentView(R.layout.activity_self_edu_introduce);
        // inject has to follow setContentView, because it looks the views up in the layout just
        // set, and initView and initListener dereference those fields.
        ButterKnife.inject(this);
        initView();
        initListener();

    }

    private void initView() {
        initToolbar();
        initContent();
    }

    private void initListener() {
        // The activity itself is the listener, so onClick treats any click it receives as a save
        // request.
        btPEdittagSave.setOnClickListener(this);
    }

    private void initContent() {
        // The stored value is written back on each successful save, so reopening this screen shows
        // the last text the server accepted.
        String education = GlobalDoctorData.getInstance(getApplicationContext()).details.getEducation();
        etSelfIntroduce.setText(education);
        btPEdittagSave.setTextColor(Color.WHITE);
    }

    private void initToolbar() {
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        // The title is cleared before the toolbar becomes the action bar, so no activity label is
        // shown on it.
        toolbarPatientDetail.setTitle("");
        setSupportActionBar(toolbarPatientDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow behaves like the back key instead of navigating to a parent activity.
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
        // A new dialog helper is made for each save and kept in the field, so that the
        // asynchronous callbacks below dismiss the same dialog that was shown here.
        dialogUtils = new DialogUtils();
        dialogUtils.showProgressDialog(this);
        Log.e("test", "update");

        IntroduceEduPatchBean bean = new IntroduceEduPatchBean();
        // Surrounding whitespace is dropped before sending, e.g. "  MD  " is sent as "MD".
        bean.education = etSelfIntroduce.getText().toString().trim();
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(bean));
        Log.e("test", new Gson().toJson(bean.education));
        // The empty-string concatenation turns the token into a String, and a null token would
        // become the text "null".
        Request request = new Request.Builder()
                .url("https://api.clinicapp.example/account/")
                .addHeader("Authorization",""+ GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                .patch(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once and OkHttp runs both callbacks on one of its worker threads, not
        // on the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
               // On a network failure the screen stays open with the edited text, so the save can
               // be tried again.
               dialogUtils.dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test",response.toString());
                // string() reads the body to the end and closes it, so the body cannot be read a
                // second time.
                Log.e("test",response.body().string());
                dialogUtils.dismisProgressDialog();
                // Only an exact 200 counts as success. Any other code, including other 2xx codes,
                // just closes the dialog and leaves the screen open.
                if (response.code() == 200){
                    setResult(1000);
                    // The local copy changes only after the server accepts the update, and it is
                    // read and trimmed the same way as the request body.
                    GlobalDoctorData.getInstance(getApplicationContext()).details.setEducation(etSelfIntroduce.getText().toString().trim());
                    finish();
                }
            }

        });

    }
}
