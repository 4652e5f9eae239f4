/*
 * Lets the user edit the tags of one patient contact, identified by the "huid" intent extra. A
 * listener is registered on the application's main activity; when it fires, the contact's tags are
 * loaded through Retrofit and Rx. That load builds a checklist of all known tags
 * (bottomTagsNameList) with the contact's tags checked, and shows the checked names in the
 * TagGroup. Checklist toggles, flow-layout selections and typed tags all rebuild topTagsNameList,
 * with typed tags (appendList) kept last, and push it to the TagGroup. Saving splits the group's
 * tags into known ones, sent by a huid looked up in Realm, and new names, then POSTs them as JSON
 * with OkHttp.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientAddBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.PostAddTagBean;
import com.draverel.ehcpa.section.patient.model.entity.RealmTagModel;
import com.draverel.ehcpa.section.patient.model.entity.TagBean;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PatientAssignTagActivity extends AppCompatActivity implements View.OnClickListener{


    @InjectView(R.id.tag_group_p_add_tag)
    TagGroup tagGroupPAddTag;

    @InjectView(R.id.tag_flowlayout_p_add_tag)
    TagFlowLayout tagFlowlayoutPAddTag;
    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    /**
     * Flow-layout adapter backed by the list field.
     */
    private TagAdapter adapter;
    @InjectView(R.id.bt_p_edittag_save)
    TextView btPEdittagSave;
    private List<String> list;
    /**
     * Checklist rows: every known tag name, with whether it is selected for this contact.
     */
    private List<PatientAddBean> bottomTagsNameList;
    @InjectView(R.id.add_lv)
    ListView addLv;
    private innerAdapter innerAdapter;
    /**
     * Names shown in the tag group: checked known tags first, then typed ones.
     */
    private List<String> topTagsNameList;
    private BaseAdapter checkAdapter;
    private String mUrl;

    /**
     * Progress dialog used by both the load and the save; each request creates a new one before
     * showing it.
     */
    private DialogUtils dialog;
    private String mHuid;
    /**
     * Tags typed directly into the tag group, kept apart so every rebuild of topTagsNameList can
     * put them last.
     */
    private ArrayList<String> appendList;




    /**
     * Order matters: views must be injected before initData, which styles the save button and sets
     * its listeners, and initView needs the list that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_add_tag);
        ButterKnife.inject(this);
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        tagGroupPAddTag.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tagGroup, String tag) {
                appendList.add(tag);
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {
                // Unchecks every checklist row whose name equals the removed tag, so its checkbox
                // matches the tag group, and drops the tag from the lists the group is rebuilt from.
                topTagsNameList.remove(tag);
                appendList.remove(tag);
                for (int i = 0; i <bottomTagsNameList.size() ; i++) {
                    if(TextUtils.equals(bottomTagsNameList.get(i).tag,tag)){
                        bottomTagsNameList.get(i).isChecked =false;
                    }
                    innerAdapter.notifyDataSetChanged();
                }

            }
        });



        // Rebuilds the top list from scratch on each selection change: the selected flow-layout
        // strings, looked up by position in list, followed by the typed tags. Anything else
        // topTagsNameList held is dropped.
        tagFlowlayoutPAddTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                topTagsNameList.clear();
                for (Integer i : selectPosSet) {
                    topTagsNameList.add(list.get(i));
                    Log.e("test","append:"+i);


                }
                topTagsNameList.addAll(appendList);
                tagGroupPAddTag.setTags(topTagsNameList);

            }
        });

    }

    /**
     * Each flow-layout entry is inflated from R.layout.tv, with its string used as both the text
     * and the view tag.
     */
    private void initView() {
        adapter = new TagAdapter(list) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) View.inflate(parent.getContext(), R.layout.tv,null);
                tv.setText((String)o);
                tv.setTag(o);
                return tv;
            }
        };
        tagFlowlayoutPAddTag.setAdapter(adapter);

    }

    /**
     * The contact's own tags are not loaded here directly; they load only when the registered
     * refresh callback runs initDataFromServerRx.
     */
    private void initData() {
        MainActivity mainActivity = UserApplication.mainActivity;
        mainActivity.fetchTagsDataFromServer();
        mainActivity.setOnTagDataRefreshListener(new MainActivity.OnTagsDataRefreshListener() {
            @Override
            public void onTagsDataRefresh(List<TagRelationModel> body) {
                initDataFromServerRx();
            }
        });

        // huid identifies the contact for both the Retrofit detail fetch and the POST URL built
        // below.
        mHuid = getIntent().getStringExtra("huid");
        bottomTagsNameList = new ArrayList<>();
        list = new ArrayList<>();
        topTagsNameList = new ArrayList<>();
        appendList = new ArrayList<>();

        mUrl = "https://api.service.example/relation/contacts/" + mHuid + "/tags/";
        btPEdittagSave.setTextColor(Color.parseColor("#ffffff"));


        btPEdittagSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // submitTag commits any text still being typed into the group as a tag, so that
                // getTags inside commitContent includes it.
                tagGroupPAddTag.submitTag();
                // Exceptions thrown while building or sending the request are caught here and
                // shown as a failure toast. Network errors and server replies arrive later, in the
                // OkHttp callback.
                try {
                    commitContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertDialogUtils.showCenterToast(PatientAssignTagActivity.this,"保存失败");
                }


            }
        });

        initToolbar();





    }



    /**
     * The request runs on an io thread. The later subscribeOn puts doOnSubscribe, and so the
     * dialog creation, on the main thread. doOnNext and the subscriber both run on the main
     * thread, so sortTagNamesList finishes rebuilding the lists before the views are refreshed.
     */
    private void initDataFromServerRx() {

       final Observable<Response<PatientContactModel>> obv = getObv();
        obv.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {//订阅之前做的动作
                    @Override
                    public void call() {
                        dialog = new DialogUtils();
                        dialog.showProgressDialog(PatientAssignTagActivity.this);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Response<PatientContactModel>>() {
                    @Override
                    public void call(Response<PatientContactModel> patientContactModelResponse) {
                        // Replaces both list fields with new instances built from the response.
                        sortTagNamesList(patientContactModelResponse.body());
                    }
                })
                .subscribe(new Action1<Response<PatientContactModel>>() {
            @Override
            public void call(Response<PatientContactModel> patientContactDetailBean) {



                dialog.dismisProgressDialog();
                //这里是为了让flowLayout显示上面已经选中的标签
                tagGroupPAddTag.setTags(topTagsNameList);
                // The checklist adapter is created on the first load and only notified afterwards.
                // It reads bottomTagsNameList through the field, so it picks up the new instance
                // from sortTagNamesList.
                if (innerAdapter == null) {
                    innerAdapter = new innerAdapter();
                    addLv.setAdapter(innerAdapter);
                }else {
                    innerAdapter.notifyDataSetChanged();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error the dialog closes and the lists and views stay as they were.
                dialog.dismisProgressDialog();
                throwable.printStackTrace();

            }
        });
    }

    /**
     * Makes one unchecked row per globally known tag, then checks each row whose name matches one
     * of the contact's tags and copies that name into topTagsNameList in checklist order. Example:
     * known tags [A, B, C] and contact tags [C, A] give rows A checked, B unchecked, C checked,
     * and a top list of [A, C]. A name the contact holds twice is added twice.
     */
    private void sortTagNamesList(PatientContactModel model) {

        // This local list shadows the field of the same name; it holds the contact's tag models,
        // not the flow-layout strings.
        List<RealmTagModel> list = model.getTags();
        topTagsNameList = new ArrayList<>();
        bottomTagsNameList = new ArrayList<>();

        List<TagRelationModel> allTaglist = GlobalDoctorData.getInstance(getApplicationContext()).tagsList;
        Log.e("test","exc:"+allTaglist.size());

        if(allTaglist != null && !allTaglist.isEmpty()){
            for (int i = 0; i < allTaglist.size(); i++) {
                PatientAddBean checkBean = new PatientAddBean();
                checkBean.isChecked = false;
                checkBean.tag = allTaglist.get(i).getName();
                bottomTagsNameList.add(checkBean);
            }
        }

        for (int i = 0; i < bottomTagsNameList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if(TextUtils.equals(list.get(j).getName(),bottomTagsNameList.get(i).tag)){
                    PatientAddBean checkBean = bottomTagsNameList.get(i);
                    checkBean.isChecked = true;
                    topTagsNameList.add(checkBean.tag);
                }
            }

        }


    }

    /**
     * Returns the detail request as an Observable; nothing is sent until initDataFromServerRx
     * subscribes to it.
     */
    private Observable<Response<PatientContactModel>> getObv() {
        Observable<Response<PatientContactModel>> obv =
                RetrofitUtils.getInstance(getApplicationContext())
                        .getNetService().
                        fetchSinglePatientDetailInfo(mHuid,GlobalDoctorData.getInstance(this).getToken()+"","contact");

        return obv;

    }

    /**
     * The toolbar's own title is blanked because the layout's TextView shows the title; the up
     * arrow simply acts as back.
     */
    private void initToolbar() {
        toolbarPReport.setTitle("");
        setSupportActionBar(toolbarPReport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvPReportTitle.setTextColor(Color.parseColor("#ffffff"));
        toolbarPReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Replaces the group's tags with all flow-layout strings and redraws the flow layout.
        tagGroupPAddTag.setTags(list);
        adapter.notifyDataChanged();
    }




    /**
     * Checklist with one row per bottomTagsNameList entry. getItem returns null and getItemId
     * returns 0, so rows can only be reached by indexing the list directly.
     */
    class innerAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return bottomTagsNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is ignored, so each row gets
            // its own listener bound to its own position.
            View v = View.inflate(parent.getContext(),R.layout.item_select_list,null);
            TextView tvName = (TextView) v.findViewById(R.id.tv_item_patient_contracts_name);
            tvName.setText(bottomTagsNameList.get(position).tag);
            CheckBox cb = (CheckBox) v.findViewById(R.id.cb_select);
            // The saved state is applied before the listener is attached, so restoring it does not
            // fire onCheckedChanged.
            cb.setChecked(bottomTagsNameList.get(position).isChecked);
            v.findViewById(R.id.iv_item_patient_contracts_icon).setVisibility(View.GONE);
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(isChecked){
                        bottomTagsNameList.get(position).isChecked = true;
                        // The contains check keeps a name from being listed twice; typed tags are
                        // then moved behind it. Example: with top [A, x] and typed [x], checking B
                        // gives [A, x, B] and then [A, B, x].
                        if(!topTagsNameList.contains(bottomTagsNameList.get(position).tag)){
                            topTagsNameList.add(bottomTagsNameList.get(position).tag);

                            //把自定义添加的标签放在其他标签的后面
                            topTagsNameList.removeAll(appendList);
                            topTagsNameList.addAll(appendList);

                            tagGroupPAddTag.setTags(topTagsNameList);
                        }
                    }else{
                        bottomTagsNameList.get(position).isChecked = false;
                        // Unchecking removes the name, re-appends the typed tags last and redraws
                        // the group; if the name is not listed, nothing is redrawn.
                        if(topTagsNameList.contains(bottomTagsNameList.get(position).tag)){

                            topTagsNameList.remove(bottomTagsNameList.get(position).tag);
                            //把自定义添加的标签放在其他标签的后面
                            topTagsNameList.removeAll(appendList);
                            topTagsNameList.addAll(appendList);

                            tagGroupPAddTag.setTags(topTagsNameList);
                        }
                    }
                }
            };

            cb.setOnCheckedChangeListener(listener);



            return v;
        }
    }


    /**
     * Splits the group's current tags. A name matching a known tag is sent under tags, as the huid
     * of the first Realm TagBean with that exact tagName; any other name goes under names as a new
     * tag. Example: group [A, new], with only A known, gives tags [huid of A] and names [new].
     */
    private void commitContent() {
        PostAddTagBean bean = new PostAddTagBean();
        bean.names = new ArrayList<>();//自定义的
        bean.tags = new ArrayList<>();//已有的

        String[] tags = tagGroupPAddTag.getTags();
        List<TagRelationModel> tagsList = GlobalDoctorData.getInstance(getApplicationContext()).tagsList;
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i <tagsList.size() ; i++) {
            stringList.add(tagsList.get(i).getName());
        }

        Log.e("test","slist:"+stringList.toString());

        for (int i = 0; i < tags.length; i++) {

            if(stringList.contains(tags[i])){

                // The tag of exactly this name; the huid comes from the first result.
                RealmResults<TagBean> tagBeans = UserApplication.getInstance().getRealmInstance().where(TagBean.class).equalTo("tagName",tags[i]).findAll();

                // get(0) needs at least one matching Realm row; an empty result throws, and the
                // save button's catch turns that into a failure toast.
                String huid = tagBeans.get(0).realmGet$huid();
                Log.e("test","result:"+tagBeans.size());

                bean.tags.add(huid);

            }else {

                bean.names.add(tags[i]);
            }


        }
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON,json);
        Log.e("test",json);

        Request.Builder builder = new Request.Builder();
        Log.e("test",mUrl);
        // The POST carries the token in the Authorization header and the JSON body. The dialog
        // opens only after the request is built, so a failure while building leaves no dialog
        // open.
        Request request = builder.url(mUrl).addHeader("Authorization",""+GlobalDoctorData.getInstance(this).getToken()).post(body).build();
        dialog = new DialogUtils();
        dialog.showProgressDialog(this);

        // Both callbacks run on an OkHttp background thread, so dialog and toast work is posted
        // with runOnUiThread.
        OkhttpManager.getInstance(this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("test",e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismisProgressDialog();

                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("test",response.toString());
                // string() consumes the body; it is read here only for the log, and the result
                // check below uses the status code alone.
                Log.e("test",response.body().string());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismisProgressDialog();
                        // Only status 200 counts as success and closes the screen. Any other code,
                        // including other 2xx codes, keeps the screen open and shows a failure
                        // toast.
                        if(response.code() == 200){
                            AlertDialogUtils.showCenterToast(PatientAssignTagActivity.this,"保存成功");
                            finish();
                        }else{
                            AlertDialogUtils.showCenterToast(PatientAssignTagActivity.this,"保存失败");
                        }

                    }
                });

            }
        });

    }
}
