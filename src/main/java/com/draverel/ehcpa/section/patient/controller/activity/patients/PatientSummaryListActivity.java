/*
 * Lists the discharge summaries of one patient, chosen by the huid intent extra. onCreate binds
 * the views; initData then passes the huid to ehModule, lets the application component inject this
 * activity, and subscribes SummaryListSubScriber to the injected obv. initView sets up the
 * toolbar, and initListener tracks scrolling. When a non-empty list arrives, onNext creates the
 * layout manager and a SummaryListAdapter over the list; until then mAdapter and mLayoutManager
 * stay null.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.patient.controller.adapter.SummaryListAdapter;
import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class PatientSummaryListActivity extends BaseActivity {


    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.rl_subtoppart)
    RelativeLayout rlSubtoppart;
    @InjectView(R.id.rcv_summary_list)
    RecyclerView rcvSummaryList;
    private SummaryListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Index of the last row on screen, refreshed on every scroll; it starts at 0.
     */
    private int mLastVisibleItemPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_summary_list);
        ButterKnife.inject(this);

        initData();
        initView();
        initListener();
    }

    private void initListener() {
        //滑动监听
        rcvSummaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns the adapter index of the last row on screen.
                // For example, it returns 19 when rows 15 to 19 of 20 are shown, so that index
                // plus one equals getItemCount when the end is visible.
                mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void initData() {
        // The huid is handed over before injection runs. obv can only be subscribed after
        // inject(this), because the field is null until then.
        ehModule.setSummaryHuid(getIntent().getStringExtra("huid"));
        UserApplication.getInstance().getComponent().inject(this);
        // No schedulers are set here, so the threads used for the request and for onNext depend on
        // how the provided Observable is built. onNext touches views, so it needs delivery on the
        // main thread.
        obv.subscribe(new SummaryListSubScriber());
    }

    @Inject
    Observable obv;

    /**
     * An inner, not static, class, so it can reach the activity's views and fields; it holds a
     * reference to the activity while subscribed.
     */
    class SummaryListSubScriber extends Subscriber<Response<List<PatientSummaryModel>>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Response<List<PatientSummaryModel>> listResponse) {
            // Retrofit also delivers non-2xx responses here with a null body, so this check covers
            // HTTP errors as well as an empty list. In either case no adapter is set.
            if (listResponse.body() == null || listResponse.body().isEmpty()) {
                // 服务端返回200但body为空时不做处理
            } else {
                Log.e("test", "list:" + listResponse.code() + "..." + listResponse.message() + listResponse.body().get(0).getPatient().getName());
                //判空处理
                mLayoutManager = new LinearLayoutManager(PatientSummaryListActivity.this, LinearLayoutManager.VERTICAL, false);
                rcvSummaryList.setLayoutManager(mLayoutManager);
                mAdapter = new SummaryListAdapter(listResponse.body());
                rcvSummaryList.setAdapter(mAdapter);
            }
        }
    }


    private void initView() {
        initToolbar();
    }

    private void initToolbar() {
        toolbarPReport.setTitle("");
        setSupportActionBar(toolbarPReport);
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


}
