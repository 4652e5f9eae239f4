/*
 * Edits a group of patients under one tag name: the members are TagUserView circles in a
 * FlowLayout, followed by an add view and a delete view. onCreate picks a mode from the isNewTag
 * extra. A new tag is built from a serialized SelectRowBean list and saved with POST, while an
 * existing tag arrives as a TagRelationModel in the send extra and is saved with PUT or removed
 * with DELETE. Saving sends the huid of each TagUserView in the flow and the trimmed name as JSON
 * through OkHttp, with the stored token as Authorization. Responses come back on OkHttp's worker
 * thread, so toasts and the Realm deletes are posted to the UI thread.
 */
package com.draverel.ehcpa.section.tag.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.NetErrorBean;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsTagActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientPostNewTag;
import com.draverel.ehcpa.section.patient.model.entity.TagBean;
import com.draverel.ehcpa.section.patient.model.entity.TagRelationBean;
import com.draverel.ehcpa.section.tag.model.AddButtonDataBean;
import com.draverel.ehcpa.section.tag.model.DelButtonDataBean;
import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;
import com.draverel.ehcpa.section.tag.model.UserDataBean;
import com.draverel.ehcpa.section.tag.model.ViewBeanStatus;
import com.draverel.ehcpa.section.tag.view.AddButtonView;
import com.draverel.ehcpa.section.tag.view.DelButtonView;
import com.draverel.ehcpa.section.tag.view.TagUserView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TagEditActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_p_edit_tag)
    Toolbar toolbarPEditTag;
    @InjectView(R.id.bt_p_edittag_save)
    TextView btPEdittagSave;
    @InjectView(R.id.tv_p_contract)
    TextView tvPContract;
    @InjectView(R.id.et_test_sendtag)
    EditText etTestSendtag;
    @InjectView(R.id.flow)
    FlowLayout flow;
    @InjectView(R.id.bt_edittag_del)
    Button btEdittagDel;
    @InjectView(R.id.ll_edit_tag)
    LinearLayout llEditTag;

    /**
     * The existing tag from the send extra, set only when isNewTag is false; putChange and
     * deleteTag read its huid to build their URLs.
     */
    private TagRelationModel send;
    /**
     * Kept so the background click handler can call changeUserViewStatus on it; it is replaced
     * each time addDelButton runs.
     */
    private DelButtonView delView;
    /**
     * Read once in onCreate (false when the extra is absent) and consulted on each save to choose
     * between POST and PUT.
     */
    private boolean isNewTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_edit_tag);
        ButterKnife.inject(this);
        isNewTag = getIntent().getBooleanExtra("isNewTag",false);
        // A new tag has no server huid yet, so the delete button is hidden and the members come
        // from the SelectRowBean rows in the data extra.
        if (isNewTag)
        {
            btEdittagDel.setVisibility(View.GONE);
            ArrayList<SelectRowBean> data = (ArrayList<SelectRowBean>) getIntent().getSerializableExtra("data");
            initCircleViewsOverride(data);
        }
        else
        {
            // Editing mode: the name field starts with the tag's current name, and one circle is
            // added for each peer huid.
            send = (TagRelationModel) getIntent().getSerializableExtra("send");
            List<String> peers = send.getPeers();
            etTestSendtag.setText(send.getName());
            initCircleViews(peers);
        }
        // The add and delete views are appended after the member circles; the save methods skip
        // them because they are not TagUserView instances.
        initCircleButtons();
        initListener();
        initFont();
        initToolbar();
    }

    private void initToolbar() {
        toolbarPEditTag.setTitle("");//去掉toolbar的标题
        setSupportActionBar(toolbarPEditTag);//因为是继承自AppCompatActivity所有-》》要调用setSupportActionBar(toolbar)   而不是getActionBar().setHomeButtonEnabled();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回按钮
        toolbarPEditTag.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置返回键的响应
                onBackPressed();
            }
        });
    }

    /**
     * Taps on the surrounding layout go to this activity's onClick. Delete can only be reached in
     * editing mode, because onCreate hides that button for a new tag.
     */
    private void initListener() {
        //屏幕点击事件
        llEditTag.setOnClickListener(this);
        //保存标签
        btPEdittagSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewTag)
                {
                    postNewTag();
                }
                else
                {
                    putChange();
                }
            }
        });
        //删除标签
        btEdittagDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTag();
            }
        });
    }

    /**
     * Collects the huids in flow order. For example, two member circles plus the add and delete
     * views give a two-element list, and a flow with no members still sends an empty list along
     * with the name.
     */
    private void postNewTag() {
        final ArrayList<String> sendList = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            if (child instanceof TagUserView) {
                Log.e("test","child:");
                TagUserView userView = (TagUserView) child;
                // Each TagUserView this activity creates is built from a UserDataBean, so for
                // those circles this cast holds.
                sendList.add(((UserDataBean) userView.bean).huid);
            }
        }
        PatientPostNewTag model = new PatientPostNewTag(sendList, etTestSendtag.getText().toString().trim());
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(model));//转换为json
        Log.e("test",new Gson().toJson(model));
        Request request = new Request.Builder()
                .url("https://api.clinic-app.example/relation/tags/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .post(body)
                .build();

        // The callbacks below run on OkHttp's dispatcher thread, not the UI thread.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);//分配创建
        //开始异步处理
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//失败
                // A network failure is only logged; the screen stays open and save can be pressed
                // again.
                Log.e("test",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求响应
                //获取返回value数据
                Log.e("test", response.toString());
                // An OkHttp response body can be read only once, so it is read into a string
                // before parsing.
                String json = response.body().string();
                NetErrorBean error = new Gson().fromJson(json, NetErrorBean.class);//将json转换为对应类型
                // An empty body parses to null; like a body without errcode, it holds no error.
                if (error == null) error = new NetErrorBean("", 0);
                // Errcode 4160 or 4200 shows the tag-exists toast. This check is separate from the
                // status test below, so the toast and the navigation are decided independently.
                if (error.errcode == 4160||error.errcode==4200) {//标签存在
                    Log.e("test", "tag exist");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(TagEditActivity.this,"标签已存在");
                        }
                    });
                }
                Log.e("test",error.errcode+":"+error.errcode);
                // Only HTTP 201 Created counts as saved: the tag list screen opens with
                // create=true and this activity finishes. Any other status, 200 included, keeps
                // the user here.
                if (response.code() == 201) {//标签成功保存
                    Intent intent = new Intent();
                    intent.setClass(TagEditActivity.this,PatientsContactsTagActivity.class);
                    intent.putExtra("create",true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Deletes the tag named by send's huid on the server and, after a 204 reply, removes its rows
     * from the local Realm store.
     */
    private void deleteTag() {
        Request.Builder builder = new Request.Builder();
        final String huid = send.getHuid();
        Log.e("test","huid:"+huid);
        // Without a huid there is no URL to address, so nothing is sent and no message is shown.
        if (huid==null||TextUtils.isEmpty(huid))
        {
            return;
        }
        final Request request = builder
                .url("https://api.clinic-app.example/relation/tags/"+huid+"/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .delete()
                .build();
        // This call uses the client from OkhttpManager, while the two save paths each build a new
        // OkHttpClient.
        OkhttpManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("test",e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", response.toString());
                String json = response.body().string();
                Log.e("test",json);
                // A 204 reply has no body, so parsing is skipped for it; a non-empty body is
                // parsed only to look for errcode 4160.
                if (!TextUtils.isEmpty(json))
                {
                    NetErrorBean error = new Gson().fromJson(json, NetErrorBean.class);//将json转换为对应类型
                    if (error!=null&&error.errcode == 4160) {//标签存在
                        Log.e("test", "tag exist");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.showCenterToast(TagEditActivity.this,"标签已存在");
                            }
                        });
                    }
                }

                // 204 No Content is the only success status here; every other status shows the
                // delete-failed toast.
                if (response.code() == 204) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(TagEditActivity.this,"删除成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The local removal runs on the UI thread in two separate
                                    // transactions: first the TagRelationBean rows matched on
                                    // tagHuid, then the TagBean rows matched on huid.
                                    Realm realm = UserApplication.getInstance().getRealmInstance();
                                    //删除两个数据库对应数据
                                    realm.beginTransaction();
                                    RealmResults<TagRelationBean> results = realm.where(TagRelationBean.class).contains("tagHuid", huid).findAll();
                                    Log.e("test","results:"+results.size());
                                    results.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    realm.beginTransaction();
                                    RealmResults<TagBean> results2 = realm.where(TagBean.class).contains("huid", huid).findAll();
                                    Log.e("test","results name:"+results2.size());
                                    results2.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    // The caller receives result code 1000 after a successful
                                    // delete; putChange sets the same code after a successful
                                    // edit.
                                    TagEditActivity.this.setResult(1000);
                                    finish();
                                }
                            });
                        }
                    });
                }
                else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(TagEditActivity.this,"删除失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the title text and white text for the title, delete and save controls, so it must run
     * after the fields have been injected.
     */
    private void initFont() {
        tvPContract.setText("标签");
        tvPContract.setTextColor(Color.parseColor("#ffffff"));
        btEdittagDel.setTextColor(Color.parseColor("#ffffff"));
        btPEdittagSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initCircleButtons() {
        addAddButton();
        addDelButton();
    }

    private void addAddButton() {
        AddButtonDataBean bean = new AddButtonDataBean();
        AddButtonView addButtonView = new AddButtonView(this, bean);
        flow.addView(addButtonView);
    }

    private void addDelButton() {
        DelButtonDataBean bean = new DelButtonDataBean();
        delView = new DelButtonView(this, bean);
        flow.addView(delView);
    }

    /**
     * For an existing tag only huid is known per member; initCircleViewsOverride also copies
     * versionCode from each selected row.
     */
    private void initCircleViews(List<String> peers) {
        for (int i = 0; i < peers.size(); i++) {//增加
            UserDataBean dataBean = new UserDataBean();
            dataBean.huid = peers.get(i);
            TagUserView userView = new TagUserView(this, dataBean);
            flow.addView(userView);
            Log.e("test", "add:");
        }
    }

    private void initCircleViewsOverride(List<SelectRowBean> peers) {
        for (int i = 0; i < peers.size(); i++) {//增加
            UserDataBean dataBean = new UserDataBean();
            dataBean.huid = peers.get(i).huid;
            dataBean.versionCode=peers.get(i).versionCode;//版本号！
            TagUserView userView = new TagUserView(this, dataBean);
            flow.addView(userView);
            Log.e("test", "add:");
        }
    }

    /**
     * Handles taps on the background layout. Only the first child of the flow is checked: if it is
     * a TagUserView in EDITABLE status, delView.changeUserViewStatus is called. With no members
     * the first child is the add view, so the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.flow) {
            View child = flow.getChildAt(0);
            if (child instanceof TagUserView) {
                TagUserView user = (TagUserView) child;
                if (user.status == ViewBeanStatus.EDITABLE) {
                    delView.changeUserViewStatus();
                }
            }
        }
    }

    /**
     * A result code of 1000 carries the complete new member list in data. The flow is cleared and
     * rebuilt from that list, and the add and delete views are appended again, which also replaces
     * delView. Any other result code leaves the flow as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            ArrayList<UserDataBean> list = (ArrayList<UserDataBean>) data.getSerializableExtra("data");
            flow.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                UserDataBean bean = list.get(i);
                TagUserView userView = new TagUserView(this, bean);
                flow.addView(userView);
            }
            addAddButton();
            addDelButton();
        }
    }


    /**
     * 保存标签改变
     */
    public void putChange() {
        // Builds the same body as postNewTag, with member huids in flow order and the trimmed
        // name, but sends it with PUT to the URL for send's huid.
        final ArrayList<String> sendList = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            if (child instanceof TagUserView) {
                Log.e("test","child:");
                TagUserView userView = (TagUserView) child;
                sendList.add(((UserDataBean) userView.bean).huid);
            }
        }
        PatientPostNewTag postModel = new PatientPostNewTag(sendList, etTestSendtag.getText().toString().trim());
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(postModel));//转换为json

        Log.e("test",new Gson().toJson(postModel));
        Request.Builder builder = new Request.Builder();
        Request request = builder
                .url("https://api.clinic-app.example/relation/tags/"+send.getHuid()+"/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .put(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);//分配创建
        //开始异步处理
        call.enqueue(new Callback() {
            // A failed PUT is ignored; the screen stays as it was.
            @Override
            public void onFailure(Call call, IOException e) {//失败
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求响应
                //获取返回value数据
                Log.e("test", "put:"+response.toString());
                String json = response.body().string();
                Log.e("test","put:"+json);
                NetErrorBean error = new Gson().fromJson(json, NetErrorBean.class);//将json转换为对应类型
                // An empty body parses to null; like a body without errcode, it holds no error.
                if (error == null) error = new NetErrorBean("", 0);
                // Unlike postNewTag, only errcode 4160 shows the tag-exists toast here.
                if (error.errcode == 4160) {//标签存在
                    Log.e("test", "tag exist");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(TagEditActivity.this,"标签已存在");
                        }
                    });
                }
                Log.e("test",error.errcode+":"+error.errcode);
                // Only HTTP 200 counts as a saved edit. setResult comes before finish so that the
                // caller receives 1000.
                if (response.code() == 200) {
                    setResult(1000);//成功修改
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(TagEditActivity.this,"修改成功");
                        }
                    });
                    finish();
                }
            }
        });

    }

    /**
     * Only calls the superclass; the mode and views set up in onCreate are not refreshed from a
     * new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
