/*
 * Shows one discharge summary fetched from the server. onCreate binds the views, then initData
 * starts the request that initObv builds from the token and the huid intent extra. The request
 * runs on the io scheduler and its result is posted to the main thread, while initToolbar and
 * initFont style the screen. When the response arrives, initView picks the entry at the position
 * intent extra and writes its patient and summary fields, passing the text fields through ToDBC.
 * Failures are only printed, and the views keep the layout's own texts.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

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
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//出院小结详情页
public class PatientSumActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.rl_subtoppart)
    RelativeLayout rlSubtoppart;
    @InjectView(R.id.tv_sum_name)
    TextView tvSumName;
    @InjectView(R.id.tv_pdinfo_name)
    TextView tvPdinfoName;
    @InjectView(R.id.tv_sum_sex)
    TextView tvSumSex;
    @InjectView(R.id.tv_sum_age)
    TextView tvSumAge;
    @InjectView(R.id.tv_finishreg_tag_height)
    TextView tvFinishregTagHeight;
    @InjectView(R.id.tv_sum_enterdata)
    TextView tvSumEnterdata;
    @InjectView(R.id.tv_sum_enterdis)
    TextView tvSumEnterdis;
    @InjectView(R.id.tv_page4_tag_hosp)
    TextView tvPage4TagHosp;
    @InjectView(R.id.tv_sum_sugdate)
    TextView tvSumSugdate;
    @InjectView(R.id.tv_sum_sug_dis)
    TextView tvSumSugDis;
    @InjectView(R.id.tv_page4_tag_background)
    TextView tvPage4TagBackground;
    @InjectView(R.id.tv_sum_sugdeta)
    TextView tvSumSugdeta;
    @InjectView(R.id.tv_sum_outdis)
    TextView tvSumOutdis;
    @InjectView(R.id.tv_sum_outadv)
    TextView tvSumOutadv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_summary);
        // This must follow setContentView, because the lookups search the layout just inflated;
        // every method below reads the bound fields.
        ButterKnife.inject(this);

        // The request starts before the toolbar is set up. Its result is delivered through the
        // main thread's queue, so initView runs only after onCreate has returned and the toolbar
        // and colors are in place.
        initData();
        initToolbar();
        initFont();
    }

    private void initFont() {
        // Views not listed in this method keep the color given in the layout.
        tvSumEnterdis.setTextColor(Color.parseColor("#666666"));
        tvSumSugDis.setTextColor(Color.parseColor("#666666"));
        tvSumName.setTextColor(Color.parseColor("#666666"));
        tvSumAge.setTextColor(Color.parseColor("#666666"));
        tvSumSex.setTextColor(Color.parseColor("#666666"));
        tvSumEnterdata.setTextColor(Color.parseColor("#666666"));
        tvSumOutadv.setTextColor(Color.parseColor("#666666"));
        tvSumOutdis.setTextColor(Color.parseColor("#666666"));
        tvSumSugDis.setTextColor(Color.parseColor("#666666"));
        tvSumSugdate.setTextColor(Color.parseColor("#666666"));
        tvSumSugdeta.setTextColor(Color.parseColor("#666666"));
    }

    private void initToolbar() {
        toolbarPReport.setTitle("");
        setSupportActionBar(toolbarPReport);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above. The up arrow it shows is routed to onBackPressed by the listener below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvPReportTitle.setText("出院小结");
        tvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
        toolbarPReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        fetchSummaryDataOnline();
    }

    private void fetchSummaryDataOnline() {
        // Retrofit observables make the request when subscribed, so subscribeOn(io) keeps the
        // network call off the main thread, and observeOn moves the result back to it before any
        // view is touched.
        Observable<Response<List<PatientSummaryModel>>> obv = initObv();
        obv
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<PatientSummaryModel>>>() {
                    @Override
                    public void call(Response<List<PatientSummaryModel>> patientSummaryModelResponse) {
                        // Retrofit delivers every HTTP status here, with a null body for non-2xx
                        // codes; only transport failures reach the error action below.
                        Log.e("test", "net message:"+ patientSummaryModelResponse.code()+">>>" + patientSummaryModelResponse.message());
                        Log.e("test", "url:" + patientSummaryModelResponse.raw().request().url());
                        initView(patientSummaryModelResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is only printed: nothing on screen changes and no retry is
                        // made.
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Shows the summary at the place of the tapped row, the first one without it. The body must be
     * non-null and hold that element, and every string passed to ToDBC below must be non-null.
     */
    private void initView(Response<List<PatientSummaryModel>> patientSummaryModelResponse) {
        PatientSummaryModel model = patientSummaryModelResponse.body().get(getIntent().getIntExtra("position", 0));
        tvSumName.setText("姓名 : " + model.getPatient().getName());
        tvSumAge.setText("  年龄 : " + model.getPatient().getAge() + "岁");
        // Only the value 1 shows 男; 0, 2 or any other code shows 女.
        if (model.getPatient().getSex() == 1) {
            tvSumSex.setText("  性别 : 男");
        } else {
            tvSumSex.setText("  性别 : 女");
        }
        ToDBC(model.getAdmit_diag());//如果后台返回的有全角字符，则转化为半角字符
        tvSumEnterdis.setText(ToDBC(model.getAdmit_diag()));
        tvSumEnterdata.setText(ToDBC(model.getAdmit_date()));
        tvSumOutadv.setText(ToDBC(model.getAdvice()));
        tvSumOutdis.setText(ToDBC(model.getDischarge_diag()));
        tvSumSugdeta.setText(ToDBC(model.getTreatment()));
        tvSumSugdate.setText(ToDBC(model.getSurgery_date()));
        tvSumSugDis.setText(ToDBC(model.getSurgery_name()));
    }

    /**
     * 功能: 全角转换为半角
     * <p/>
     * 说明:  全角空格为12288，半角空格为32  
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     */
    public static String ToDBC(String input) {
        // The loop works on a char copy of the string, so the input is left unchanged; a null
        // input throws NullPointerException here.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The open bounds cover 65281 to 65374 inclusive. For example, the full-width A,
            // 65313, becomes 65313 - 65248 = 65, plain A, while characters outside the range, such
            // as Chinese text, pass through untouched.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    private Observable<Response<List<PatientSummaryModel>>> initObv() {

        // The + "" turns the token into a String for the call. The huid extra is passed as is and
        // is null when the caller set none.
        Observable<Response<List<PatientSummaryModel>>> obv = RetrofitUtils.getInstance(this)
                .getNetService().fetchSummaryData(GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "",
                        getIntent().getStringExtra("huid"));

        return obv;
    }
}
