/*
 * Screen that offers three rows, each of which opens SelectListActivity in a different mode. On
 * creation it starts two independent loads of patient lists, both using the stored token. A raw
 * OkHttp request fills models, and a FetchAllPatientTask fills addmodels; in both cases each
 * PatientTinyModel becomes a SelectRowBean. Clicking a row passes the matching list as an intent
 * extra, and any picker that returns result code 2000 closes this screen.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.PatientTinyModel;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.patient.listener.OnFetchAllPatientListener;
import com.draverel.ehcpa.section.patient.task.FetchAllPatientTask;
import com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity;
import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

public class PatientAddActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.rl_add)
    RelativeLayout rlAdd;
    @InjectView(R.id.iv_aboutme_my_data)
    ImageView ivAboutmeMyData;
    @InjectView(R.id.iv_detail_arrow_1)
    ImageView ivDetailArrow1;
    @InjectView(R.id.rl_aboutme_myinfo)
    RelativeLayout rlAboutmeMyinfo;
    @InjectView(R.id.iv_aboutme_my_collect)
    ImageView ivAboutmeMyCollect;
    @InjectView(R.id.iv_detail_arrow_2)
    ImageView ivDetailArrow2;
    @InjectView(R.id.rl_aboutme_detail_tag)
    RelativeLayout rlAboutmeDetailTag;
    @InjectView(R.id.iv_aboutme_my_blacklist)
    ImageView ivAboutmeMyBlacklist;
    @InjectView(R.id.rl_aboutme_blacklist)
    RelativeLayout rlAboutmeBlacklist;
    /**
     * Holds the rows from the peers request in initData. It stays null until that response is
     * parsed, and it is sent with a click on the blacklist row.
     */
    private ArrayList<SelectRowBean> models;
    /**
     * Holds the rows from FetchAllPatientTask, built in the success callback of initReData. It is
     * null until then, and it is sent with a click on the detail-tag row.
     */
    private ArrayList<SelectRowBean> addmodels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_add);
        // Injection must come before initView, which uses the bound fields. The two loads started
        // before initView only touch fields inside their callbacks.
        ButterKnife.inject(this);

        initData();
        initReData();
        initView();


    }

    /**
     * Copies each PatientTinyModel into a SelectRowBean: huid goes into both huid and url, and
     * name and sex are copied too. Each success replaces addmodels with a new list, so an empty
     * body gives an empty, non-null list. A failure leaves addmodels unchanged and shows a toast.
     * The fetch is given the main-thread scheduler.
     */
    private void initReData() {
        FetchAllPatientTask fetchAllPatientTask = new FetchAllPatientTask();
        fetchAllPatientTask.setListener(new OnFetchAllPatientListener() {
            @Override
            public void onSucc(List<PatientTinyModel> body) {
                Log.e("test","load re succ:"+body.size());
                addmodels = new ArrayList<>();
                for(int i=0;i<body.size();i++){
                    PatientTinyModel model=body.get(i);
                    SelectRowBean bean=new SelectRowBean();
                    bean.huid=model.getHuid();
                    bean.userName=model.getName();
                    bean.url=model.getHuid();
                    bean.sex=model.getSex();
                    addmodels.add(bean);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                e.printStackTrace();
                Log.e("test","load re failed:"+e.getMessage());
                AlertDialogUtils.showCenterToast(PatientAddActivity.this,"net error");
            }
        });
        fetchAllPatientTask.fetch(GlobalDoctorData.getInstance(this).getToken(), AndroidSchedulers.mainThread(),false);
    }

    /**
     * Sends the token as the Authorization header. OkHttp runs the enqueue callback off the main
     * thread, so models is assigned there.
     */
    private void initData() {
        String url = "https://api.clinic-app.example/relation/peers/?catg=chat&type=patient";
        Log.e("test","url:"+url);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                .build();
        OkhttpManager.getInstance(this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body as a JSON array and parses each element with Gson as a
                // PatientTinyModel; unlike initReData, sex is not copied. A JSONException is only
                // printed. If the body is not an array, models keeps its old value; if an element
                // fails partway through the loop, models is left partly filled.
                final String string = response.body().string();
                Log.e("test","code:"+response.code());
                try {
                    JSONArray array = new JSONArray(string);
                    models = new ArrayList<SelectRowBean>();
                    for (int i = 0; i < array.length(); i++) {
                        String singleItem = array.getString(i);
                        PatientTinyModel model = new Gson().fromJson(singleItem, PatientTinyModel.class);
                        SelectRowBean bean = new SelectRowBean();
                        bean.huid=model.getHuid();
                        bean.userName = model.getName();
                        bean.url = model.getHuid();
                        models.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sets up the toolbar, the title color and the click listeners, in that order. All three steps
     * depend on the fields bound in onCreate.
     */
    private void initView() {
        initToolbar();
        initFont();
        initListener();
    }

    private void initListener() {
        rlAboutmeBlacklist.setOnClickListener(this);
        rlAboutmeMyinfo.setOnClickListener(this);
        rlAboutmeDetailTag.setOnClickListener(this);
        rlAboutmeBlacklist.setOnClickListener(this);
    }

    private void initFont() {
        tvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Clears the toolbar's own title before installing it as the action bar, and the up arrow just
     * calls onBackPressed.
     */
    private void initToolbar() {
        toolbarPReport.setTitle("");
        setSupportActionBar(toolbarPReport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientAddActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All three rows start SelectListActivity with request code 1000 and differ only in the
        // boolean flag and the list extra. The myinfo row sends no list, the detail-tag row sends
        // addmodels under addRe, and the blacklist row sends models under data. If a list has not
        // loaded yet, its extra is null.
        switch (v.getId()) {
            case R.id.rl_aboutme_myinfo:
                Intent fansintent=new Intent();
                fansintent.putExtra("isFromFans",true);
                fansintent.setClass(this, SelectListActivity.class);
                startActivityForResult(fansintent,1000);
                break;
            case R.id.rl_aboutme_detail_tag:
                Intent reserchIntent=new Intent();
                reserchIntent.setClass(this,SelectListActivity.class);
                reserchIntent.putExtra("isFromAddRe",true);
                reserchIntent.putExtra("addRe",addmodels);
                startActivityForResult(reserchIntent,1000);
                break;
            case R.id.rl_aboutme_blacklist:
               Intent intent=new Intent();
                intent.putExtra("isFromAddPatient",true);
                intent.putExtra("data",models);
                intent.setClass(this,SelectListActivity.class);
                startActivityForResult(intent,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2000){
            finish();
        }
    }
}
