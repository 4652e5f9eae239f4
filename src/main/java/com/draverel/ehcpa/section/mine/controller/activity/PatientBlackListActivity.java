/*
 * Shows a list of patient contacts fetched from the server, and records their huids in the local
 * Realm store. onCreate binds the views and then starts the fetch through initData,
 * getBlackListOnline and refreshData. It also wires the item click and the toolbar. For each
 * response, the huids are written to Realm in doOnNext and the list is then handed to setUpView.
 * Tapping a row opens the patient detail screen for a result, and coming back from it triggers a
 * fresh fetch.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.TokenAuthenticator;
import com.draverel.ehcpa.core.base.widget.QuickIndexBar;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.section.mine.controller.adapter.BlackListAdapter;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientBlackBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientFullInfoBean;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PatientBlackListActivity extends AppCompatActivity implements View.OnClickListener{

    @InjectView(R.id.toolbar_p_contract)
    Toolbar toolbarPContract;
    @InjectView(R.id.tv_p_contract)
    TextView tvPContract;
    @InjectView(R.id.lv_blacklist)
    ListView lvBlacklist;
    @InjectView(R.id.qib_p_contract)
    QuickIndexBar qibPContract;
    private ArrayList<RealmPatientFullInfoBean> mDatas;
    private BlackListAdapter adapter;
    private ArrayList<String> mHuidList;
    private List<PatientBlackBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHuidList = new ArrayList<String>();
        mDatas = new ArrayList<>();
        setContentView(R.layout.activity_patient_black_list);
        // The views must be bound here, before the init methods below touch them.
        ButterKnife.inject(this);

        initData();
        initView();
        initListener();
        initToolbar();
    }


    private void initView() {
        initFont();
    }

    private void initFont() {
        tvPContract.setTextColor(Color.WHITE);
    }

    private void initListener() {
        lvBlacklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The contact is read from the tapped row view's tag, not from the adapter by
                // position, so every row view must carry its PatientContactModel as its tag.
                PatientContactModel contact = (PatientContactModel) view.getTag();

                Intent intent = new Intent();
                intent.putExtra("data",contact);
                intent.putExtra("huid",contact.getHuid());
                intent.setClass(PatientBlackListActivity.this, PatientsDetailActivity.class);
                startActivityForResult(intent,2000);
            }
        });
    }

    private void initData() {


        getBlackListOnline();
    }


    private void getBlackListOnline() {


        refreshData();

}

    private void refreshData() {
        // A new client and service are built on every refresh. TokenAuthenticator is set as the
        // OkHttp authenticator, which OkHttp consults when a response comes back 401.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().authenticator(new TokenAuthenticator(this)).build();
        NetService netService = new Retrofit.Builder()
                .baseUrl("https://api.medportal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(NetService.class);
        // subscribeOn(io) runs the request on an IO thread. Because observeOn(mainThread) comes
        // before doOnNext, both the Realm write and setUpView run on the main thread, in that
        // order, for each response.
        netService.getBlackList(GlobalDoctorData.getInstance(getApplicationContext()).getToken() +"","black", "patient").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Response<List<PatientContactModel>>>() {
                    @Override
                    public void call(Response<List<PatientContactModel>> listResponse) {
                        Log.e("test","black:" + listResponse.code() + listResponse.message());

                        excuteTransaction(listResponse);
                    }
                })
                .subscribe(new Action1<Response<List<PatientContactModel>>>() {
                    @Override
                    public void call(Response<List<PatientContactModel>> listResponse) {
                        setUpView(listResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only printed, so the list keeps what it showed
                        // before and nothing is written to Realm.
                        throwable.printStackTrace();
                    }
                });

    }

    private void setUpView(Response<List<PatientContactModel>> listResponse) {
        List<PatientContactModel> blackListDatas = listResponse.body();
        // The first response creates and attaches the adapter. Later responses, such as those
        // after returning from the detail screen, reuse it through reload.
        if (adapter == null) {
            adapter = new BlackListAdapter(blackListDatas);
            lvBlacklist.setAdapter(adapter);
        }else {
            adapter.reload(blackListDatas);
        }


    }

    private void excuteTransaction(final Response<List<PatientContactModel>> listResponse) {
        // All records of one response are written in a single transaction, so they are committed
        // together.
        UserApplication.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                List<PatientContactModel> list = listResponse.body();
                for (int i = 0; i < list.size(); i++) {
                    PatientContactModel patientBlackGetBean = list.get(i);
                    // Only the huid is stored, and records are only added or updated here, never
                    // removed. copyToRealmOrUpdate overwrites a record already stored under the
                    // same primary key instead of adding another.
                    PatientBlackBean blackBean = new PatientBlackBean();

                    blackBean.setHuid(patientBlackGetBean.getHuid());
                    realm.copyToRealmOrUpdate(blackBean);

                }

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from the started activity reloads the list from the server, whatever its
        // request or result code.
        getBlackListOnline();
    }

    private void initToolbar() {
        toolbarPContract.setTitle("");
        setSupportActionBar(toolbarPContract);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarPContract.setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's navigation button has no id, so a view with NO_ID is handled as the up
            // arrow.
            case Toolbar.NO_ID:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Result code 2000 is set on every exit, whether through the back key or the toolbar
        // arrow.
        setResult(2000);
        finish();
    }
}
