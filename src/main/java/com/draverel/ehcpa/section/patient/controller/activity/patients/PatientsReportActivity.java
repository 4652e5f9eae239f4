/*
 * Shows a list of screened patients loaded from the network and lets the user sort it. onCreate
 * reads the dateType and sick extras, then preExcute fetches only for a nonzero index: a Retrofit
 * call on the io scheduler yields the first project's huid, and an OkHttp call with that huid
 * returns a JSON array. The parsed rows are appended to mMemoryDataList on the UI thread, sorted,
 * and shown with a count in the title. sortState, the sort panel llPReportSort and the dark
 * overlay are switched together by the button, outside taps, item clicks and radio changes.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseAcitivity;
import com.draverel.ehcpa.core.base.widget.SortPopupWindow;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.TextUtil;
import com.draverel.ehcpa.section.patient.controller.adapter.patients.PatientReportAdapter;
import com.draverel.ehcpa.section.patient.controller.inter.comparator.AgeComparator;
import com.draverel.ehcpa.section.patient.controller.inter.comparator.DaysComparator;
import com.draverel.ehcpa.section.patient.controller.inter.comparator.TimesComparator;
import com.draverel.ehcpa.section.patient.model.entity.PatientProjectBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * des:历史筛查，数据从网上获取
 */
