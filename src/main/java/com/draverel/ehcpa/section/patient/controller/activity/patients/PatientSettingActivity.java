/*
 * Shows the settings screen for one patient, picked by the "huid" intent extra. A checkbox shows
 * whether Realm holds a blacklist row for that patient. Ticking it (after confirmation) posts the
 * patient to the server's black list and stores the row. Unticking deletes the patient on the
 * server and removes the row. A separate exit button, after confirmation, deletes the patient as a
 * contact through DeletePeerTask. Every success path shows a toast, sets result code 4000 and
 * finishes. onCreate must read the huid and inject views before initView and invalidateRx run,
 * because both use them.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.PeersMessage;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.patient.controller.task.DeletePeerTask;
import com.draverel.ehcpa.section.patient.model.entity.PatientBlackBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientPostBlackBean;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PatientSettingActivity extends AppCompatActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{

    /**
     * Stays null when the extra is missing or empty. It keys the Realm queries and every server
     * call.
     */
    private String mHuid;
    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.rl_mysetting_toolbar)
    RelativeLayout rlMysettingToolbar;
    @InjectView(R.id.cb_p_setting)
    CheckBox cbPSetting;
    @InjectView(R.id.ll_p_detail_comment)
    RelativeLayout llPDetailComment;
    @InjectView(R.id.bt_mysetting_exit)
    Button btMysettingExit;

    /**
     * Row written to Realm after a successful blacklist post; only its huid is filled in.
     */
    private PatientBlackBean blackBean;

    // Set while the checkbox is changed programmatically, so the change listener ignores it
    private boolean isFromInvalidate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String huid = getIntent().getStringExtra("huid");
        if (!TextUtils.isEmpty(huid)) {
            mHuid = huid;
        }

        // Built after mHuid is settled, so the stored row carries the same id that the queries
        // search for.
        blackBean = new PatientBlackBean();
        blackBean.setHuid(mHuid);

        setContentView(R.layout.activity_patient_setting);
        // Must follow setContentView, since the views are found in the inflated layout. Every
        // method below uses these fields.
        ButterKnife.inject(this);

        initData();

        initView();

        // Runs after the change listener is attached, which is why it raises the isFromInvalidate
        // guard before setting the box.
        invalidateRx();
    }

    private void initData() {
    }

    private void initView() {
        initToolbar();
        initListener();
    }

    private void initListener() {
        cbPSetting.setOnCheckedChangeListener(this);
    }

    private void initToolbar() {
        toolbarPatientDetail.setTitle("");
        setSupportActionBar(toolbarPatientDetail);
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        toolbarPatientDetail.setNavigationOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEcgPatientDetail.setText("我的设置");
        btMysettingExit.setTextColor(Color.WHITE);
        // This listener replaces the one set to this above, so the navigation icon acts as Back.
        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the positive button of the dialog deletes the patient; the negative one just
        // dismisses it.
        btMysettingExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PatientSettingActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deletePatient();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTitle("确定要删除么").show();
            }
        });
    }

    /**
     * Outcomes are posted to the UI thread with runOnUiThread, so the task may report from any
     * thread. The token comes from GlobalDoctorData, and "contact" is passed as the group.
     */
    private void deletePatient() {
        DeletePeerTask task = new DeletePeerTask(this);
        task.setListener(new OnDeleteListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.showCenterToast(PatientSettingActivity.this, "删除成功");
                        // The same result code 4000 is set by all three success paths, so the
                        // caller cannot tell them apart.
                        setResult(4000);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.showCenterToast(PatientSettingActivity.this, "删除失败");
                    }
                });
            }
        });
        task.deletePeer(mHuid, GlobalDoctorData.getInstance(getApplicationContext()).getToken(), "contact");
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Ticking only opens a confirmation and changes nothing yet. Unticking calls the server at
     * once. For example, the user ticks the box and the dialog opens; on cancel the box is reset
     * while the guard is up, so no remove request is sent.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isFromInvalidate) {
            if (isChecked) {
                showConfirmDialog(isChecked);
            } else {
                changePatientGroup(isChecked);
            }
        }
    }

    /**
     * setCancelable(false) means the dialog can only close through a button, so a refusal always
     * runs the reset below.
     */
    private void showConfirmDialog(final boolean isChecked) {
        new AlertDialog.Builder(PatientSettingActivity.this)
                .setCancelable(false)
                .setTitle("加入黑名单，你将不再收到对方的消息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changePatientGroup(isChecked);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without the guard, this reset would reach onCheckedChanged with false
                        // and send a remove request.
                        isFromInvalidate = true;
                        cbPSetting.setChecked(false);
                        isFromInvalidate = false;
                    }
                })
                .show();
    }

    private void changePatientGroup(boolean isChecked) {
        if (isChecked) {
            insertPatientToBlackListOnline();
        } else {
            removePatientFromBlackListOnline();
        }
    }

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread. Only status
     * 204 counts as success. Then the first Realm row with this huid is deleted inside a
     * transaction, and the screen reports the change and finishes. Any other status is only
     * logged, errors are only printed, and the box stays unticked.
     */
    private void removePatientFromBlackListOnline() {
        RetrofitUtils.getInstance(getApplicationContext()).getNetService()
                .deleteBlackListPaitent(mHuid, "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken(), "black")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<String>>() {
                    @Override
                    public void call(Response<String> stringResponse) {
                        Log.e("test", "resp:" + stringResponse.raw().code());
                        Log.e("test", "resp:" + stringResponse.raw().message());
                        Log.e("test", "resp:" + stringResponse.raw().request().url());

                        if (stringResponse.code() == 204) {
                            Realm realmInstance = UserApplication.getInstance().getRealmInstance();
                            realmInstance.beginTransaction();
                            Log.e("test", "mhuid:" + mHuid);
                            RealmResults<PatientBlackBean> results =
                                    realmInstance.where(PatientBlackBean.class).equalTo("huid", mHuid).findAll();
                            Log.e("test", "r size:" + results.size());
                            // Removes just one matching row, inside the transaction opened above
                            // and committed next.
                            results.deleteFirstFromRealm();
                            realmInstance.commitTransaction();

                            AlertDialogUtils.showCenterToast(PatientSettingActivity.this,
                                    "成功移除黑名单");
                            setResult(4000);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends a JSON body whose peers list holds mHuid, or an empty list when mHuid is empty. The
     * response passes through the two doOnNext steps in order before reaching the subscriber.
     */
    private void insertPatientToBlackListOnline() {
        ArrayList<String> huids = new ArrayList<>();
        if (!TextUtils.isEmpty(mHuid)) {
            huids.add(mHuid);
        }

        PatientPostBlackBean postBlackBean = new PatientPostBlackBean();
        postBlackBean.setPeers(huids);

        final String jsonString = new Gson().toJson(postBlackBean);
        // Gson serializes postBlackBean, and the string is wrapped as a request body with the JSON
        // media type from HttpConstants.
        final RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, jsonString);

        Log.e("test", jsonString);

        RetrofitUtils.getInstance(getApplicationContext()).getNetService()
                .postPeers(
                        "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken(),
                        body, "black")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Response<PeersMessage>>() {
                    @Override
                    public void call(Response<PeersMessage> peersMessageResponse) {
                        // Only a reply that the server added the patient is taken; an error
                        // status is only logged by the subscriber below.
                        if (!peersMessageResponse.isSuccessful()) return;
                        Realm realmInstance = UserApplication.getInstance().getRealmInstance();
                        realmInstance.beginTransaction();
                        // Inserts blackBean, or overwrites an existing row with the same primary
                        // key.
                        realmInstance.copyToRealmOrUpdate(blackBean);
                        realmInstance.commitTransaction();
                    }
                })
                .doOnNext(new Action1<Response<PeersMessage>>() {
                    @Override
                    public void call(Response<PeersMessage> peersMessageResponse) {
                        if (!peersMessageResponse.isSuccessful()) return;
                        AlertDialogUtils.showCenterToast(PatientSettingActivity.this, "成功加入黑名单");
                        setResult(4000);
                        finish();
                    }
                })
                .subscribe(new Action1<Response<PeersMessage>>() {
                               @Override
                               public void call(Response<PeersMessage> peersMessageResponse) {
                                   Log.e("test", "pee code:" + peersMessageResponse.code());
                                   Log.e("test", "pee mes:" + peersMessageResponse.message());
                                   Log.e("test", "pee url:" + peersMessageResponse.raw().request().url());
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Contract DeletePeerTask reports through. deletePatient expects exactly one of the two
     * methods to be called per request.
     */
    public interface OnDeleteListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * The box is ticked when at least one PatientBlackBean row has this huid, and unticked
     * otherwise. If there is no Realm instance, it returns early and leaves the box as inflated.
     * For example, one stored row gives isCheck true; zero rows give false.
     */
    private void invalidateRx() {
        Realm realmInstance = UserApplication.getInstance().getRealmInstance();
        if (realmInstance == null) return;
        RealmResults<PatientBlackBean> blackBeans =
                realmInstance.where(PatientBlackBean.class).equalTo("huid", mHuid).findAll();

        boolean isCheck = false;
        if (blackBeans != null) {
            Log.e("test", "list:" + blackBeans.toString());
            if (!blackBeans.isEmpty()) {
                isCheck = true;
            } else {
                isCheck = false;
            }
        }

        // The guard keeps this programmatic change from starting a server request through
        // onCheckedChanged.
        isFromInvalidate = true;
        cbPSetting.setChecked(isCheck);
        isFromInvalidate = false;
    }

    private void cache(boolean isChecked) {
    }
}
