/*
 * Lets the user filter the shared contact list by typing. Each text change runs a substring match
 * on contact names on a background thread and collects the matches into mSearchList. After a 300
 * ms delay, the current matches are handed to a TinyAdapter on the UI thread. The list view is
 * hidden while there are no matches and shown again once one is found. Tapping a result opens
 * PatientsDetailActivity with that contact, and the toolbar's navigation button goes back.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 搜索联系人的页面
 */
public class PatientsSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.inject in initView; null before that call.
     */
    @InjectView(R.id.lv_p_search)
    ListView lvPSearch;
    @InjectView(R.id.et_patient_search)
    EditText etPatientSearch;
    @InjectView(R.id.toolbar_patient_search)
    Toolbar toolbarPatientSearch;
    /**
     * Current matches, and also the lock shared by the search threads and the adapter refresh on
     * the UI thread.
     */
    ArrayList<PatientContactModel> mSearchList;
    List<PatientContactModel> mAllContactsList ;
    private TinyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first so mSearchList exists before any listener can fire. initListener
        // comes last because etPatientSearch stays null until initView injects it.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        etPatientSearch.addTextChangedListener(new PatientSearchTextWatcher());
    }

    private void initData() {
        mSearchList = new ArrayList<>();
        // The list object PatientsContactsListActivity exposes; here it is only read, from the
        // search threads.
        mAllContactsList = PatientsContactsListActivity.getContactsList();
    }

    private void initView() {
        setContentView(R.layout.activity_patients_search);
        // Injection has to follow setContentView so the ids resolve, and has to precede
        // initToolbar and initListView, which use the injected fields.
        ButterKnife.inject(this);
        initToolbar();
        initListView();
    }

    /**
     * 联系人被点击
     */
    private void initListView() {
        lvPSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast depends on the adapter having stored the row's PatientContactModel as
                // the row view's tag.
                PatientContactModel model = (PatientContactModel) view.getTag();
                Intent intent = new Intent();
                intent.setClass(PatientsSearchActivity.this,PatientsDetailActivity.class);
                // The detail page receives both the contact's huid and the whole model.
                intent.putExtra("huid", model.getHuid());
                intent.putExtra("data",model);
                startActivity(intent);
            }
        });
    }

    private void initToolbar() {
        // An empty title keeps the toolbar from showing the activity label. The up arrow's clicks
        // are routed to onClick below.
        toolbarPatientSearch.setTitle("");
        setSupportActionBar(toolbarPatientSearch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPatientSearch.setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only a view without an id leads back; any other id falls through and does nothing.
            case View.NO_ID:
                onBackPressed();
                break;
        }
    }

    /**
     * 搜索实现
     */
    class PatientSearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Every text change starts its own thread; clearing mSearchList first makes the
            // results reflect only the current text. The threads take turns on mSearchList, and
            // the UI thread reads it under the same lock.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (mSearchList) {
                        mSearchList.clear();
                        // Empty text skips the search, so mSearchList stays empty and the next
                        // step hides the list.
                        if (s.length() > 0) {
                            searchFromMemory(s);
                        }
                        // Checked while still holding the lock, so the hide decision uses this
                        // run's own result.
                        if (mSearchList.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lvPSearch.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }).start();
        }

        /**
         * 在数据源中搜索
         */
        private void searchFromMemory(CharSequence s) {
            for (int i = 0; i < mAllContactsList.size(); i++) {
                final PatientContactModel bean = mAllContactsList.get(i);
                String name = bean.getName();
                // String.contains is a case-sensitive substring test; for example "an" matches
                // "Hannah" but not "Anna".
                if (name.contains(s)) {
                    mSearchList.add(bean);
                    // One UI task is queued per match, so n matches queue n tasks, and each later
                    // schedules its own adapter refresh.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the list again if an earlier search hid it, but only if
                            // matches are still present when this task runs.
                            if (lvPSearch.getVisibility() == View.GONE && !mSearchList.isEmpty()) {
                                lvPSearch.setVisibility(View.VISIBLE);
                            }
                            Log.e("test","list insert" +bean.getName());
                            new Thread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The 300 ms wait happens off the UI thread; the
                                            // refresh itself is then posted back to it.
                                            SystemClock.sleep(300);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    synchronized (mSearchList) {
                                                        // The first refresh creates the adapter with a copy
                                                        // of the matches and attaches it. Later refreshes
                                                        // reuse it through reload.
                                                        if (adapter == null) {
                                                            adapter = new TinyAdapter(new ArrayList<>(mSearchList), TinyAdapter.MODE_NORMAL);
                                                            lvPSearch.setAdapter(adapter);
                                                            lvPSearch.setVisibility(View.VISIBLE);
                                                        } else {
                                                            adapter.reload(mSearchList);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                            ).start();
                            Log.e("test","list size:" + mSearchList.size());
                        }
                    });
                }
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
