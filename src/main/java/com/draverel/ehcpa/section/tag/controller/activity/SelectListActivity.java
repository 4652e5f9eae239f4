/*
 * Lets the user pick patient contacts from a list of SelectRowBean rows, where rows that must not
 * be picked are marked disabled. Boolean intent extras choose the mode. In add-patient or add-re
 * mode the rows come from the intent, and those already in the contacts list are disabled. Fans
 * mode only sets up the toolbar, the save button and the font, with no list. Otherwise rows are
 * built from the contacts list, and huids passed in "check" are disabled. Save either posts the
 * checked huids to the server, opens TagEditActivity, or returns the selection as a result, while
 * an adapter observer mirrors each checked row as an avatar in the top strip.
 */
package com.draverel.ehcpa.section.tag.controller.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.PatientTinyModel;
import com.draverel.ehcpa.core.net.PeersMessage;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.EhImageLoader;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity;
import com.draverel.ehcpa.section.patient.listener.OnFetchAllPatientListener;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientPostBlackBean;
import com.draverel.ehcpa.section.patient.task.FetchAllPatientTask;
import com.draverel.ehcpa.section.tag.controller.adapter.SelectListAdapter;
import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.draverel.ehcpa.section.tag.model.SelectRowStatus;
import com.draverel.ehcpa.section.tag.view.SelectRowView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These view fields are filled by ButterKnife.inject in onCreate and are null before that
     * call.
     */
    @InjectView(R.id.toolbar_p_select)
    Toolbar toolbarPSelect;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;
    @InjectView(R.id.tv_p_select)
    TextView tvPSelect;
    @InjectView(R.id.ll_p_select_searchview)
    LinearLayout llPSelectSearchview;
    @InjectView(R.id.lv_p_select)
    ListView lvPSelect;
    @InjectView(R.id.qib_p_contract)
    QuickIndexBar qibPContract;
    /**
     * Holds the list returned by PatientsContactsListActivity.getContactsList; initData sorts that
     * list in place.
     */
    private List<PatientContactModel> contactsList;
    /**
     * Rows shown in the list; the adapter is built on this same list, so status changes made here
     * reach the adapter after notifyDataSetChanged. It stays null when its source is missing.
     */
    private ArrayList<SelectRowBean> data;
    private SelectListAdapter adapter;
    /**
     * Huids from the "check" extra; set only in the default mode when isNewTag is false.
     */
    private ArrayList<String> enableList;
    private boolean isNewTag;
    private boolean isFromAddPatient;
    private boolean isFromAddRe;
    private boolean isFromFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patients_select);
        ButterKnife.inject(this);

        // Each flag is false when its extra is absent.
        isNewTag = getIntent().getBooleanExtra("isNewTag", false);
        isFromAddPatient = getIntent().getBooleanExtra("isFromAddPatient", false);
        isFromAddRe = getIntent().getBooleanExtra("isFromAddRe", false);
        isFromFans = getIntent().getBooleanExtra("isFromFans", false);
        // The first true flag in this order wins, so an intent with both isFromAddPatient and
        // isFromFans runs the add-patient mode.
        if (isFromAddPatient) {
            data = (ArrayList<SelectRowBean>) getIntent().getSerializableExtra("data");
            initDisable();

        } else if (isFromAddRe) {
            data = (ArrayList<SelectRowBean>) getIntent().getSerializableExtra("addRe");
            initDisable();
        } else if (isFromFans) {
            initToolbar();
            initListener();
            initFont();
            // Returning here skips initView and refreshTopView, so fans mode has no adapter or
            // rows, and save only goes back.
            return;
        } else {
            initData();
        }
        // initView must run before refreshTopView, because the observer is registered only when an
        // adapter exists.
        initView();

        initListener();
        refreshTopView();
        initFont();
    }

    private void initDisable() {
        // Mark rows that are already contacts as disabled
        contactsList = PatientsContactsListActivity.getContactsList();
        // Leaves the rows untouched when either list is null or empty.
        if (contactsList == null || data == null || contactsList.isEmpty() || data.isEmpty()) {

        } else {
            // Compares every contact with every row, so the work is contacts × rows.
            // TextUtils.equals also treats two null huids as equal, so a row with a null huid is
            // disabled if any contact has a null huid.
            for (int i = 0; i < contactsList.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    SelectRowBean bean = data.get(j);
                    PatientContactModel contact = contactsList.get(i);
                    String enableHuid = data.get(j).huid;
                    if (TextUtils.equals(enableHuid, contact.getHuid())) {
                        bean.rowStatus = SelectRowStatus.isDisable;
                    }
                }
            }
        }
    }

    /**
     * Builds a FetchAllPatientTask whose listener only logs the size of the result or the error
     * message.
     */
    private void loadPatientData() {
        Log.e("test", "load p");
        FetchAllPatientTask task = new FetchAllPatientTask();
        task.setListener(new OnFetchAllPatientListener() {
            @Override
            public void onSucc(List<PatientTinyModel> body) {
                Log.e("test", "body size:" + body.size());
            }

            @Override
            public void onFailed(Throwable e) {

                e.printStackTrace();
                Log.e("test", "load error:" + e.getMessage());
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } catch (Exception ee) {
                    ee.printStackTrace();

                }

            }
        });
    }

    /**
     * Runs in every mode, fans included, and sets the title text and a white colour on the title
     * and the save button.
     */
    private void initFont() {
        tvPSelect.setText("选择联系人");
        tvPSelect.setTextColor(Color.parseColor("#ffffff"));
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initListener() {
        btPSelectSave.setOnClickListener(this);
    }

    private void refreshTopView() {
        lvPSelect.getChildCount();

        // Registers only when initView built an adapter, which requires data to be non-null.
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    Log.e("test", "invali:");
                }

                @Override
                public void onChanged() {
                    // Rebuilds the top strip from scratch on every change, adding one avatar per
                    // checked row in data order.
                    super.onChanged();
                    Log.e("test", "change:");
                    Log.e("test", "count:" + lvPSelect.getChildCount());
                    Log.e("test", "count:" + (lvPSelect.getChildAt(0) instanceof SelectRowView));

                    // Clearing first keeps avatars from piling up, because each change adds a
                    // fresh circle for every checked row.
                    llPSelectSearchview.removeAllViews();

                    for (int i = 0; i < data.size(); i++) {
                        final SelectRowBean bean = data.get(i);
                        if (bean.rowStatus == SelectRowStatus.isChecked) {

                            // The 300×300 pixel size is replaced right away by 50dp for both
                            // sides.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
                            params.height = CommonUtils.dip2px(SelectListActivity.this, 50);
                            params.width = CommonUtils.dip2px(SelectListActivity.this, 50);


                            final CircleImageView circle = new CircleImageView(SelectListActivity.this);
                            circle.setLayoutParams(params);

                            // An exception while loading the image is only printed, and the circle
                            // is still added without it.
                            try {

                                // A sex of 1 uses R.drawable.icon as the default image; any other
                                // value, 0 included, uses R.drawable.women.
                                if (bean.sex == 1) {
                                    EhImageUtils.loadImg("http://api.sample-host.example/file/avatar/" + bean.huid + ".jpg", circle, bean.versionCode, SelectListActivity.this, R.drawable.icon);


                                } else {
                                    EhImageUtils.loadImg("http://api.sample-host.example/file/avatar/" + bean.huid + ".jpg", circle, bean.versionCode, SelectListActivity.this, R.drawable.women);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Tapping an avatar unchecks its row. notifyDataSetChanged then calls
                            // onChanged again, which rebuilds the strip without that row.
                            circle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    llPSelectSearchview.removeView(circle);
                                    bean.rowStatus = SelectRowStatus.ordinary;
                                    adapter.notifyDataSetChanged();
                                }
                            });


                            llPSelectSearchview.addView(circle);
                        }
                    }

                }
            });
            // Logs the child count once after the first layout; the listener removes itself, so
            // later layouts do not log.
            lvPSelect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.e("test", "count:" + lvPSelect.getChildCount());
                    Log.e("test", "count:" + (lvPSelect.getChildAt(0) instanceof SelectRowView));
                    lvPSelect.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }
    }

    /**
     * The adapter and the toolbar are set up only when data is non-null.
     */
    private void initView() {
        if (data != null) {
            adapter = new SelectListAdapter(data);
            lvPSelect.setAdapter(adapter);
            initToolbar();
        }
    }

    private void initToolbar() {
        // The title is cleared because tvPSelect shows the title text.
        toolbarPSelect.setTitle("");
        // Must come before getSupportActionBar, which returns the bar installed here.
        setSupportActionBar(toolbarPSelect);
        // 创建返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's back arrow acts like the system back key.
        toolbarPSelect.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Adds one 50dp avatar per huid in enableList, loaded through EhImageLoader; enableList must
     * be non-null.
     */
    private void initTopView() {
        for (int i = 0; i < enableList.size(); i++) {
            String huid = enableList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
            params.height = CommonUtils.dip2px(this, 50);
            params.width = CommonUtils.dip2px(this, 50);

            CircleImageView circle = new CircleImageView(this);
            circle.setLayoutParams(params);

            EhImageLoader.loadImg(huid, this, circle, "");
            llPSelectSearchview.addView(circle);
        }
    }

    private void initData() {
        contactsList = PatientsContactsListActivity.getContactsList();
        // When the contacts list is null, data stays null, so initView builds no adapter and no
        // rows are shown.
        if (contactsList != null) {
            data = new ArrayList<>();
            // Rows follow PatientContactModel's natural ordering after this sort, and that order
            // carries into data and the avatar strip.
            Collections.sort(contactsList);
            // Reads the same extra as isNewTag. New-tag rows keep SelectRowBean's default status,
            // so none are disabled.
            if (getIntent().getBooleanExtra("isNewTag", false)) {
                for (int i = 0; i < contactsList.size(); i++) {

                    SelectRowBean bean = new SelectRowBean();
                    PatientContactModel contact = contactsList.get(i);
                    bean.userName = contact.getName();
                    bean.huid = contact.getHuid();
                    bean.sex = contact.getSex();

                    data.add(bean);

                }
            } else {
                // The loop below reads enableList, so this mode needs the "check" extra to be
                // present.
                enableList = (ArrayList<String>) getIntent().getSerializableExtra("check");
                for (int i = 0; i < contactsList.size(); i++) {

                    SelectRowBean bean = new SelectRowBean();
                    PatientContactModel contact = contactsList.get(i);
                    bean.userName = contact.getName();
                    bean.huid = contact.getHuid();
                    bean.sex = contact.getSex();
                    for (int j = 0; j < enableList.size(); j++) {
                        String enableHuid = enableList.get(j);
                        if (TextUtils.equals(enableHuid, contact.getHuid())) {
                            // A contact whose huid appears in "check" becomes a disabled row;
                            // others keep the default status.
                            bean.rowStatus = SelectRowStatus.isDisable;
                        }
                    }

                    data.add(bean);


                }

            }
        }


    }


    @Override
    public void onClick(View v) {
        // Only the save button has a case; any other id does nothing.
        switch (v.getId()) {
            case R.id.bt_p_select_save:
                // Fans mode has no rows, so save just goes back.
                if (isFromFans) {
                    onBackPressed();
                } else {
                    if (isFromAddPatient || isFromAddRe) {
                        // Any exception thrown while building or sending the request is printed,
                        // and the activity stays open.
                        try {
                            PostNewContacts();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (isNewTag) {
                            Intent i = new Intent();
                            i.setClass(this, TagEditActivity.class);
                            ArrayList<SelectRowBean> list = new ArrayList<>();
                            int status;
                            // Keeps checked and disabled rows in data order; for statuses checked,
                            // ordinary, disabled, the list holds the first and third rows.
                            for (int j = 0; j < data.size(); j++) {
                                status = data.get(j).rowStatus;
                                if (status == SelectRowStatus.isChecked || status == SelectRowStatus.isDisable) {
                                    list.add(data.get(j));
                                }
                            }
                            i.putExtra("data", list);
                            i.putExtra("isNewTag", true);
                            startActivity(i);
                            finish();
                        } else {
                            skipBackToEditPage();
                            // Returns result code 1000 with the same checked and disabled rows
                            // that initIntent collects.
                            setResult(1000, initIntent());
                            finish();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    private void PostNewContacts() {
        final ArrayList<String> huids = new ArrayList<>();
        // Sends only checked rows, leaving out disabled ones; for rows checked A, disabled B,
        // checked C, huids is [A, C].
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).rowStatus == SelectRowStatus.isChecked) {
                huids.add(data.get(i).huid);
            }
        }

        PatientPostBlackBean bean = new PatientPostBlackBean();
        bean.setPeers(huids);
        String jsonString = new Gson().toJson(bean);
        // The JSON from PatientPostBlackBean goes out as the request body, typed with
        // HttpConstants.MEDIA_TYPE_JSON.
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, jsonString);
        Log.e("test", jsonString);
        // Concatenating with "" turns a null token into the text "null". The request runs on the
        // io scheduler, and its callbacks run on the main thread.
        RetrofitUtils.getInstance(getApplicationContext()).getNetService()
                .postPeers("" + GlobalDoctorData.getInstance(getApplicationContext()).getToken(), body, "contact")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Response<PeersMessage>>() {
                    @Override
                    public void call(Response<PeersMessage> peersMessageResponse) {

                    }
                }).doOnNext(new Action1<Response<PeersMessage>>() {
            @Override
            public void call(Response<PeersMessage> peersMessageResponse) {
            }
        }).subscribe(new Action1<Response<PeersMessage>>() {
            @Override
            public void call(Response<PeersMessage> peersMessageResponse) {
                // Only status 201 sets result 2000 and closes the screen; any other status is just
                // logged and the user stays on the page.
                if (peersMessageResponse.code() == 201) {
                    setResult(2000);
                    finish();

                }
                Log.e("test", "pee code:" + peersMessageResponse.code());
                Log.e("test", "pee mes:" + peersMessageResponse.message());
                Log.e("test", "pee url:" + peersMessageResponse.raw().request().url());

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network errors are only printed; no result is set and the activity stays open.
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Puts the checked and disabled rows, in data order, under the "data" extra of a new result
     * intent.
     */
    private Intent initIntent() {
        Intent intent = new Intent();
        ArrayList<SelectRowBean> list = new ArrayList<>();
        int status;
        for (int i = 0; i < data.size(); i++) {
            status = data.get(i).rowStatus;
            if (status == SelectRowStatus.isChecked || status == SelectRowStatus.isDisable) {
                list.add(data.get(i));
            }
        }
        intent.putExtra("data", list);
        return intent;
    }

    /**
     * Has an empty body, so calling it from onClick does nothing before the result is set.
     */
    private void skipBackToEditPage() {
    }
}
