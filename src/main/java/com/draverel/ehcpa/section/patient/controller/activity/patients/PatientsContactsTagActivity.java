/*
 * Shows the tag list in a list view. The data comes from the shared main activity, which fetches
 * the tags and hands them back through a listener. A row click opens the tag editor for that row's
 * model. A result code of 1000, or a new intent flagged create or delete, triggers another fetch.
 * The save button opens the selection list for a new tag, and any toolbar menu item opens the
 * patient selection screen; both finish this activity.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.patient.controller.adapter.patients.PatientTagsAdapter;
import com.draverel.ehcpa.section.patient.model.entity.PatientSendEditBean;
import com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity;
import com.draverel.ehcpa.section.tag.controller.activity.TagEditActivity;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class PatientsContactsTagActivity extends AppCompatActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {


    @InjectView(R.id.toolbar_p_tags)
    Toolbar toolbarPTags;
    @InjectView(R.id.tv_p_tags)
    TextView tvPTags;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;
    @InjectView(R.id.rl_p_tags)
    RelativeLayout rlPTags;
    @InjectView(R.id.aelv_p_tags)
    ListView aelvPTags;

    private List<PatientSendEditBean> mDatas;
    /**
     * Created on the first tag callback and reused for later ones, so the list view receives an
     * adapter only once.
     */
    private PatientTagsAdapter adapter;
    private DialogUtils dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patients_contacts_tag);
        // Must run before initData and initView, which read the injected views, including the list
        // view that the callback fills.
        ButterKnife.inject(this);

        mDatas = new ArrayList<>();
        /**
         * 获得所有的tag的列表
         */
        initData();


        initView();
        UserApplication.getMarkActivityList().add(this);
    }

    private void initData() {
        // Depends on UserApplication.mainActivity being set. Each call starts a fetch and
        // registers a fresh listener, and the tags arrive through that callback rather than as a
        // return value.
        MainActivity mainActivity = UserApplication.mainActivity;
        mainActivity.fetchTagsDataFromServer();
        mainActivity.setOnTagDataRefreshListener(new MainActivity.OnTagsDataRefreshListener() {
            @Override
            public void onTagsDataRefresh(List<TagRelationModel> tagsList) {
                Log.e("test", "inter tag size:" + tagsList.size());
                for (TagRelationModel bean : tagsList) {
                    Log.e("test", "name:" + bean.getName());

                }

                if (tagsList != null) {
                    // The first delivery builds and attaches the adapter; later ones, for example
                    // after an edit returns, pass the new list to refresh on the same adapter.
                    if (adapter == null) {
                        adapter = new PatientTagsAdapter(tagsList);
                        aelvPTags.setAdapter(adapter);
                        Log.e("test", "set");
                    } else {
                        adapter.refresh(tagsList);
                    }
                }

            }
        });
    }

    private Observable<Response<List<TagRelationModel>>> getObv() {
        // Only builds the tag list request observable, authorised by the stored doctor token;
        // nothing subscribes to it here.
        Observable<Response<List<TagRelationModel>>> tagsList = RetrofitUtils.getInstance(getApplicationContext()).getNetService()
                .fetchTagList(GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "");
        return tagsList;
    }

    private void initView() {
        initListener();
        initToolbar();
        initFont();
        aelvPTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter storing each row's TagRelationModel as the row view's tag.
                // The editor receives that model with isEdit true under request code 1000.
                TagRelationModel bean = (TagRelationModel) view.getTag();
                Intent intent = new Intent();
                intent.putExtra("send", bean);
                intent.putExtra("isEdit", true);
                intent.setClass(PatientsContactsTagActivity.this, TagEditActivity.class);
                startActivityForResult(intent, 1000);
            }
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 如果带有create或delete标记,重新获取一下数据刷新
         */
        boolean create = intent.getBooleanExtra("create", false);
        if (create) {
            initData();
        }
        // The two flags are read separately, so an intent carrying both reloads twice.
        boolean delete = intent.getBooleanExtra("delete", false);
        if (delete) {
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so any child returning 1000 triggers a
        // reload, whichever request started it.
        if (resultCode == 1000) {
            initData();
        }
    }

    /**
     * 初始化字体
     */
    private void initFont() {
        tvPTags.setTextColor(Color.parseColor("#ffffff"));
        tvPTags.setText("标签");
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * 初始化操作栏
     */
    private void initToolbar() {
        // Cleared before setSupportActionBar so the bar shows no default title; tvPTags carries
        // the visible one.
        toolbarPTags.setTitle("");
        setSupportActionBar(toolbarPTags);
        // Calling setSupportActionBar above means getSupportActionBar returns this toolbar's bar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPTags.setOnMenuItemClickListener(this);
        // Navigation clicks reach onClick, where they fall into the View.NO_ID case.
        toolbarPTags.setNavigationOnClickListener(this);
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        btPSelectSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e("test", "" + v.getId());
        switch (v.getId()) {
            case R.id.bt_p_select_save:
                Intent intent = new Intent();
                intent.setClass(this, SelectListActivity.class);
                intent.putExtra("isNewTag", true);
                startActivity(intent);
                // Finishing removes this screen, so leaving the selection list does not return
                // here.
                finish();
                break;
            //左上角返回键
            case View.NO_ID:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item is never inspected, so every menu item leads to the same screen; returning true
        // marks the click as handled.
        startActivity(new Intent(this, PatientsSelectActivity.class));
        finish();
        return true;
    }
}