public class PatientsReportActivity extends BaseAcitivity implements AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.lv_p_report)
    ListView lvPReport;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;
    @InjectView(R.id.rl_subtoppart)
    RelativeLayout rlSubtoppart;
    @InjectView(R.id.rl_toppart)
    RelativeLayout rlToppart;
    @InjectView(R.id.ll_p_report_sort)
    LinearLayout llPReportSort;
    @InjectView(R.id.ll_p_report_darkborad)
    LinearLayout llPReportDarkborad;
    @InjectView(R.id.rl_p_report_parent)
    RelativeLayout rlPReportParent;
    @InjectView(R.id.rb_p_report_times)
    RadioButton rbPReportTimes;
    @InjectView(R.id.rb_p_report_days)
    RadioButton rbPReportDays;
    @InjectView(R.id.rb_p_report_letter)
    RadioButton rbPReportLetter;
    @InjectView(R.id.rb_p_report_age)
    RadioButton rbPReportAge;
    @InjectView(R.id.rg_p_report_sort)
    RadioGroup rgPReportSort;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;
    /**
     * Every toggle keeps this rule: the value is true while llPReportSort and llPReportDarkborad
     * are gone and false while they show. Each PatientReportAdapter receives the value current
     * when it is built, so later toggles do not reach an adapter already set.
     */
    public Boolean sortState = true; //true时表示现在为未点击状态，false为筛选框出现状态
    private SortPopupWindow menuWindow;

    /**
     * Disease code from the intent; it fills the URL path and picks the list title.
     */
    private String sick;
    /**
     * Holds every parsed patient. Responses are only appended, never replacing earlier rows, and
     * the radio handlers sort it in place.
     */
    private ArrayList<PatientReportPatientBean> mMemoryDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before preExcute so the request it starts carries both values.
        dateType = getIntent().getStringExtra("dateType");
        sick = getIntent().getStringExtra("sick");

        preExcute();
        postExcute();
        // Assigned after preExcute; the fetch callbacks that touch it are posted to the UI thread
        // and so run after onCreate returns.
        mMemoryDataList = new ArrayList<>();
    }

    private void postExcute() {

    }


    private void preExcute() {


        // A missing extra gives 0, which skips the fetch and leaves the list without an adapter
        // and the title untouched.
        int index = getIntent().getIntExtra("index", 0);
        Log.e("test", "index:" + index);
        //网络获取数据
        if (index != 0) {
            initData(index);
        }
        // initData only queues asynchronous work, so the views bound here exist before any
        // callback uses them.
        initView();
        initListener();
        initFont();


    }

    /**
     * Date filter from the intent, sent as the type query parameter.
     */
    private String dateType;

    private void initData(final int index) {
        // Passing an empty huid makes newRequest look the project up first.
        newRequest("", index);
    }

    private void newRequest(String huid, final int index) {
        // An empty huid triggers the project lookup; any other huid goes straight to the patient
        // request.
        if (TextUtil.isEmpty(huid)) {

            // subscribeOn(io) runs the request off the main thread and observeOn(mainThread)
            // delivers the results on it; the token is sent as the service parameter.
            RetrofitUtils.getInstance(getApplicationContext()).getMyTechService().getProjectsByRx(GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Response<List<PatientProjectBean>>>() {
                @Override
                public void call(Response<List<PatientProjectBean>> listResponse) {
                    Log.e("test", "message:" + listResponse.code() + " " + listResponse.message());
                    // Uses the huid of the first project in the body, so the body must hold at
                    // least one project.
                    initOnlineListData(listResponse.body().get(0).getHuid(), index);

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    // The error message becomes the dialog title. The dialog cannot be dismissed
                    // by back or outside taps, and its only button closes the activity.
                    new AlertDialog.Builder(PatientsReportActivity.this).setTitle(throwable.getMessage()).setCancelable(false).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
                }
            });
        } else {
            initOnlineListData(huid, index);
        }
    }

    private void initOnlineListData(String huid, final int index) {


        // The last query value is index. For example, huid h1, sick 2, index 5 and dateType d give
        // projects/h1/diseases/2/found/?last=5&type=d after the host.
        String url = "https://api.service.example/projects/" + huid + "/diseases/" + sick + "/found/?last=" + index + "&type=" + dateType;
        Request request = new Request.Builder().addHeader("Authorization", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "").url(url).build();
        Log.e("test", "url:" + url);
        // enqueue runs the call asynchronously and its callbacks arrive on an OkHttp worker
        // thread, so every view change below goes through runOnUiThread.
        OkhttpManager.getInstance(PatientsReportActivity.this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PatientsReportActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body is read once, before the status check, so error responses are logged
                // too.
                String string = response.body().string();
                Log.e("test", string);
                Log.e("test", response.toString());
                // Only status 200 is parsed; any other code, other 2xx codes included, shows the
                // response message as a toast.
                if (response.code() != 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PatientsReportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    invalidateListView(string);
                }
            }
        });
    }

    /**
     * Parses the JSON array into a local list and posts one UI update. An empty array posts
     * nothing, and malformed JSON is caught and printed, so in both cases the shown list and title
     * stay as they were.
     */
    private void invalidateListView(String string) {
        try {
            JSONArray jsonArray = new JSONArray(string);
            // parsed here, on the network thread; the shown list changes on the UI thread only
            final ArrayList<PatientReportPatientBean> parsed = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString returns an object element's JSON text, which Gson then maps to one
                // PatientReportPatientBean.
                String singleItem = jsonArray.getString(i);
                PatientReportPatientBean patientReportPatientBean = new Gson().fromJson(singleItem, PatientReportPatientBean.class);
                parsed.add(patientReportPatientBean);
            }
            Log.e("test", "list:" + parsed);

            if (!parsed.isEmpty())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Because rows are appended, a second response for the same screen adds to
                        // the earlier rows and to the count.
                        mMemoryDataList.addAll(parsed);
                        Log.e("test", "list:" + mMemoryDataList + "");
                        Collections.sort(mMemoryDataList, new TimesComparator());
                        // Times order is the default after each load. The adapter also gets the
                        // panel views and the current sortState.
                        lvPReport.setAdapter(new PatientReportAdapter(mMemoryDataList, llPReportSort, sortState, llPReportDarkborad));
                        String title;
                        if (TextUtils.equals(sick, "2"))
                            title = "房颤";
                        else if (TextUtils.equals(sick, "3"))
                            title = "房扑";
                        else
                            title = "房速";
                        // Example: sick "3" with four stored rows gives 房扑(4); sick values other
                        // than 2 and 3 all get 房速.
                        tvPReportTitle.setText(title + "(" + mMemoryDataList.size() + ")");
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一些设置行为
     */
    private void initListener() {

        // The activity itself handles row taps, the sort button and radio changes.
        lvPReport.setOnItemClickListener(this);
        btPSelectSave.setOnClickListener(this);

        // Tapping the outer layout closes the sort panel and overlay and resets sortState, the
        // same three steps used in onItemClick, showHideSelecPopWindow and onCheckedChanged.
        rlPReportParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() != R.id.ll_p_report_sort) {
                    llPReportSort.setVisibility(View.GONE);
                    sortState = true;
                    llPReportDarkborad.setVisibility(View.GONE);
                }
            }
        });
        // Asks the group's parents not to intercept the current touch gesture.
        rgPReportSort.requestDisallowInterceptTouchEvent(true);

        rgPReportSort.setOnCheckedChangeListener(this);
        // The same closing behaviour applies to taps on the sub-top area.
        rlSubtoppart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.ll_p_report_sort) {
                    llPReportSort.setVisibility(View.GONE);
                    sortState = true;
                    llPReportDarkborad.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * 初始化组件
     */
    private void initView() {
        // The layout must be set and the views injected before initLV, initToolbar and initFont
        // touch any field.
        setContentView(R.layout.activity_patients_report);
        ButterKnife.inject(this);

        initLV();
        initToolbar();
        initFont();
    }

    private void initFont() {
        tvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initToolbar() {
        // A blank toolbar title leaves the visible heading to tvPReportTitle.
        toolbarPReport.setTitle("");
        setSupportActionBar(toolbarPReport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPReport.setNavigationOnClickListener(this);
    }

    private void initLV() {

    }

    /**
     * 点击病人查看详细信息
     *
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // While the panel is open, a row tap only closes it. Once it is closed, a tap opens
        // PatientsDetailActivity with the row view's tag as huid, so the adapter must store that
        // huid String as the tag.
        if (!sortState) {
            llPReportSort.setVisibility(View.GONE);
            sortState = true;
            llPReportDarkborad.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent();
            intent.setClass(PatientsReportActivity.this, PatientsDetailActivity.class);
            intent.putExtra("huid", (String) view.getTag());
            startActivity(intent);
        }


    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
    }

    @Override
    public void closeContextMenu() {
        super.closeContextMenu();
    }

    @Override
    public void closeOptionsMenu() {
        super.closeOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        // Routes the up arrow and the sort button; other ids are ignored.
        switch (v.getId()) {
            // the toolbar navigation button has no id
            case View.NO_ID:
                onBackPressed();
                break;
            case R.id.bt_p_select_save:
                showHideSelecPopWindow();
                break;
        }
    }

    /**
     * 控制筛选框的显示、隐藏
     */
    public void showHideSelecPopWindow() {
        // Flips the panel, the overlay and sortState together, keeping sortState true exactly when
        // both are hidden.
        if (sortState) {
            llPReportSort.setVisibility(View.VISIBLE);
            sortState = false;
            llPReportDarkborad.setVisibility(View.VISIBLE);
        } else {
            llPReportSort.setVisibility(View.GONE);
            sortState = true;
            llPReportDarkborad.setVisibility(View.GONE);
        }
    }

    /**
     * 单击单选按钮，做相应的变化
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sorts mMemoryDataList in place, rebuilds the adapter over it, and marks the
        // chosen button black and the rest gray. The letter case sorts nothing, so rows keep the
        // last order applied.
        switch (checkedId) {
            case R.id.rb_p_report_times:
                // TimesComparator also orders each fresh load, so this case brings back the
                // default order.
                Collections.sort(mMemoryDataList, new TimesComparator());
                lvPReport.setAdapter(new PatientReportAdapter(mMemoryDataList, llPReportSort, sortState, llPReportDarkborad));
                rbPReportAge.setTextColor(Color.GRAY);
                rbPReportLetter.setTextColor(Color.GRAY);
                rbPReportDays.setTextColor(Color.GRAY);
                rbPReportTimes.setTextColor(Color.BLACK);


                break;
            case R.id.rb_p_report_days:
                Log.e("test", "rb click");

                //本地数据按照日期排序
                Collections.sort(mMemoryDataList, new DaysComparator());
                lvPReport.setAdapter(new PatientReportAdapter(mMemoryDataList, llPReportSort, sortState, llPReportDarkborad));
                rbPReportTimes.setTextColor(Color.GRAY);
                rbPReportAge.setTextColor(Color.GRAY);
                rbPReportLetter.setTextColor(Color.GRAY);
                rbPReportDays.setTextColor(Color.BLACK);

                break;
            case R.id.rb_p_report_letter:
                Log.e("test", "rb click");
                lvPReport.setAdapter(new PatientReportAdapter(mMemoryDataList, llPReportSort, sortState, llPReportDarkborad));
                rbPReportTimes.setTextColor(Color.GRAY);
                rbPReportAge.setTextColor(Color.GRAY);
                rbPReportDays.setTextColor(Color.GRAY);
                rbPReportLetter.setTextColor(Color.BLACK);

                break;
            case R.id.rb_p_report_age:
                Collections.sort(mMemoryDataList, new AgeComparator());
                lvPReport.setAdapter(new PatientReportAdapter(mMemoryDataList, llPReportSort, sortState, llPReportDarkborad));
                rbPReportTimes.setTextColor(Color.GRAY);
                rbPReportLetter.setTextColor(Color.GRAY);
                rbPReportDays.setTextColor(Color.GRAY);
                rbPReportAge.setTextColor(Color.BLACK);
                break;
        }
        // Any change closes the panel. The adapter built above got sortState before this reset, so
        // it holds false when the change came from the open panel.
        llPReportSort.setVisibility(View.GONE);
        sortState = true;
        llPReportDarkborad.setVisibility(View.GONE);
    }


}
