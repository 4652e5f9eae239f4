/*
 * Shows one patient's detail screen, keyed by the huid passed in the launching intent. onCreate
 * inflates and binds views, injects dependencies, then looks the patient up in the local Realm
 * store. If the patient is found, name, age, sex and avatar render at once; otherwise the record
 * is fetched through an Rx observable, saved locally and then rendered. Each render also requests
 * tags and the note over HTTP with OkHttp and writes them to the UI on the main thread. That
 * request repeats after a child screen returns, unless the child returns 4000.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.base.inter.ChatTransConstants;
import com.draverel.ehcpa.core.base.observer.FetchPatientInfoObserver;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.task.FetchPatientConsultByHuidTask;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgHistoryActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.RealmTagModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 病人详细信息界面，本地数据库没有病人信息时从网络获取，标签和备注从网络获取。
 *
 */
public class PatientsDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_patient_detail) Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail) TextView tvEcgPatientDetail;
    @InjectView(R.id.bt_p_select_save) TextView btPSelectSave;
    @InjectView(R.id.iv_patient_icon) CircleImageView ivPatientIcon;
    @InjectView(R.id.tv_patient_name) TextView tvPatientName;
    @InjectView(R.id.tv_p_detail_sex) TextView tvPDetailSex;
    @InjectView(R.id.tv_p_detail_age) TextView tvPDetailAge;
    @InjectView(R.id.et_p_detail_sortgroup) EditText etPDetailSortgroup;
    @InjectView(R.id.et_p_detail_bookmark) EditText etPDetailBookmark;
    @InjectView(R.id.tv_p_detail_tag_tag) TextView tvPDetailTagTag;
    @InjectView(R.id.tv_p_detail_tagcontent) TextView tvPDetailTagcontent;
    @InjectView(R.id.ll_p_detail_comment) RelativeLayout llPDetailComment;
    @InjectView(R.id.tv_p_detail_tag_mark) TextView tvPDetailTagMark;
    @InjectView(R.id.ll_p_detail_tag) RelativeLayout llPDetailTag;
    @InjectView(R.id.tv_p_detail_tag_detail) TextView tvPDetailTagDetail;
    @InjectView(R.id.ll_p_detail_info) RelativeLayout llPDetailInfo;
    @InjectView(R.id.tv_p_detail_tag_etr) TextView tvPDetailTagEtr;
    @InjectView(R.id.ll_p_detail_ehc) RelativeLayout llPDetailEhc;
    @InjectView(R.id.tv_p_detail_tag_his) TextView tvPDetailTagHis;
    @InjectView(R.id.ll_p_detail_quiz_history) RelativeLayout llPDetailQuizHistory;
    @InjectView(R.id.tv_p_detail_tag_ecghis) TextView tvPDetailTagEcghis;
    @InjectView(R.id.ll_p_detail_ecg_history) RelativeLayout llPDetailEcgHistory;
    @InjectView(R.id.iv_p_detail_arrow_tag) ImageView ivPDetailArrowTag;
    @InjectView(R.id.iv_p_detail_arrow_tag1) ImageView ivPDetailArrowTag1;
    @InjectView(R.id.tv_p_detail_markcontent) TextView tvPDetailMarkcontent;
    @InjectView(R.id.ll_pd_bt) LinearLayout llPdBt;

    /**
     * The patient being shown. It is set either from the first local Realm match or from the
     * network response body, and initContent and initIcon read it.
     */
    private PatientContactModel mData;
    /**
     * Handles toolbar menu items. Home finishes the screen, the edit item only shows a short
     * toast, and every item is reported as handled by returning true.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick =
            new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    String msg = "";
                    switch (menuItem.getItemId()) {
                        case android.R.id.home:
                            PatientsDetailActivity.this.finish();
                            Log.e("test", "click back");
                            break;
                        case R.id.action_edit:
                            msg += "Click setting";
                            break;
                    }
                    // Only a non-empty message is shown, so the home case, which leaves msg empty,
                    // shows no toast.
                    if (!msg.equals("")) {
                        Toast.makeText(PatientsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
            };
    /**
     * Filled by the component inject call in initField. Its token authorizes the Rx fetch used
     * when the patient is not stored locally, so it must be injected before that fetch starts.
     */
    @Inject
    public GlobalDoctorData mDoctorData;

    /**
     * Patient key read from the intent extra "huid". It is used for the Realm query, both request
     * URLs and every child screen's intent.
     */
    private String mHuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initField must run first because it inflates the layout and binds the view fields that
        // initView then styles and wires to listeners.
        initField();
        initView();
    }

    /**
     * Renders the header from mData and starts the tag and note request. Callers must set mData
     * first, since initContent reads it directly.
     */
    private void initData() {
        initDataFromServer();
        fetchTagDataFromServer();
        fetchMarkDataFromServer();
    }

    /**
     * 必须是先inj,再初始化各种参数，因为访问网络需要用到这里面的变量。
     */
    private void initField() {
        setContentView(R.layout.activity_patients_detatil);
        ButterKnife.inject(this);
        UserApplication.getInstance().getComponent().inject(this);
        mHuid = getIntent().getStringExtra("huid");
        // The stored patient of exactly this huid, if any.
        RealmResults<PatientContactModel> results = UserApplication.getInstance()
                .getRealmInstance()
                .where(PatientContactModel.class)
                .equalTo("huid", mHuid)
                .findAll();
        // Only a non-empty result renders immediately, and when several records share the huid,
        // the first one is used. Otherwise rendering waits for FetchPatientInfoSubscriber.onNext.
        if (results != null && !results.isEmpty()) {
            mData = results.first();
            initData();
        } else {
            //在本地不存在，那么从网络取。
            FetchPatientInfoObserver.build(mHuid, mDoctorData.getToken(), "contact")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new FetchPatientInfoSubscriber());
        }
    }

    private void fetchMarkDataFromServer() {

    }



    /**
     * Fills the header views from mData already in memory; it makes no request itself.
     */
    private void initDataFromServer() {
        initContent();
    }

    /** 标记tag，初始化信息2. */
    private void fetchTagDataFromServer() {
        // The contact-style patient resource is requested here, and only its tags and note are
        // used from the reply.
        String url = "https://api.clinic.example/patients/" + mHuid + "/?style=contact";

        // The Authorization header carries the token from GlobalDoctorData, turned into a String
        // by concatenating it with the empty string.
        Request request =
                new Request.Builder()
                        .addHeader(
                                "Authorization",
                                "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                        .url(url)
                        .build();
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // so the callback must not touch views directly.
        OkhttpManager.getInstance(this)
                .newCall(request)
                .enqueue(
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A failed request is only logged; the tag and note views keep
                                // whatever they showed before.
                                Log.e("test", e.toString());
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.e("test", response.toString());
                                // A response body can be read only once, so it is kept in content
                                // for both logging and parsing.
                                final String content = response.body().string();
                                Log.e("test", content);
                                // Each tag name is followed by a space, so tags A and B give "A B
                                // ". A parse exception leaves sb with whatever was appended before
                                // it and leaves note null.
                                final StringBuffer sb = new StringBuffer();
                                String note = null;
                                try {
                                    PatientContactModel patientContactModel =
                                            mGson.fromJson(content, PatientContactModel.class);
                                    note = patientContactModel.getNote();
                                    // A tag list that throws here is caught below, and the tag
                                    // text then stays empty.
                                    if (!patientContactModel.getTags().isEmpty()) {

                                        for (RealmTagModel model : patientContactModel.getTags()) {
                                            sb.append(model.getName() + " ");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final String finalNote = note;
                                // View updates are posted to the main thread. The tag text is
                                // always replaced, even with an empty string, while the note view
                                // changes only when a non-empty note arrived.
                                PatientsDetailActivity.this.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                tvPDetailTagcontent.setText(sb.toString());
                                                if (!TextUtils.isEmpty(finalNote)) {
                                                    tvPDetailMarkcontent.setText(finalNote);
                                                }
                                            }
                                        });
                            }
                        });
    }

    private void initContent() {
        tvPatientName.setText(mData.getName());
        // Age is the number from mData followed by a unit suffix.
        tvPDetailAge.setText(mData.getAge() + "岁");
        // Sex code 1 selects the first label; every other value selects the second.
        if (mData.getSex() == 1) {
            tvPDetailSex.setText("男");
        } else {
            tvPDetailSex.setText("女");
        }

        initIcon();
    }

    /**
     * The avatar URL is built from the huid, and the record's update time is passed to the loader
     * with it. Any exception from loading is caught and printed, so the rest of the screen still
     * renders.
     */
    private void initIcon() {
        try {
            EhImageUtils.loadImg(
                    "https://api.clinic.example/file/avatar/" + mHuid + ".jpg",
                    ivPatientIcon,
                    mData.getUpdate_time(),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after initField, so the bound views exist. The toolbar is installed as the action bar
     * before initListener attaches its click handlers.
     */
    private void initView() {
        initToolbar();
        initListener();
        initFont();
    }

    private void initFont() {
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
        tvPDetailTagTag.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailTagMark.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailTagHis.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailTagEtr.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailTagEcghis.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailTagDetail.setTextColor(getResources().getColor(R.color.font27));
        tvPDetailAge.setTextColor(Color.parseColor("#7f7f7f"));
        tvPDetailSex.setTextColor(Color.parseColor("#7f7f7f"));
        tvPatientName.setTextColor(Color.parseColor("#424242"));
    }

    private void initListener() {
        // 设置各种监听器
        llPDetailEhc.setOnClickListener(this);
        llPDetailQuizHistory.setOnClickListener(this);
        llPDetailEcgHistory.setOnClickListener(this);
        ivPatientIcon.setOnClickListener(this);
        // Menu items go to onMenuItemClick, while the navigation button goes to onClick.
        toolbarPatientDetail.setOnMenuItemClickListener(onMenuItemClick);
        toolbarPatientDetail.setNavigationOnClickListener(this);
        llPDetailEcgHistory.setOnClickListener(this);
        llPdBt.setOnClickListener(this);
        llPDetailTag.setOnClickListener(this);
        llPDetailInfo.setOnClickListener(this);
        llPDetailComment.setOnClickListener(this);
    }

    /** 初始化toolbar */
    private void initToolbar() {
        toolbarPatientDetail.setTitle(""); // 不显示toolbar中的文本
        setSupportActionBar(toolbarPatientDetail);
        // Enabling home-as-up shows the navigation button whose clicks initListener routes to
        // onClick.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Dispatches on the clicked view's id, and each child screen gets the same huid extra. The two
     * tag and note rows and the settings screen are started for a result, so onActivityResult can
     * refresh or close this screen. The info, summary and ECG history screens are started without
     * one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's navigation view has no id, so getId returns View.NO_ID. It goes
            // through onBackPressed to set the result code.
            case View.NO_ID:
                // toolbar的返回按钮没有id
                onBackPressed();
                break;
            case R.id.ll_p_detail_comment:
                Intent intent_tag = new Intent();
                intent_tag.putExtra("huid", mHuid);
                intent_tag.setClass(this, PatientAssignTagActivity.class);
                // Request code 1000 is shared with the next row. onActivityResult ignores request
                // codes, so results from the two are handled alike.
                startActivityForResult(intent_tag, 1000);
                break;
            case R.id.ll_p_detail_tag:
                Intent intent_mark = new Intent();
                intent_mark.setClass(this, PatientMarkActivity.class);
                intent_mark.putExtra("huid", mHuid);
                startActivityForResult(intent_mark, 1000);
                break;
            case R.id.ll_p_detail_info:
                Intent intent_info = new Intent();
                intent_info.putExtra("huid", mHuid);
                intent_info.setClass(this, PatientDetailInfo.class);
                startActivity(intent_info);
                break;
            case R.id.ll_p_detail_ehc:
                Intent intent_sum = new Intent();
                intent_sum.setClass(this, PatientSummaryListActivity.class);
                intent_sum.putExtra("huid", mHuid);
                startActivity(intent_sum);
                break;
            case R.id.ll_p_detail_quiz_history:
                // The consult lookup is handed to a task with this screen as context and a
                // constant that names the detail screen as the caller.
                new FetchPatientConsultByHuidTask(mHuid, this, ChatTransConstants.FROM_PATIENT_DETAIL).excute();
                break;
            case R.id.ll_pd_bt:
                Intent intent_setting = new Intent();
                intent_setting.putExtra("huid", mHuid);
                intent_setting.setClass(this, PatientSettingActivity.class);
                // Settings uses request code 2000. A result of 4000 from it, or from any child,
                // closes this screen.
                startActivityForResult(intent_setting, 2000);

                break;
            case R.id.ll_p_detail_ecg_history:
                Intent intent = new Intent();
                intent.putExtra("huid", mHuid);
                intent.setClass(this, EcgHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4000 closes this screen without refreshing. Any other code, including a
        // cancelled child, starts a fresh tag and note request.
        if (resultCode == 4000) {
            finish();
        } else {
            fetchTagDataFromServer();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 2000 is set before finish so the launching screen receives it. Both the system
        // back key and the toolbar navigation button end here.
        setResult(2000);
        finish();
    }

    /**
     * Receives the network patient record. observeOn the main thread makes onNext run there, so it
     * can update views directly.
     */
    class FetchPatientInfoSubscriber extends Subscriber<retrofit2.Response<PatientContactModel>> {
        @Override
        public void onCompleted() {
            //不做任何处理
        }

        /**
         * Errors are only printed. mData stays null, initData never runs, and the header, tags and
         * note are never filled.
         */
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(retrofit2.Response<PatientContactModel> patientContactModelResponse) {
            // mData is set before savaLocal and initData because both read it.
            mData = patientContactModelResponse.body();
            savaLocal();
            initData();
        }

        /**
         * copyToRealmOrUpdate inserts the record or overwrites the stored one with the same
         * primary key, so the next opening of this patient finds it locally. The managed copy it
         * returns is discarded, so mData remains the response object.
         */
        private void savaLocal() {
            UserApplication.getInstance()
                    .getRealmInstance()
                    .executeTransaction(
                            new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(mData);
                                }
                            });
        }
    }
}
