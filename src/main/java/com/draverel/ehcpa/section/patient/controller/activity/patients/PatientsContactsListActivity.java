/*
 * Shows the patient contacts as a sorted list with a letter index bar, two fixed header rows and a
 * search field, and opens patient screens from them. initData asks the server for the contacts
 * using the stored token and parses the JSON array into models. It writes them to Realm in an
 * async transaction and, on success, emits the list through an Observable whose subscriber sorts
 * it and fills the list and search adapters. The two static lists hold the latest load for the
 * index bar and getContactsList. Every return from a screen started for a result runs initData
 * again, so the list is fetched anew.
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.KeyBoardWatcher;
import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.draverel.ehcpa.section.mine.controller.activity.PatientBlackListActivity;
import com.draverel.ehcpa.section.patient.controller.inter.comparator.LetterComparator;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PatientsContactsListActivity extends BaseActivity implements View.OnClickListener, QuickIndexBar.OnLetterUpdateListener, KeyBoardWatcher.OnKeyboardToggleListener {
    /**
     * Request code for the add-patient screen; the search screen is started with the same literal
     * 200, and onActivityResult does not look at the code.
     */
    private static final int ON_RESULT_SUCCESS = 200;
    /**
     * Static, so it is shared by every instance of this screen. initData replaces it with an empty
     * list on each load, and each response puts the sorted rows that the index bar walks.
     */
    public static ArrayList<PatientContactModel> mPatientContractsList;
    /**
     * Static list filled by the network callback. It becomes a new empty list as soon as a
     * response parses, and the Realm transaction then adds each model to it. After the subscriber
     * sorts it in place, it is the same object as mPatientContractsList. It is null until the
     * first response arrives.
     */
    public static ArrayList<PatientContactModel> models;
    @InjectView(R.id.toolbar_p_contract)
    Toolbar mToolbarPContract;
    @InjectView(R.id.tv_p_contract)
    TextView mTvPContract;
    @InjectView(R.id.bt_p_select_save)
    TextView mBtPSelectSave;
    @InjectView(R.id.ll_contact_click)
    LinearLayout mLlContactClick;
    @InjectView(R.id.et_p_contactslist_search)
    AutoCompleteTextView mAutoCompleteTextView;
    @InjectView(R.id.ll_contact)
    LinearLayout mLlContact;
    @InjectView(R.id.lv_p_contracts_list)
    ListView mLvPContractsList;
    @InjectView(R.id.qib_p_contract)
    QuickIndexBar mQibPContract;
    /**
     * Filter-mode adapter behind the search field; built once, then reloaded with each new list.
     */
    private TinyAdapter mSearchAdapter;

    /**
     * Adapter for the main list; built on the first emission and reloaded on later ones.
     */
    private TinyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after initData, yet the subscriber can still use the bound views: the
        // request is asynchronous and its result is posted back to the main thread only after
        // onCreate returns.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Replaced at once, so the index bar walks an empty list until the new response has been
        // sorted in.
        mPatientContractsList = new ArrayList<>();

        // The subscribe function runs on the main thread because of subscribeOn below, but it only
        // enqueues the request, so nothing blocks there. The result is emitted later from the
        // Realm success callback. Each subscription emits at most once and never completes.
        Observable<ArrayList<PatientContactModel>> netObv = Observable.create(new Observable.OnSubscribe<ArrayList<PatientContactModel>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<PatientContactModel>> subscriber) {
                String url = "https://api.clinic.example/relation/peers/?catg=contact&catg!=black&type=patient";
                Log.e("test", "url:" + url);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "" + GlobalDoctorData.getInstance(getApplicationContext()).getToken())
                        .build();
                // enqueue runs the call on OkHttp's own worker thread, so onFailure and onResponse
                // do not run on the main thread.
                mClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in string for parsing. A
                        // body that is not a JSON array throws in the next constructor and lands
                        // in the catch, and nothing is emitted.
                        final String string = response.body().string();
                        Log.e("test", "code:" + response.code());
                        try {
                            final JSONArray array = new JSONArray(string);
                            // models is reassigned here on the worker thread, before the
                            // transaction fills it.
                            models = new ArrayList<PatientContactModel>();
                            // Realm's executeTransactionAsync has to be called from a thread with
                            // a Looper, so the call is posted to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Realm realmInstance = UserApplication.getInstance().getRealmInstance();
                                    // execute runs on a Realm background thread with its own Realm
                                    // instance; onSuccess is called back on the main thread after
                                    // the commit.
                                    realmInstance.executeTransactionAsync(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            for (int i = 0; i < array.length(); i++) {
                                                String singleItem = null;
                                                try {
                                                    singleItem = array.getString(i);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                PatientContactModel model = new Gson().fromJson(singleItem, PatientContactModel.class);
                                                // copyToRealmOrUpdate inserts or overwrites by
                                                // primary key, so a patient that comes back in two
                                                // loads stays one row; the unmanaged model object
                                                // itself is what goes into models.
                                                realm.copyToRealmOrUpdate(model);
                                                models.add(model);
                                            }
                                        }
                                    }, new Realm.Transaction.OnSuccess() {
                                        @Override
                                        public void onSuccess() {
                                            // Emits the whole list once all rows are stored.
                                            subscriber.onNext(models);
                                        }
                                    });

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        netObv.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PatientContactModel>>() {
                    @Override
                    public void call(ArrayList<PatientContactModel> contacts) {
                        // Sorts in place, so models, which is the same list object, is sorted too,
                        // and the search adapter gets the sorted order.
                        Collections.sort(contacts, new LetterComparator());
                        mPatientContractsList = contacts;
                        // The first load creates the adapter; later loads, such as those after
                        // onActivityResult, reload the existing one instead of replacing it.
                        if (mAdapter == null) {
                            mAdapter = new TinyAdapter(contacts, TinyAdapter.MODE_NORMAL);
                            mLvPContractsList.setAdapter(mAdapter);
                        } else {
                            mAdapter.reload(contacts);
                        }
                        // Called on each emission so the search suggestions follow the latest
                        // list.
                        initSearchView();
                        Log.e("test", "next::");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the static reference from the last response as it is: null before any response, and
     * possibly still being filled while a transaction runs.
     */
    public static List<PatientContactModel> getContactsList() {
        return models;
    }

    private void initListener() {
        // The watcher is not kept in a field; it reports keyboard changes to onKeyboardShown and
        // onKeyboardClosed.
        KeyBoardWatcher keyBoardWatcher = new KeyBoardWatcher(this);
        keyBoardWatcher.setListener(this);
        mToolbarPContract.setOnMenuItemClickListener(onMenuItemClick);
        mQibPContract.setOnLetterUpdateListener(this);
        mAutoCompleteTextView.setOnClickListener(this);
        // Positions here count the two header rows, so the row's tag, not the position, picks the
        // patient.
        mLvPContractsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startToPatientDetail(view);
            }
        });
        mLlContactClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientsContactsListActivity.this, PatientAddActivity.class);
                startActivityForResult(intent, ON_RESULT_SUCCESS);
            }
        });
    }

    /**
     * Reads the model from the clicked row's tag, stores it in Realm synchronously on the main
     * thread, then opens the detail screen with the patient's huid and request code 2000. A row
     * whose tag is null does nothing.
     */
    private void startToPatientDetail(View view) {
        PatientContactModel model = (PatientContactModel) view.getTag();
        if (model != null) {
            Realm realm = UserApplication.getInstance().getRealmInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(model);
            realm.commitTransaction();
            Intent intent = new Intent();
            intent.setClass(this, PatientsDetailActivity.class);
            intent.putExtra("huid", model.getHuid());
            startActivityForResult(intent, 2000);
        }
    }

    private void initView() {
        // setContentView must come before ButterKnife.inject, which looks the views up in the
        // inflated layout; every later init step uses those fields.
        setContentView(R.layout.activity_patients_contractslist);
        ButterKnife.inject(this);
        initFont();
        initListViewHeader();
        initToolbar();
    }

    private void initSearchView() {
        if (mSearchAdapter == null) {
            // Uses models rather than the subscriber's argument; the two are the same list object.
            mSearchAdapter = new TinyAdapter(models, TinyAdapter.MODE_FILTER);
            mAutoCompleteTextView.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.reload(models);
        }
        mAutoCompleteTextView.setThreshold(1);//设置输入一个字符 提示，默认为2
        mAutoCompleteTextView.clearListSelection();
        // A suggestion click opens the patient the same way a list row does, then empties the
        // field.
        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startToPatientDetail(view);
                mAutoCompleteTextView.setText("");
            }
        });


    }


    /**
     * Adds two header rows above the contacts: the first opens the tags screen, the second opens
     * the blacklist for a result. With these two rows getHeaderViewsCount returns 2, which
     * onLetterUpdate adds to each index.
     */
    private void initListViewHeader() {
        final View header = View.inflate(this, R.layout.item_header_patient_contacts, null);
        TextView view = (TextView) header.findViewById(R.id.tv_item_patient_contracts_name);
        view.setTextColor(Color.parseColor("#333333"));
        mLvPContractsList.addHeaderView(header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PatientsContactsListActivity.this, PatientsContactsTagActivity.class));
            }
        });

        final View headerBlack = View.inflate(this, R.layout.item_header_patient_black, null);
        mLvPContractsList.addHeaderView(headerBlack);
        TextView viewBlack = (TextView) headerBlack.findViewById(R.id.tv_item_patient_contracts_name);
        viewBlack.setTextColor(Color.parseColor("#333333"));
        headerBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PatientsContactsListActivity.this, PatientBlackListActivity.class);
                startActivityForResult(intent, 2000);
            }
        });
    }

    private void initFont() {
        mTvPContract.setTextColor(Color.WHITE);
        mBtPSelectSave.setTextColor(Color.parseColor("#ffffff"));
        mLlContact.setBackgroundColor(Color.parseColor("#c7c7c7"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initToolbar() {
        mToolbarPContract.setTitle("");
        this.setSupportActionBar(mToolbarPContract);//设置和Activity关联

        // This listener is replaced by the setNavigationOnClickListener(this) call below, so
        // navigation clicks end up in onClick.
        mToolbarPContract.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientsContactsListActivity.this.onBackPressed();
            }
        });
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示返回按钮
        mToolbarPContract.setNavigationOnClickListener(this);
    }

    /**
     * Only the home item is handled, and it finishes the screen; returning true marks every item
     * as handled.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            String msg = "";
            switch (menuItem.getItemId()) {

                case android.R.id.home:
                    finish();
                    break;
            }
            if (!msg.equals("")) {
                Toast.makeText(PatientsContactsListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's navigation button has no id, so getId returns View.NO_ID.
            case View.NO_ID:
                Log.e("test", "vvv:" + v.getId());
                onBackPressed();

                break;
            // Tapping the search field opens the separate search screen; returning from it reloads
            // the list through onActivityResult.
            case R.id.et_p_contactslist_search:
                startActivityForResult(new Intent(this, PatientsSearchActivity.class), 200);
                break;
        }
    }

    /**
     * Jumps to the first entry whose name's pinyin starts with letter, below the header rows.
     * Nothing moves if no entry matches, and an empty pinyin string throws at charAt(0).
     */
    @Override
    public void onLetterUpdate(String letter) {
        // For example, with the two header rows, if the first match is at index 3, the list
        // scrolls to position 5.
        for (int i = 0; i < mPatientContractsList.size(); i++) {
            String l = PinyinUtil.getPinyin(mPatientContractsList.get(i).getName()).charAt(0) + "";
            if (TextUtils.equals(l, letter)) {
                mLvPContractsList.setSelection(i + mLvPContractsList.getHeaderViewsCount());
                break;
            }
        }
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {

    }


    @Override
    public void onKeyboardClosed() {
        // Takes focus off the search field once the keyboard hides.
        mAutoCompleteTextView.onWindowFocusChanged(true);
        mAutoCompleteTextView.clearFocus();
    }
}
