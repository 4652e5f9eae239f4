/*
 * Lets the user view and edit a free-text note for one contact, chosen by the "huid" Intent extra.
 * onCreate builds the note endpoint once in mUrl, and both the load (invalidate) and the save
 * (saveNote) use it. invalidate sends a GET behind a progress dialog and fills the edit box with
 * the stored note. The save button posts the trimmed text back. Both requests send the
 * GlobalDoctorData token as the Authorization header and run asynchronously through OkhttpManager,
 * so view updates are posted with runOnUiThread.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import com.draverel.ehcpa.core.net.PostNote;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientNoteBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PatientMarkActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_p_report)
    Toolbar mToolbarPReport;
    @InjectView(R.id.tv_p_report_title)
    TextView mTvPReportTitle;
    @InjectView(R.id.bt_p_select_save)
    TextView mBtPSelectSave;
    @InjectView(R.id.et_mark_desc)
    EditText mEtMarkDesc;

    /**
     * Created in initView, which must run before invalidate shows the progress dialog.
     */
    private DialogUtils dialog;
    /**
     * Set in onCreate before any request. A missing huid becomes the text "null" inside the path.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_mark);
        ButterKnife.inject(this);

        String huid = getIntent().getStringExtra("huid");
        mUrl = "https://api.service.example" + "/relation/contacts/" + huid + "/note/";

        // The order matters here, because initView creates dialog and invalidate uses it at once.
        initView();
        initToolbar();
        invalidate();

        mBtPSelectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming removes leading and trailing whitespace, and an empty box still posts
                // an empty note.
                String note = mEtMarkDesc.getText().toString().trim();
                saveNote(note);
            }
        });
    }

    private void initToolbar() {
        mToolbarPReport.setTitle("");
        setSupportActionBar(mToolbarPReport);
        //显示返回键
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarPReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
    }

    private void saveNote(String note) {
        final PostNote bean = new PostNote();
        bean.note = note;
        // The body is the PostNote serialised by Gson and sent with the JSON media type from
        // HttpConstants.
        RequestBody body =
                RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(bean));
        // Prefixing with an empty string turns a null token into the text "null" in the header.
        Request request =
                new Request.Builder().url(mUrl).post(body).addHeader("Authorization",""
                + GlobalDoctorData.getInstance(getApplicationContext())
                        .getToken()).build();
        OkhttpManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed, so no message is shown and the screen stays
                // open.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Reading the body as a string consumes it, so it is logged here and read no
                // further.
                Log.e("test", "msg:" + response.body().string());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 200 counts as success. Any other code, including other 2xx
                        // codes, shows the failure message.
                        if (response.code() == 200) {
                            AlertDialogUtils.showCenterToast(PatientMarkActivity.this, "提交成功");
                        } else {
                            AlertDialogUtils.showCenterToast(PatientMarkActivity.this, "提交失败");
                        }
                    }
                });
                // This runs on the callback thread right after the toast is posted, so the screen
                // closes after any response, whatever the status.
                finish();
            }
        });
    }


    private void initView() {
        dialog = new DialogUtils();
        initFont();
    }

    /**
     * Forces the header title and the save button to white.
     */
    private void initFont() {
        mTvPReportTitle.setTextColor(Color.WHITE);
        mBtPSelectSave.setTextColor(Color.WHITE);
    }

    /**
     * Issues a GET on mUrl behind a progress dialog. Both failure and response dismiss the dialog,
     * and a response also fills mEtMarkDesc when a note is present.
     */
    private void invalidate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.showProgressDialog(PatientMarkActivity.this);
            }
        });
        Request request =
                new Request.Builder().url(mUrl).addHeader("Authorization",""
                + GlobalDoctorData.getInstance(getApplicationContext())
                        .getToken()).build();
        OkhttpManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the dialog is dismissed, and the edit box keeps what it held.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismisProgressDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", "resp:" + response.toString());
                String content = response.body().string();
                Log.e("test", "resp:" + content);
                PatientNoteBean parsed = null;
                // an error page or another non-JSON body leaves the note field as it is
                try {
                    // Gson returns null for an empty body, so parsed can be null even without an
                    // exception.
                    parsed = new Gson().fromJson(content, PatientNoteBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                final PatientNoteBean bean = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null bean, getNote throws and the empty catch swallows it. A bean
                        // whose note is null is skipped by the check.
                        try {
                            if (bean.getNote() != null) {
                                mEtMarkDesc.setText(bean.getNote());
                            }
                        } catch (Exception e) {

                        }

                    }
                });
                // Posted after the text update, so on the UI thread the note is filled in before
                // the dialog closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismisProgressDialog();
                    }
                });
            }
        });
    }

}
