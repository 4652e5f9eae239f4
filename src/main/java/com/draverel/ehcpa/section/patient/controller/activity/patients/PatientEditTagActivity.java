/*
 * Screen for building or editing a group of patients under one tag name, then saving, updating or
 * deleting that tag on the server. Intent extras seed list, where each entry is a patient huid
 * plus a one-character flag, followed by the add tile "addd0" and the remove tile "dele0". The
 * TagAdapter renders list into flow, and its click handlers change list and refresh it. The remove
 * tile toggles canclick, which flips every patient flag between 0 (tap opens the detail screen)
 * and 1 (tap removes the patient). Save posts a new tag, or puts the edited one when isEdit is
 * set; delete removes the tag on the server and from Realm.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.section.entry.model.entity.NetErrorBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientDetailModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientPostNewTag;
import com.draverel.ehcpa.section.patient.model.entity.TagBean;
import com.draverel.ehcpa.section.patient.model.entity.TagRelationBean;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity itself only listens to the save and delete buttons; the other views get their own
 * anonymous listeners.
 */
public class PatientEditTagActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.flow)
    TagFlowLayout flow;
    @InjectView(R.id.et_test_sendtag)
    EditText etTestSendtag;
    @InjectView(R.id.toolbar_p_edit_tag)
    Toolbar toolbarPEditTag;
    @InjectView(R.id.tv_p_contract)
    TextView tvPContract;
    @InjectView(R.id.bt_p_edittag_save)
    TextView btPEdittagSave;
    @InjectView(R.id.ll_edit_tag)
    LinearLayout llEditTag;
    @InjectView(R.id.bt_edittag_del)
    Button btEdittagDel;
    /**
     * Tag passed in as the extra "send". Its huid forms the URL for the update and delete
     * requests, and its peers seed list.
     */
    private TagRelationModel send;
    /**
     * Tiles shown in flow. Every place that fills list appends "addd0" and "dele0" last, and the
     * save code relies on this by dropping the final two entries.
     */
    private List<String> list;
    private TagAdapter<String> adapter;
    /**
     * Flagged huids last chosen in the picker, from the intent or from onActivityResult. When set,
     * the add tile hands these to the picker instead of the tag's peers.
     */
    private List<String> select;
    /**
     * True while delete mode is on, that is, while patient entries carry flag 1.
     */
    private boolean canclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_edit_tag);
        // Views must be injected before the init calls, since all of them use the bound fields.
        ButterKnife.inject(this);
        initListener();
        // initData runs after initListener. The background listener already allows for adapter
        // still being null.
        initData();
        initView();
        initToolbar();
    }

    private void initToolbar() {
        // The toolbar title is blanked, and tvPContract shows the heading text set in initFont.
        toolbarPEditTag.setTitle("");
        setSupportActionBar(toolbarPEditTag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPEditTag.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initView() {
        initFont();
    }

    private void initFont() {
        tvPContract.setText("标签");
        tvPContract.setTextColor(Color.parseColor("#ffffff"));

        btEdittagDel.setTextColor(Color.parseColor("#ffffff"));
        btPEdittagSave.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Seeds list from the extras: a passed tag first, then a non-empty select list, which replaces
     * the tag's entries when present. With neither extra, list and adapter stay null.
     */
    private void initData() {


        send = (TagRelationModel) getIntent().getSerializableExtra("send");
        if (send != null) {
            initTagContent(send);
            etTestSendtag.setText(send.getName());

        }

        // select entries are copied as they are, so they must already end in a flag character.
        select = (List<String>) getIntent().getSerializableExtra("select");
        if (select != null && !select.isEmpty()) {
            list = new ArrayList<>();
            list.addAll(select);
            list.add("addd0");
            list.add("dele0");
            initAdapter();
            flow.setAdapter(adapter);
            // The adapter was just built over this list, so this refresh only re-renders the
            // tiles.
            adapter.notifyDataChanged();

        }
    }


    /**
     * Builds list from the tag's peers and appends flag 0 to each, so every patient starts in
     * normal mode. For example, peers [a1, b2] give [a10, b20, addd0, dele0].
     */
    private void initTagContent(TagRelationModel send) {
        list = new ArrayList<>();
        for (int i = 0; i < send.getPeers().size(); i++) {
            String old = send.getPeers().get(i);
            StringBuffer sb = new StringBuffer(old);
            sb.append("0");
            list.add(sb.toString());
        }
        list.add("addd0");
        list.add("dele0");
        initAdapter();
        flow.setAdapter(adapter);
    }

    /**
     * Each call builds a new adapter over the current list object. Later changes to that list show
     * up only after notifyDataChanged.
     */
    private void initAdapter() {
        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, final String o) {
                CircleImageView iv = new CircleImageView(getApplicationContext());
                iv.setBorderColor(Color.parseColor("#e6e6e6"));
                iv.setBorderWidth(CommonUtils.dip2px(parent.getContext(), 2));
                RelativeLayout rl = new RelativeLayout(getApplicationContext());
                // The 300x300 size is overwritten at once by a 50dp square with 5dp margins. The
                // same params object is set on both the image and its container.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(300, 300);
                params.height = CommonUtils.dip2px(PatientEditTagActivity.this, 50);
                params.width = CommonUtils.dip2px(PatientEditTagActivity.this, 50);
                params.setMargins(CommonUtils.dip2px(PatientEditTagActivity.this, 5), CommonUtils.dip2px(PatientEditTagActivity.this, 5), CommonUtils.dip2px(PatientEditTagActivity.this, 5), CommonUtils.dip2px(PatientEditTagActivity.this, 5));
                iv.setLayoutParams(params);
                // each entry is the patient huid followed by a one-character state flag
                String huid = o.substring(0, o.length() - 1);
                Log.e("test", "hhhhh" + huid);
                // clickble is the flag character. For "ab120", huid is "ab12" and clickble is "0".
                String clickble = o.charAt(o.length() - 1) + "";

                rl.setLayoutParams(params);
                // The two fixed tiles get bundled drawables; only patient tiles go to loadIcon.
                if (TextUtils.equals(o, "addd0")) {
                    Picasso.with(PatientEditTagActivity.this).load(R.drawable.add).into(iv);
                } else if (TextUtils.equals(o, "dele0")) {
                    Picasso.with(PatientEditTagActivity.this).load(R.drawable.subtract).into(iv);
                } else {
                    loadIcon(huid, parent, iv);
                }
                iv.setTag(o);
                if (!TextUtils.equals(o, "addd0")) {
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // remove(Object) drops the first equal entry, so when entries are
                            // duplicated only one goes per tap.
                            list.remove(o);
                            adapter.notifyDataChanged();
                        }
                    });
                } else {
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Result code 1000 is set before the picker opens, so the caller still
                            // sees 1000 if this screen is later closed with back.
                            setResult(1000);
                            Intent intent = new Intent();
                            intent.setClass(PatientEditTagActivity.this, PatientsSelectActivity.class);
                            intent.putExtra("isFromEdit", true);
                            ArrayList<String> send = new ArrayList<>();

                            if (select != null) {
                                // the picker takes bare huids and adds the flag itself
                                for (String selected : select) {
                                    send.add(selected.substring(0, selected.length() - 1));
                                }
                            } else {

                                // With no picker result yet, the tag's peers are used as they
                                // come, without stripping a character.
                                if (PatientEditTagActivity.this.send != null) {
                                    if (PatientEditTagActivity.this.send != null && !PatientEditTagActivity.this.send.getPeers().isEmpty()) {
                                        send.addAll(PatientEditTagActivity.this.send.getPeers());
                                    }
                                }
                            }
                            Log.e("test", "send:" + send.size());
                            intent.putExtra("check", send);
                            // The picker's reply arrives in onActivityResult under result code
                            // 1000.
                            startActivityForResult(intent, 1000);
                        }
                    });
                }
                // Replaces the remove listener set just above, so the remove tile itself is never
                // removed from list.
                if (o.equals("dele0")) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Leaving delete mode resets every patient flag to 0, and entering it
                            // sets every flag to 1. Entries equal to dele0, or containing addd,
                            // are skipped; for example, "ab120" becomes "ab121".
                            if (canclick) {
                                for (int i = 0; i < list.size(); i++) {
                                    String s = list.get(i);
                                    if (!s.equals("dele0") && !s.contains("addd")) {
                                        String newS = s.substring(0, s.length() - 1) + "0";
                                        list.set(i, newS);
                                    }
                                }
                                canclick = false;
                            } else {

                                for (int i = 0; i < list.size(); i++) {
                                    String s = list.get(i);
                                    if (!s.equals("dele0") && !s.contains("addd")) {
                                        String newS = s.substring(0, s.length() - 1) + "1";
                                        list.set(i, newS);
                                    }
                                }
                                canclick = true;
                            }

                            // The rebuild calls getView again, which chooses listeners and dimming
                            // from the new flags.
                            adapter.notifyDataChanged();
                        }
                    });
                }
                // Small badge pinned to the tile's top-right corner, 15dp square. It is attached
                // only to patients in delete mode.
                ImageView icon = new ImageView(getApplicationContext());
                Picasso.with(PatientEditTagActivity.this).load(R.drawable.delete).into(icon);
                RelativeLayout.LayoutParams llP = new RelativeLayout.LayoutParams(100, 100);
                llP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                llP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                llP.height = CommonUtils.dip2px(PatientEditTagActivity.this, 15);
                llP.width = CommonUtils.dip2px(PatientEditTagActivity.this, 15);
                icon.setLayoutParams(llP);
                rl.addView(iv);
                // Only patient tiles get flag-dependent behavior. Flag 0 tiles open the detail
                // screen at full opacity; flag 1 tiles are dimmed, show the badge and keep the
                // remove listener.
                if (!o.contains("addd") && !TextUtils.equals(o, "dele0")) {
                    if (TextUtils.equals(clickble, "0")) {
                        final String finalHuid = huid;
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(PatientEditTagActivity.this, PatientsDetailActivity.class);
                                intent.putExtra("huid", finalHuid);
                                startActivity(intent);
                            }
                        });
                        Log.e("test", "yes");
                        rl.setAlpha(1.0f);
                    } else {
                        Log.e("test", "no:" + o);
                        iv.setAlpha(0.6f);
                        rl.addView(icon);
                    }
                }

                return rl;
            }
        };
    }

    /**
     * Tapping the surrounding layout leaves delete mode, putting every patient flag back to 0.
     */
    private void initListener() {
        btEdittagDel.setOnClickListener(this);
        btPEdittagSave.setOnClickListener(this);
        llEditTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set only on llEditTag, so v.getId() is that layout's id and the
                // default branch runs.
                switch (v.getId()) {
                    case R.id.flow:
                        break;
                    default:
                        if (canclick) {
                            for (int i = 0; i < list.size(); i++) {
                                String s = list.get(i);
                                if (!s.equals("dele0") && !s.contains("addd")) {
                                    String newS = s.substring(0, s.length() - 1) + "0";
                                    list.set(i, newS);
                                }
                            }
                            canclick = false;
                        }
                        // adapter is null when neither tag nor select came in the intent.
                        if (adapter != null)
                            adapter.notifyDataChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_p_edittag_save:
                // isEdit chooses between a PUT on the existing tag and a POST of a new one. Only
                // the new-tag path checks for a non-empty name.
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                if (isEdit) {
                    updateTag();
                } else {

                    // Whenever list exists it holds at least the two fixed tiles, so this check
                    // passes for any filled list.
                    if (list != null && !list.isEmpty()) {
                        if (!TextUtils.isEmpty(etTestSendtag.getText().toString().trim())) {
                            createNewTagOnline();
                        } else {
                            AlertDialogUtils.showCenterToast(this, "标签名不能为空");
                        }
                    }
                }

                break;
            case R.id.bt_edittag_del:
                showConfirmToast();
                // delTagOnline returns without a request when no tag huid is known.
                delTagOnline();
                break;
        }
    }

    private void showConfirmToast() {
    }

    /**
     * Sends an asynchronous DELETE for the tag's huid, using the doctor token as Authorization.
     * The reply is handled on the UI thread.
     */
    private void delTagOnline() {
        Request.Builder builder = new Request.Builder();
        // a group not saved yet has no tag to delete
        final String huid = send == null ? null : send.getHuid();
        Log.e("test", "huid:" + huid);
        if (huid == null || TextUtils.isEmpty(huid)) return;
        Request request = builder.url("https://api.cardio-service.example/relation/tags/" + huid + "/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .delete().build();
        OkhttpManager.getInstance(this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("test", e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", response.toString());
                String content = response.body().string();
                Log.e("test", content);
                // A non-empty body is parsed as NetErrorBean, and errcode 4160 shows a toast. This
                // check is independent of the status check below.
                if (!TextUtils.isEmpty(content)) {
                    NetErrorBean error = new Gson().fromJson(content, NetErrorBean.class);
                    if (error != null && error.errcode == 4160) {
                        Log.e("test", "tag exist");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "标签已存在");
                            }
                        });
                    }
                }


                // Only 204 counts as success. Any other status shows the retry toast, whether or
                // not an error body was present.
                if (response.code() == 204) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "删除成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Local cleanup: relation rows whose tagHuid matches are
                                    // deleted, then tag rows whose huid matches, each in its own
                                    // transaction. After that, result 1000 goes back to the caller
                                    // and the screen closes.
                                    Realm realm = UserApplication.getInstance().getRealmInstance();
                                    realm.beginTransaction();
                                    RealmResults<TagRelationBean> results = realm.where(TagRelationBean.class).equalTo("tagHuid", huid).findAll();
                                    Log.e("test", "results:" + results.size());
                                    results.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    realm.beginTransaction();
                                    RealmResults<TagBean> tagResults = realm.where(TagBean.class).equalTo("huid", huid).findAll();
                                    Log.e("test", "results name:" + tagResults.size());
                                    tagResults.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    setResult(1000);
                                    finish();
                                }
                            });
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "删除失败，请重试");
                        }
                    });

                }
            }
        });
    }

    /**
     * PUTs the edited name and patient huids to the tag's URL, so send must be set. Flags are
     * stripped from every entry except the last two tiles; for example, [a0, b1, addd0, dele0]
     * gives [a, b]. The result of CommonUtils.listRemoveSame is what goes into the body.
     */
    private void updateTag() {
        Log.e("test", "update");
        ArrayList<String> sendList = new ArrayList<>();
        for (int i = 0; i < list.size() - 2; i++) {
            sendList.add(list.get(i).substring(0, list.get(i).length() - 1));
        }
        List<String> unique = CommonUtils.listRemoveSame(sendList);
        sendList.clear();
        sendList.addAll(unique);
        Log.e("test", "unique:" + unique.toString());
        PatientPostNewTag tag = new PatientPostNewTag(unique, etTestSendtag.getText()
                .toString()
                .trim());
        // The body is the Gson JSON of PatientPostNewTag, sent with HttpConstants.MEDIA_TYPE_JSON.
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(tag));
        Log.e("test", new Gson().toJson(tag));
        Request.Builder builder = new Request.Builder();


        Request request = builder.url("https://api.cardio-service.example/relation/tags/" + send.getHuid() + "/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .put(body).build();

        // This request uses a fresh OkHttpClient rather than OkhttpManager's.
        OkHttpClient putClient = new OkHttpClient();

        putClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", "put:" + response.toString());
                String content = response.body().string();
                Log.e("test", "put:" + content);
                NetErrorBean error = new Gson().fromJson(content, NetErrorBean.class);
                // an empty body parses to null
                if (error != null && error.errcode == 4160) {
                    Log.e("test", "tag exist");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "标签已存在");
                        }
                    });
                }
                if (error != null) Log.e("test", error.errcode + ":" + error.errcode);

                // On 200, result 1000 is set and the screen finishes; any other status leaves the
                // screen open.
                if (response.code() == 200) {
                    setResult(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "修改成功");
                        }
                    });

                    finish();
                }
            }
        });

    }

    private String searchFromSql(String name) {

        return "";
    }

    /**
     * Handles the picker's reply. On result 1000, its select list of flagged huids replaces the
     * contents of list, the two tiles are appended again, and select keeps the same list for the
     * next picker launch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("test", "request:" + requestCode);
        Log.e("test", "result:" + resultCode);
        // Other result codes leave list unchanged, for example when the user backs out of the
        // picker.
        if (resultCode == 1000) {

            List<String> select = (List<String>) data.getSerializableExtra("select");
            PatientEditTagActivity.this.select = select;
            list.clear();
            list.addAll(select);
            list.add("addd0");
            list.add("dele0");
            adapter.notifyDataChanged();
        }
    }

    /**
     * POSTs a new tag with the trimmed name and the bare huids from every entry except the last
     * two. Unlike updateTag, duplicates are kept.
     */
    private void createNewTagOnline() {
        ArrayList<String> sendList = new ArrayList<>();
        for (int i = 0; i < list.size() - 2; i++) {
            sendList.add(list.get(i).substring(0, list.get(i).length() - 1));
        }
        PatientPostNewTag tag = new PatientPostNewTag(sendList, etTestSendtag.getText()
                .toString()
                .trim());
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(tag));
        Log.e("test", new Gson().toJson(tag));
        Request request = new Request.Builder().url("https://api.cardio-service.example/relation/tags/")
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(this).getToken())
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("test", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", response.toString());

                String string = response.body().string();
                // An empty body parses to null, so the errcode checks below are skipped for it.
                NetErrorBean error = new Gson().fromJson(string, NetErrorBean.class);
                // an empty body parses to null
                if (error != null && error.errcode == 4160) {
                    Log.e("test", "tag exist");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(PatientEditTagActivity.this, "标签已存在");
                        }
                    });
                }
                if (error != null) Log.e("test", error.errcode + ":" + error.errcode);

                // Status 201 opens the tag list with the extra create and closes this screen. The
                // errcode toast above is checked separately, not as an alternative to this branch.
                if (response.code() == 201) {
                    Intent intent = new Intent();
                    intent.setClass(PatientEditTagActivity.this, PatientsContactsTagActivity.class);
                    intent.putExtra("create", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * Looks up the patient in Realm on the UI thread and loads an image URL built from the stored
     * model's huid. With no match the tile stays blank; an empty value gets the bundled icon; a
     * failed download also falls back to that icon.
     */
    private void loadIcon(final String huid, final ViewGroup parent, final ImageView ic) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Realm realm = UserApplication.getInstance().getRealmInstance();
                RealmResults<PatientDetailModel> models = realm.where(PatientDetailModel.class).equalTo("huid", huid).findAll();
                Log.e("test", "huid:" + huid);

                // Only the first matching model is used when several share the huid.
                if (models.size() > 0) {
                    final String image_url = models.get(0).getHuid();

                    if (TextUtils.isEmpty(image_url)) {
                        Picasso.with(PatientEditTagActivity.this).load(R.drawable.icon).into(ic);
                    } else {
                        Picasso.with(parent.getContext()).load("http://api.cardio-service.example/file/" + image_url + ".jpg").into(ic, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                Log.e("test", "sc");
                            }

                            @Override
                            public void onError() {
                                Log.e("test", "fa");
                                Picasso.with(PatientEditTagActivity.this).load(R.drawable.icon).into(ic);
                            }
                        });
                    }
                    Log.e("test", "iccc");
                }
            }
        });
    }
}
