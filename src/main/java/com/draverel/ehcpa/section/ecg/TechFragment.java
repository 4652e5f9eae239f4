/*
 * Shows report statistics for one date type ("day", "week" or "month"): a top ring, three middle
 * rings, summary text and a four-series line chart. Creating the view binds the views and reads
 * the date type from the arguments. It then configures the charts and the layout for the host's
 * orientation and starts a request chain. That chain loads the projects for the stored token,
 * takes the first project's huid and fetches its reports. The last report fills the rings and
 * text; picking a line-chart point refills them from that report, and tapping a middle ring opens
 * a patient report screen for the current index.
 */
package com.draverel.ehcpa.section.ecg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.CanTouchLineChart;
import com.draverel.ehcpa.core.base.widget.CustomMarkerView;
import com.draverel.ehcpa.core.base.widget.NoRequestPieChart;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgEntryActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsReportActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientProjectBean;
import com.draverel.ehcpa.section.patient.model.entity.TechReportBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TechFragment extends Fragment implements OnChartValueSelectedListener {


    @InjectView(R.id.tv_mytech_afterSugery)
    TextView mTvMytechAfterSugery;
    @InjectView(R.id.tv_mytech_count)
    TextView mTvMytechCount;
    @InjectView(R.id.tv_mytech_description)
    LinearLayout mTvMytechDescription; // 右边
    @InjectView(R.id.pie_tech_top)
    PieChart mPieTechTop;  //  最上面的饼图
    @InjectView(R.id.tv_tech_number)
    TextView mTvTechNumber; //  100%
    @InjectView(R.id.tv_mytech_des_total)
    TextView mTvMytechDesTotal;
    @InjectView(R.id.tv_mytech_des_distotal)
    TextView mTvMytechDesDistotal;
    @InjectView(R.id.tv_mytech_des_dis1)
    TextView mTvMytechDesDis1;
    @InjectView(R.id.tv_mytech_des_dis2)
    TextView mTvMytechDesDis2;
    @InjectView(R.id.tv_mytech_des_dis3)
    TextView mTvMytechDesDis3;
    @InjectView(R.id.rl_top)
    RelativeLayout mRlTop;
    @InjectView(R.id.pie_tech_middle_left)
    NoRequestPieChart mPieTechMiddleLeft;   //  中间左边 房颤
    @InjectView(R.id.rl_tech_circle1)
    RelativeLayout mRlTechCircle1;
    @InjectView(R.id.pie_tech_middle_middle)
    PieChart mPieTechMiddleMiddle;  //  中间 中间 房扑
    @InjectView(R.id.pie_tech_middle_right)
    PieChart mPieTechMiddleRight;   //  中间右边 房速
    @InjectView(R.id.linechart_tech_bottom)
    CanTouchLineChart mLinechartTechBottom; // 折线图
    /**
     * Comes from the "dateType" argument and decides the heading, the x labels, the delayed zoom
     * and whether the progress and error dialogs are used. The argument is read with an
     * empty-string default, so this is never null after initField.
     */
    private String mDateType;
    private List<TechReportBean> mDatas; //  请求下来的总数据
    private AlertDialog mAlertDialog;
    /**
     * One-based position of the report being shown. It is set to the report count after loading
     * and to the selected x index on chart selection. 0 means nothing has loaded yet, and ring
     * taps are ignored in that state.
     */
    private int mCurrentXindex;
    /**
     * mPieCharts holds the three middle rings for shared setup, and mCharts adds the line chart
     * and the top ring for the no-data text. Both arrays are built in initField from bound views,
     * so binding must happen first.
     */
    PieChart[] mPieCharts;
    Chart[] mCharts;
    @Inject public GlobalDoctorData mDoctorData;
    @Inject public NetService mNetService;
    /**
     * Created only for the "day" type. Every use is null-checked, so the week and month types show
     * no progress dialog.
     */
    public DialogUtils mDialogUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(container.getContext());
    }

    //  初始化视图
    private View initView(Context context) {
        View view = View.inflate(context, R.layout.activity_my_tech, null);
        // Order matters here. Binding must precede initField, which copies the bound charts into
        // the arrays. initField must precede initContent and setNoContentText, which read
        // mDateType and mCharts. The request starts last, once every chart is configured.
        ButterKnife.inject(this, view);
        initField();
        initContent();
        initLineChart();
        setNoContentText();
        initPieCharts();
        initOren();
        initListener();
        initData();
        return view;
    }

    private void initContent() {
        // Only week and month replace the heading. Day keeps the layout's text, and any other
        // value leaves it unchanged.
        switch (mDateType) {
            case "week":
                mTvMytechCount.setText("周统计数据");
                break;
            case "month":
                mTvMytechCount.setText("月统计数据");
                break;
            case "day":
                break;
        }
    }

    private void initData() {
        fetchEcgData(); // 请求获取心电数据
    }

    private void fetchEcgData() {
        // The subscribeOn nearest the source runs the project request on an io thread.
        // doOnSubscribe runs on the main thread because of the later subscribeOn(mainThread), so
        // the progress dialog appears from there. observeOn(io) then keeps flatMap, doOnNext and
        // both subscriber callbacks on io threads, which is why UI work below goes through
        // runOnUiThread.
        mNetService.getProjectsByRx(mDoctorData.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        FragmentActivity activity = getActivity();
                        if (activity != null && mDialogUtils != null) {
                            mDialogUtils.showProgressDialog(activity);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<List<PatientProjectBean>>, Observable<Response<List<TechReportBean>>>>() {
                    @Override
                    public Observable<Response<List<TechReportBean>>> call(Response<List<PatientProjectBean>> listResponse) {
                        // Only the first project's huid is used to request the reports. A null or
                        // empty project list becomes an error, so the chain ends in the error
                        // callback and invalidProject.
                        if (listResponse.body() != null && !listResponse.body().isEmpty()) {
                            return mNetService.getReportsData(listResponse.body().get(0).getHuid(), mDoctorData.getToken(), mDateType);
                        } else {
                            return Observable.error(OnErrorThrowable.from(new Exception()));
                        }
                    }
                })
                .doOnNext(new Action1<Response<List<TechReportBean>>>() {
                    @Override
                    public void call(Response<List<TechReportBean>> listResponse) {
                        // Serializes the report body only to log it; the response passed on to the
                        // subscriber is unchanged.
                        String convertJson = new Gson().toJson(listResponse.body());
                        Log.e("test", "convertJson:" + convertJson);
                    }
                })
                .subscribe(new Action1<Response<List<TechReportBean>>>() {
                    @Override
                    public void call(Response<List<TechReportBean>> listResponse) {
                        // Runs on an io thread, so covertData moves its own view updates to the
                        // main thread.
                        covertData(listResponse.body());
                        if (mDialogUtils != null) {
                            mDialogUtils.dismisProgressDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure lands here, including the empty-project error, and leads to
                        // invalidProject after the progress dialog is closed.
                        throwable.printStackTrace();
                        if (mDialogUtils != null) {
                            mDialogUtils.dismisProgressDialog();
                        }
                        invalidProject();
                    }
                });
    }

    // 显示项目无效，并显示错误提示
    private void invalidProject() {
        // The charts keep the placeholder rings drawn by initNoDataPieChartView. Only the "day"
        // type shows the dialog, so week and month failures show nothing beyond the blank charts.
        setNoContentText();
        if (TextUtils.equals(mDateType, "day")) {
            showErrorToast();   // 显示项目无效
        }
    }

    private void showErrorToast() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Called from an io thread, so the dialog is built on the main thread. The activity is
            // checked again inside because it may finish during the hop.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // Builds a dialog only when none is showing, so repeated failures do not
                        // stack dialogs. setCancelable(false) blocks dismissal by back. "确定"
                        // finishes the host activity, while "取消" only closes the dialog.
                        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
                            mAlertDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("您没有在项目中")
                                    .setCancelable(false)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FragmentActivity activity = getActivity();
                                            if (activity != null) {
                                                getActivity().finish();
                                            }
                                        }
                                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes both dialogs when the fragment stops, so neither stays on screen after the
        // fragment is no longer visible.
        if (mDialogUtils != null) {
            mDialogUtils.dismisProgressDialog();
        }
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    private void covertData(final List<TechReportBean> data) {
        // Empties the previous list and then replaces the reference, so afterwards mDatas is the
        // same list object as data.
        mDatas.clear();
        mDatas = data;
        Log.e("test", "size:" + data.size());
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The last report supplies the rings and summary. Example: total 12 and
                        // abnormal 3 give (float)3/12*100 = 25.0, shown as "25.00%". The float
                        // cast avoids integer division, which would give 0, and anything above 100
                        // is shown as "100%". An empty list throws here, and the catch only logs
                        // it, leaving the placeholders in place.
                        TechReportBean bean = data.get(data.size() - 1);
                        int total = bean.getTotal_count();
                        setUpPieDataView(bean);
                        float percent = (float) bean.getAbnormal_acum_count() / bean.getTotal_count() * 100;
                        // The report count becomes the current one-based index, so the last report
                        // counts as selected for ring taps.
                        mCurrentXindex = data.size();
                        DecimalFormat df = new DecimalFormat("0.00");   // 格式化小数
                        String s = df.format(percent);
                        mTvTechNumber.setText(s + "%");
                        if (percent > 100.00) {
                            mTvTechNumber.setText("100%");
                        }
                        mTvMytechDesTotal.setText("总计   " + total + "人");
                        mTvMytechDesDistotal.setText("异常   " + bean.getAbnormal_acum_count() + "人");
                        mTvMytechDesDis1.setText("房颤   " + bean.getDis1_acum_count() + "人");
                        mTvMytechDesDis2.setText("房扑   " + bean.getDis2_acum_count() + "人");
                        mTvMytechDesDis3.setText("房速   " + bean.getDis3_acum_count() + "人");
                        // The count label shows how many reports were loaded.
                        mTvMytechAfterSugery.setText(data.size() + "");
                        initSingleLineChart(mLinechartTechBottom, data);
                    } catch (Exception e) {
                        Log.e("test", "exception");
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    private void setUpPieDataView(TechReportBean bean) {
        // The top ring splits the abnormal count out of the total. Each middle ring splits one
        // disease count out of the abnormal count, e.g. dis1 2 of abnormal 3 gives slices 2 and 1.
        initPieData(mPieTechTop, bean.getAbnormal_acum_count(), bean.getTotal_count(), "#cfeaf7", "#cccccc", 0f, 5f);   //  初始化总饼图数据
        initPieData(mPieTechMiddleLeft, bean.getDis1_acum_count(), bean.getAbnormal_acum_count(), "#9999cc", "#cfeaf7", 0f, 5f);  //  初始化左饼图
        initPieData(mPieTechMiddleMiddle, bean.getDis2_acum_count(), bean.getAbnormal_acum_count(), "#6cb9e9", "#cfeaf7", 0f, 5f);   //  饼图middle数据初始化设置
        initPieData(mPieTechMiddleRight, bean.getDis3_acum_count(), bean.getAbnormal_acum_count(), "#66cc99", "#cfeaf7", 0f, 5f); //  初始化右饼图
    }

    private void initSingleLineChart(final CanTouchLineChart linechartTechBottom, List<TechReportBean> data) {
        linechartTechBottom.setTouchEnabled(true); //  设置是否可以触摸
        linechartTechBottom.setDragEnabled(true);// 是否可以拖拽
        linechartTechBottom.setScaleEnabled(true);// 是否可以缩放
        // With scaling on but y scaling off, pinch and drag act along x only, and the y range
        // stays fixed.
        linechartTechBottom.setScaleYEnabled(false);
        linechartTechBottom.setPinchZoom(true); // 设置双指缩放
        linechartTechBottom.enableScroll();
        linechartTechBottom.setDescription("");  //  设置不显示描述
        // Keeps parent views from taking the chart's touch events.
        linechartTechBottom.requestDisallowInterceptTouchEvent(true);   //  设置不让父控件拦截触摸时间
        linechartTechBottom.setOnChartValueSelectedListener(this);  //  设置选中监听
        linechartTechBottom.getAxisLeft(); //  获取左边的y轴对象

        // For day only, waits 500 ms off the main thread, then zooms x by 15 with y unchanged,
        // centred at (5500, 6500) against the right axis. The activity check skips the zoom if the
        // fragment is detached by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(mDateType, "day")) {
                                linechartTechBottom.zoom(15f, 1f, 5500f, 6500f, YAxis.AxisDependency.RIGHT); // 设置缩放
                            }
                        }
                    });
                }
            }
        }).start();
        linechartTechBottom.setDrawMarkerViews(true);
        FragmentActivity activity = getActivity();
        // Chart data is set whether or not the fragment is attached. The marker view needs an
        // activity context, so it is added only while attached.
        initChartData(data);
        if (activity != null) {
            CustomMarkerView mv = new CustomMarkerView(getActivity(), R.layout.markerview);
            mv.setAlpha(0.3f);
            linechartTechBottom.setMarkerView(mv);  //  弹窗
        }
    }

    /**
     * Builds four series over shared x positions. For every report, each entry's x index is the
     * report's number, and its value is the abnormal count or one of the three disease counts.
     */
    private void initChartData(List<TechReportBean> dayData) {  //  得到每个图标的对应的数据
        ArrayList<Entry> lineList = new ArrayList<>();
        ArrayList<Entry> lineList1 = new ArrayList<>();
        ArrayList<Entry> lineList2 = new ArrayList<>();
        ArrayList<Entry> lineList3 = new ArrayList<>();
        for (int i = 0; i < dayData.size(); i++) {
            TechReportBean bean = dayData.get(i);
            int count = bean.getAbnormal_count();
            int number = bean.getNumber();
            Log.e("test", "count:" + count + "");
            Log.e("test", "number:" + number + "");
            // The x index comes from getNumber, not from the list position, so report numbers must
            // fall within the x labels built below.
            lineList.add(new Entry(count, number));
            lineList1.add(new Entry(bean.getDis1_count(), number));
            lineList2.add(new Entry(bean.getDis2_count(), number));
            lineList3.add(new Entry(bean.getDis3_count(), number));
        }

        // 总人数
        LineDataSet set1 = new LineDataSet(lineList, "总人数");
        // All four series plot against the left axis, the only y axis that initLineChart leaves
        // enabled.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#e5dcdcdc"));
        set1.setLineWidth(1f);
        set1.setFillAlpha(30);
        set1.setDrawCircles(true);
        set1.setDrawValues(true);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setCircleColor(Color.parseColor("#ffffff"));
        set1.setDrawCircleHole(true);
        set1.setCircleRadius(3f);
        set1.setCircleColorHole(Color.parseColor("#e5dcdcdc"));
        set1.setDrawCircleHole(true);
        set1.setDrawCircles(true);
        set1.setDrawCubic(false);

        // 房颤
        LineDataSet set2 = new LineDataSet(lineList1, "房颤");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#6cb9e9"));
        set2.setLineWidth(1f);
        set2.setFillAlpha(30);
        set2.setCircleColor(Color.parseColor("#ffffff"));
        set2.setDrawCircleHole(true);
        set2.setCircleRadius(3f);
        set2.setCircleColorHole(Color.parseColor("#6cb9e9"));
        set2.setDrawCircleHole(true);
        set2.setDrawCircles(true);
        set2.setDrawCubic(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));

        // 房扑
        LineDataSet set3 = new LineDataSet(lineList2, "房扑");
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setColor(Color.parseColor("#9999cc"));
        set3.setLineWidth(1f);
        set3.setFillAlpha(30);
        set3.setCircleColor(Color.parseColor("#ffffff"));
        set3.setDrawCircleHole(true);
        set3.setCircleRadius(3f);
        set3.setCircleColorHole(Color.parseColor("#9999cc"));
        set3.setDrawCircleHole(true);
        set3.setDrawCircles(true);
        set3.setDrawCubic(false);
        set3.setHighLightColor(Color.rgb(244, 117, 117));

        // 房速
        LineDataSet set4 = new LineDataSet(lineList3, "房速");
        set4.setAxisDependency(YAxis.AxisDependency.LEFT);
        set4.setColor(Color.parseColor("#e5aec785"));
        set4.setLineWidth(1f);
        set4.setFillAlpha(30);
        set4.setCircleColor(Color.parseColor("#ffffff"));
        set4.setDrawCircleHole(true);
        set4.setCircleRadius(3f);
        set4.setCircleColorHole(Color.parseColor("#e5aec785"));
        set4.setDrawCircleHole(true);
        set4.setDrawCircles(true);
        set4.setDrawCubic(false);
        set4.setHighLightColor(Color.rgb(244, 117, 117));

        ArrayList<String> xVals = new ArrayList<String>();
        // Builds two more labels than there are reports, with a suffix chosen by date type: three
        // day reports give "0天" through "4天". An unrecognised type adds no labels.
        for (int i = 0; i < dayData.size() + 2; i++) {
            switch (mDateType) {
                case "day":
                    xVals.add(i + "天");
                    break;
                case "week":
                    xVals.add(i + "周");
                    break;
                case "month":
                    xVals.add(i + "月");
                    break;
            }
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        Log.e("test", "x size:" + xVals.size());
        Log.e("test", "y size" + dataSets.size());
        Log.e("test", "1 list size:" + lineList.size());
        Log.e("test", "2 list size:" + lineList1.size());
        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // Applies to every series, so no point values are drawn, including for set1, which enabled
        // them.
        data.setDrawValues(false);

        // set data,设置数据
        mLinechartTechBottom.setData(data);
        mLinechartTechBottom.invalidate();
    }

    private void initListener() {
        // Each middle ring carries its own disease constant into the tap handler; the top ring
        // gets no listener.
        mPieTechMiddleLeft.setOnTouchListener(new TechTouchListener(EcgContants.SICK_FANGCHAN));
        mPieTechMiddleMiddle.setOnTouchListener(new TechTouchListener(EcgContants.SICK_FANGPU));
        mPieTechMiddleRight.setOnTouchListener(new TechTouchListener(EcgContants.SICK_FANGSU));
    }

    /**
     * Holds only its disease key and reads mCurrentXindex and mDateType from the fragment at tap
     * time, so a tap always uses the current selection.
     */
    class TechTouchListener implements View.OnTouchListener {
        private String mSick;

        public TechTouchListener(String sick) {
            mSick = sick;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only when the finger lifts and only after data has loaded (mCurrentXindex not
            // 0). It passes the current index, the date type and the disease to
            // PatientsReportActivity.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mCurrentXindex != 0) {
                    Intent intent = new Intent();
                    FragmentActivity activity = TechFragment.this.getActivity();
                    if (activity != null) {
                        intent.setClass(activity, PatientsReportActivity.class);
                        intent.putExtra("index", mCurrentXindex);
                        intent.putExtra("dateType", mDateType);
                        intent.putExtra("sick", mSick);
                        startActivity(intent);
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the chart's own touch handling still
            // runs.
            return false;
        }
    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.e("test", e.getVal() + " ... " + e.getXIndex());
        mCurrentXindex = e.getXIndex();
        TechReportBean bean = mDatas.get(mCurrentXindex - 1);
        int index = e.getXIndex();
        if (index >= 0) {
            setUpPieDataView(bean);
            StringBuffer sb = new StringBuffer();
            if (e.getXIndex() < 10) {
                sb.append("0");
            }
            sb.append(e.getXIndex() + "%");
            // Uses the same percentage rule as covertData: a float division scaled by 100, two
            // decimals, and a cap at "100%".
            float percent = (float) bean.getAbnormal_acum_count() / bean.getTotal_count() * 100;
            DecimalFormat df = new DecimalFormat("0.00");   // 格式化小数
            String s = df.format(percent);
            mTvTechNumber.setText(s + "%");
            if (percent > 100.00) {
                mTvTechNumber.setText("100%");
            }
            mTvMytechDesTotal.setText("总计   " + bean.getTotal_count() + "人");
            mTvMytechDesDistotal.setText("异常   " + bean.getAbnormal_acum_count() + "人");
            mTvMytechDesDis1.setText("房颤   " + bean.getDis1_acum_count() + "人");
            mTvMytechDesDis2.setText("房扑   " + bean.getDis2_acum_count() + "人");
            mTvMytechDesDis3.setText("房速   " + bean.getDis3_acum_count() + "人");
            mTvMytechAfterSugery.setText(index + "");
        }
    }

    @Override
    public void onNothingSelected() {
    }

    private void initField() {
        // Fills mDoctorData and mNetService from the application's component; fetchEcgData needs
        // both.
        UserApplication.getInstance().getComponent().inject(this);
        mDatas = new ArrayList<>();
        mDateType = getArguments().getString("dateType", "");
        mPieCharts = new PieChart[]{mPieTechMiddleLeft, mPieTechMiddleMiddle, mPieTechMiddleRight};
        mCharts = new Chart[]{mPieTechMiddleLeft, mPieTechMiddleMiddle, mPieTechMiddleRight, mLinechartTechBottom, mPieTechTop};
        if (TextUtils.equals(mDateType, "day")) {
            mDialogUtils = new DialogUtils();
        }
    }

    private void initOren() {
        // The cast requires the host to be EcgEntryActivity. Its oren flag selects the landscape
        // layout when true and the portrait layout when false.
        EcgEntryActivity activity = ((EcgEntryActivity) getActivity());
        if (activity != null) {
            if (activity.oren) {
                horChange();
            } else {
                verChange();
            }
        }
    }


    private void initSinglePieChart(PieChart chart) {
        // Several settings here are set twice, and the later call wins. Each ring ends with centre
        // text on, tap highlighting off, percent values off, slice text off and the legend hidden.
        chart.setUsePercentValues(true);    // 设置使用百分值
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true); //  设置中间空心圆
        chart.setHoleColor(Color.WHITE);    //  设置中间空心圆的颜色

        chart.setTransparentCircleColor(Color.WHITE);   // 设置最外边的圆的颜色为指定颜色
        chart.setTransparentCircleAlpha(110);

        chart.setDrawCenterText(false);

        chart.setHoleRadius(80f);   //  设置空心的半径
        chart.setTransparentCircleRadius(61f);  //  设置最外边的圆的半径

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);  // 设置旋转的角度
        chart.setDescription("");
        chart.setRotationEnabled(false); // 设置不可以旋转
        chart.setHighlightPerTapEnabled(true);  //  设置点击可以高亮
        // With slice text off and the legend disabled, the "Party A" labels from initPieData are
        // never drawn.
        chart.setDrawSliceText(false);
        chart.setFitsSystemWindows(true);
        chart.setHighlightPerTapEnabled(false); //  点击时，不划线
        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(false);   // 单行显示
        legend.setEnabled(false);
        chart.setDrawMarkerViews(false);
        chart.setUsePercentValues(false);   // 设置不适用百分值
    }

    private void initPieCharts() {
        initPieChartsSetting();
        initNoDataPieChartView();
    }

    // 初始化饼图数据
    private void initPieData(PieChart chart, int days, int sum, String outColor, String insideColor, float sliceWidth, float selectionShift) {
        // Builds two slices: days in outColor and sum - days in insideColor. Example: 3 of 12
        // gives slices of 3 and 9.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(days, 1));    // 有问题的点
        yVals1.add(new Entry(sum - days, 1)); // 没有问题的点
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            xVals.add("Party A");
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(sliceWidth);
        dataSet.setSelectionShift(selectionShift);  //  选中后，区域扩张大小
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor(outColor));
        colors.add(Color.parseColor(insideColor));
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        // Clears any highlight before the data is swapped, so an old selection is not drawn over
        // the new slices.
        chart.highlightValues(null);
        chart.setData(data);
        chart.invalidate();
    }

    //  数据无效的时候
    private void initNoDataPieChartView() {
        // With 0 of 1, only the second slice is non-zero, so each ring draws as a full circle in
        // its insideColor until real data arrives.
        initPieData(mPieTechTop, 0, 1, "#cfeaf7", "#cccccc", 0f, 5f);   //  初始化总饼图数据
        initPieData(mPieTechMiddleLeft, 0, 1, "#9999cc", "#cfeaf7", 0f, 5f);  //  初始化左饼图
        initPieData(mPieTechMiddleMiddle, 0, 1, "#6cb9e9", "#cfeaf7", 0f, 5f);   //  饼图middle数据初始化设置
        initPieData(mPieTechMiddleRight, 0, 1, "#66cc99", "#cfeaf7", 0f, 5f); //  初始化右饼图
    }

    private void initPieChartsSetting() {
        // The middle rings come from mPieCharts; the top ring is set up separately because it is
        // not in that array.
        for (PieChart pieChart : mPieCharts) {
            initSinglePieChart(pieChart);
        }
        initSinglePieChart(mPieTechTop);
    }

    // 初始化线型图
    private void initLineChart() {
        // The right y axis is disabled, x labels sit at the bottom and the legend runs left to
        // right below the chart on the right.
        Legend legend = mLinechartTechBottom.getLegend();
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        YAxis axisRight = mLinechartTechBottom.getAxisRight();
        axisRight.setEnabled(false);
        XAxis xAxis = mLinechartTechBottom.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    private void setNoContentText() {
        // An empty no-data text makes charts without data draw nothing in place of the library's
        // default message.
        for (Chart chart : mCharts) {
            chart.setNoDataText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through ButterKnife's reset, which undoes the binding made in
        // initView.
        ButterKnife.reset(this);
    }

    // 切换为竖屏布局
    private void verChange() {
        // In portrait, height 0 with weight 0.4012 gives the line chart a share of the parent
        // LinearLayout's height. The setFlags mask is LAYOUT_NO_LIMITS, so only that bit changes
        // and is cleared. FULLSCREEN lies outside the mask and stays as it was.
        LinearLayout.LayoutParams layoutParams_tech = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_tech.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_tech.height = 0;
        layoutParams_tech.weight = 0.4012f;
        mLinechartTechBottom.setLayoutParams(layoutParams_tech);
        EcgEntryActivity activity = (EcgEntryActivity) getActivity();
        if (activity != null) {
            activity.hideToolbar(false);
            activity.oren = false;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    // 切换为横屏布局
    private void horChange() {
        // In landscape, the line chart fills its parent with a 3 dp bottom margin, the toolbar is
        // hidden and FULLSCREEN is set. Storing oren lets the next initOren pick the same layout.
        LinearLayout.LayoutParams layoutParams_tech = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_tech.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_tech.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_tech.bottomMargin = CommonUtils.dip2px(getContext(), 3f);
        mLinechartTechBottom.setLayoutParams(layoutParams_tech);
        EcgEntryActivity activity = (EcgEntryActivity) getActivity();
        if (activity != null) {
            activity.hideToolbar(true);
            activity.oren = true;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
