/*
 * Lets the user pick contacts for a group. A background thread sorts the shared contact list and
 * turns it into PatientSelectBean rows, and huids passed in the "check" extra are marked enabled
 * and locked. A BaseAdapter then shows each row with a pinyin index letter, avatar and checkbox.
 * Checking a row adds its avatar to llPSelectSearchview, tracked in map by row position;
 * unchecking the row or tapping the avatar removes it. Save collects the checked huids plus the
 * passed-in ones, each with "0" appended. It then either returns them to the caller with result
 * code 1000 or opens PatientEditTagActivity.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientDetailModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientSearchCbBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientSelectBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 用于编辑分组时，选择联系人的页面
 */
public class PatientsSelectActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.toolbar_p_select)
    Toolbar toolbarPSelect;
    @InjectView(R.id.tv_p_select)
    TextView tvPSelect;
    @InjectView(R.id.ll_p_select_searchview)
    LinearLayout llPSelectSearchview;
    @InjectView(R.id.lv_p_select)
    ListView lvPSelect;
    @InjectView(R.id.qib_p_contract)
    QuickIndexBar qibPContract;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;
    // no rows until the background thread has built them; saving before then sends none
    private ArrayList<PatientSelectBean> mCbDatas = new ArrayList<>();
    /**
     * Rebuilt on each save click from the checked rows and the enableList entries; null until the
     * first save.
     */
    private ArrayList<String> huids;
    /**
     * Holds the most recently created header avatar; each check replaces it, while the per-row
     * avatars live in map.
     */
    private CircleImageView icon;
    private List<PatientContactModel> mPatientContractList;
    /**
     * Header avatars keyed by row position; the same position is set as the avatar's tag so a tap
     * can find its own entry.
     */
    private HashMap<Integer, View> map;
    /**
     * Created on the UI thread once the rows are built; null until then.
     */
    private BaseAdapter listAdapter;
    /**
     * From the isFromEdit extra, defaulting to false; decides whether save returns a result or
     * opens a new tag page.
     */
    private boolean isFromEdit;
    /**
     * huids already in the group, from the "check" extra; null when the extra is absent, and every
     * use here checks for that.
     */
    private ArrayList<String> enableList;
    private int ivIndex = 0;
    private ArrayList<PatientSearchCbBean> mDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patients_select);
        ButterKnife.inject(this);
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        enableList = (ArrayList<String>)getIntent().getSerializableExtra("check");
        if (enableList!=null){
            Log.e("test","enable size:" +enableList.size());
        }
        initData();
        initView();
        initFont();
    }

    /**
     * Marks each row whose huid equals any entry of enableList, comparing every pair (rows times
     * entries); TextUtils.equals treats two nulls as equal. Runs on the background thread before
     * the adapter exists, so no refresh is needed.
     */
    private void initEnable() {
        if (enableList == null) {
            return;
        }
        for (int i = 0; i < enableList.size(); i++) {
            for (int j = 0; j < mCbDatas.size(); j++) {
                Log.e("test",enableList.get(i) + ">>>" + String.valueOf(mCbDatas.get(j)));
                if (TextUtils.equals(enableList.get(i),mCbDatas.get(j).getHuid())){
                    mCbDatas.get(j).setEnable(true);
                    Log.e("test","enable:");
                }
            }
        }
    }

    private void initFont() {
        tvPSelect.setText("选择联系人");
        tvPSelect.setTextColor(Color.parseColor("#ffffff"));
        btPSelectSave.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initData() {
        // The try covers only the synchronous part, fetching and checking the list; exceptions
        // thrown inside the started thread are not caught here.
        try {
            map = new HashMap<>();
            mPatientContractList = PatientsContactsListActivity.getContactsList();
            // With no contacts no thread starts, and the list view never gets an adapter.
            if (!mPatientContractList.isEmpty()) {
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Sorts the shared list in place by PatientContactModel's natural
                                // ordering, so row order and index letters follow that ordering.
                                Collections.sort(mPatientContractList);

                                // A fresh list replaces the field with one bean per contact in
                                // sorted order, so row position i matches contact i.
                                mCbDatas = new ArrayList<>();
                                for (int i = 0; i < mPatientContractList.size(); i++) {
                                    PatientSelectBean bean = new PatientSelectBean();
                                    bean.setLast_name(mPatientContractList.get(i).getName());
                                    bean.setHuid(mPatientContractList.get(i).getHuid());
                                    mCbDatas.add(bean);
                                }
                                initEnable();
                                Log.e("test", "cb:" + mCbDatas.size());
                                // The adapter is built and attached on the UI thread, since views
                                // may only be touched there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listAdapter = new BaseAdapter() {
                                            @Override
                                            public int getCount() {
                                                return mCbDatas.size();
                                            }

                                            // No item or id is offered; rows are reached through
                                            // mCbDatas by position instead.
                                            @Override
                                            public Object getItem(int position) {
                                                return null;
                                            }

                                            @Override
                                            public long getItemId(int position) {
                                                return 0;
                                            }

                                            @Override
                                            public View getView(final int position, View convertView, final ViewGroup parent) {
                                                // A new row is inflated on every call and
                                                // convertView is not reused, so the listeners below
                                                // always start on a view with no earlier state.
                                                View view = View.inflate(parent.getContext(), R.layout.item_select_list, null);
                                                TextView tv_index = (TextView) view.findViewById(R.id.tv_index);
                                                final TextView tv_name = (TextView) view.findViewById(R.id.tv_item_patient_contracts_name);
                                                final CircleImageView icon = (CircleImageView) view.findViewById(R.id.iv_item_patient_contracts_icon);
                                                final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_select);
                                                final PatientSelectBean bean = mCbDatas.get(position);
                                                // The checked state is restored before the change
                                                // listener below is attached, so restoring it does
                                                // not fire onCheckedChanged and add a second avatar.
                                                cb.setChecked(bean.isChecked());
                                                // Rows already in the group are locked: neither the
                                                // checkbox nor the row responds, and the checkbox
                                                // gets a gray background.
                                                if (bean.isEnable()){
                                                    cb.setClickable(false);
                                                    view.setClickable(false);
                                                    cb.setBackground(getResources().getDrawable(R.drawable.gray));
                                                    Log.e("test","cotains");
                                                }
                                                // Tapping the row toggles the checkbox, which then
                                                // runs the same change listener as tapping the box
                                                // itself.
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (cb.isChecked()) {
                                                            cb.setChecked(false);
                                                        } else {
                                                            cb.setChecked(true);
                                                        }
                                                    }
                                                });
                                                // setting a listener makes the row clickable again
                                                view.setClickable(!bean.isEnable());

                                                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                        // Fetches the bean again by the captured position;
                                                        // it is the same object as the row's bean.
                                                        PatientSelectBean bean = mCbDatas.get(position);
                                                        if (isChecked) {
                                                            String huid = bean.getHuid();
                                                            // Each check creates a new avatar view for the
                                                            // header bar and starts loading the contact's
                                                            // picture into it.
                                                            PatientsSelectActivity.this.icon = new CircleImageView(getApplicationContext());
                                                            loadIcon(huid,parent,PatientsSelectActivity.this.icon);
                                                            PatientsSelectActivity.this.icon.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // The tag holds the row position set below, which is
                                                                    // also this avatar's key in map.
                                                                    int tag = (int) v.getTag();
                                                                    Log.e("test", "tag:" + tag);
                                                                    ImageView view = (ImageView) map.get(tag);
                                                                    llPSelectSearchview.removeView(view);
                                                                    map.remove(tag);
                                                                    // Clearing the flag and refreshing redraws the row
                                                                    // with an empty box. The new row's listener is
                                                                    // attached after setChecked, so the uncheck branch
                                                                    // does not run again.
                                                                    bean.setChecked(false);
                                                                    listAdapter.notifyDataSetChanged();
                                                                }
                                                            });
                                                            // The 300 by 300 given to the constructor is
                                                            // replaced by 50 dp for both sides, converted to
                                                            // pixels by dip2px.
                                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
                                                            params.height = CommonUtils.dip2px(PatientsSelectActivity.this,50);
                                                            params.width = CommonUtils.dip2px(PatientsSelectActivity.this, 50);
                                                            PatientsSelectActivity.this.icon.setLayoutParams(params);
                                                            llPSelectSearchview.addView(PatientsSelectActivity.this.icon);
                                                            // The row position serves as both the tag and the
                                                            // map key, linking the avatar back to its row.
                                                            PatientsSelectActivity.this.icon.setTag(position);
                                                            map.put(position, PatientsSelectActivity.this.icon);
                                                            bean.setChecked(true);
                                                            listAdapter.notifyDataSetChanged();
                                                        } else {
                                                            // Removes this row's avatar from the bar and from
                                                            // map, clears the bean's flag and redraws the list.
                                                            llPSelectSearchview.removeView(map.get(position));
                                                            map.remove(position);
                                                            bean.setChecked(false);
                                                            listAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });

                                                // The row's tag is its huid as a string; a null huid
                                                // becomes "null".
                                                view.setTag(bean.getHuid()+"");
                                                Log.e("test", "huid:" +bean.getHuid());
                                                String currentLetter = mCbDatas.get(position).getLast_name();
                                                // Only the first character of the name's pinyin is
                                                // used as the index letter.
                                                currentLetter = PinyinUtil.getPinyin(currentLetter).charAt(0) + "";
                                                String letter = null;
                                                // The letter shows on the first row and wherever the
                                                // first pinyin letter differs from the previous
                                                // row's. For example, pinyin Li, Liu, Wang gives L
                                                // on row 0, no header on row 1 and W on row 2.
                                                if (position == 0) {
                                                    letter = currentLetter;
                                                } else {
                                                    String preLetter = PinyinUtil.getPinyin(mCbDatas.get(position - 1).getLast_name()).charAt(0) + "";
                                                    if (!TextUtils.equals(preLetter, currentLetter)) {
                                                        letter = currentLetter;
                                                        Log.e("test", "equal");
                                                    }
                                                }
                                                tv_index.setText(letter);
                                                tv_index.setVisibility(letter == null ? View.GONE : View.VISIBLE);

                                                String huid = mCbDatas.get(position).getHuid();
                                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache", huid);

                                                tv_name.setText(mCbDatas.get(position).getLast_name());
                                                // Loads this row's picture into the row's own image
                                                // view, not the header avatar field.
                                                loadIcon(huid,parent,icon);

                                                return view;
                                            }
                                        };
                                        lvPSelect.setAdapter(listAdapter);
                                    }
                                });

                            }
                        }

                ).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "null exception");
        }
    }

    /**
     * Always does its work on the UI thread, whichever thread calls it; the image view is left
     * unchanged when no stored detail exists for the huid.
     */
    private void loadIcon(final String huid,final ViewGroup p,final ImageView ic) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Realm realmInstance = UserApplication.getInstance().getRealmInstance();
                // The stored detail of exactly this huid; only the first result is used.
                RealmResults<PatientDetailModel> models = realmInstance.where(PatientDetailModel.class).equalTo("huid", huid).findAll();
                if (models.size() >0) {
                    // The image address is built from the stored model's huid field; an empty
                    // value falls back to the bundled icon.
                    String image_url = models.get(0).getHuid();
                    if (TextUtils.isEmpty(image_url)) {
                        Picasso.with(PatientsSelectActivity.this).load(R.drawable.icon).into(ic);
                    } else {
                        // Picasso loads asynchronously; on failure the callback falls back to the
                        // bundled icon.
                        Picasso.with(p.getContext()).load("http://api.patient-portal.example/file/" + image_url + ".jpg").into(ic, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                Log.e("test","sc");
                            }

                            @Override
                            public void onError() {
                                Log.e("test","fa");
                                Picasso.with(PatientsSelectActivity.this).load(R.drawable.icon).into(ic);
                            }
                        });
                        Log.e("test", "iccc");
                    }
                }
            }
        });
    }

    private void initView() {
        initListener();
    }

    private void initListener() {
        btPSelectSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered; it builds the result once, then branches on
        // isFromEdit.
        switch (v.getId()) {
            case R.id.bt_p_select_save:
                Intent intent = initIntentWithData();
                if (isFromEdit) {
                    skipBack2Edit(intent);
                } else {
                    openNewEditPage(intent);
                }
                break;
        }
    }

    @NonNull
    private Intent initIntentWithData() {
        Intent intent = new Intent();
        huids = new ArrayList<>();
        // Example: checked rows with huids 12 and 34 and enableList [56] give [120, 340, 560], the
        // checked ones first and then the locked ones, each with "0" appended.
        for (int i = 0; i < mCbDatas.size(); i++) {
            PatientSelectBean bean = mCbDatas.get(i);
            if (bean.isChecked()){
                String huid = bean.getHuid() + "0";
                huids.add(huid);
            }
        }
        ArrayList<String> appendList = new ArrayList<>();
        if (enableList!=null) {
            for (int i = 0; i < enableList.size(); i++) {
                String temp = enableList.get(i);
                StringBuffer sb = new StringBuffer(temp);
                sb.append("0");
                appendList.add(sb.toString());
            }
        }
        huids.addAll(appendList);
        // Both destinations receive the list as the "select" extra.
        intent.putExtra("select", huids);
        return intent;
    }

    /**
     * 从新增转入
     */
    private void openNewEditPage(Intent intent) {
        // The null and empty cases show the same toast and keep the page open. Because locked
        // entries are included, a group with existing members passes this check without any new
        // selection.
        if (huids == null) {
            AlertDialogUtils.showCenterToast(this, "请选择至少一个联系人");
        }else if (huids.isEmpty()){
            AlertDialogUtils.showCenterToast(this, "请选择至少一个联系人");
        }
        else {

            intent.setClass(this, PatientEditTagActivity.class);
            intent.putExtra("isNewTag", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 从编辑转入
     */
    private void skipBack2Edit(Intent intent) {
        // Returns result code 1000 with the "select" extra to the starting activity and closes
        // this page, even when nothing is checked.
        setResult(1000, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void useless() {
    }

}
