/*
 * Starts four background requests through AssetsService, for role, university, hospital and
 * department lists, and stores each response body in a static field of UserApplication, where
 * later screens can read it. The requests are independent: none waits for another, the activity
 * waits for none of them, and they may finish in any order. The activity sets no layout of its
 * own.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.draverel.ehcpa.core.entity.AssetsDepartsBean;
import com.draverel.ehcpa.core.entity.AssetsHospBean;
import com.draverel.ehcpa.core.entity.AssetsRoleBean;
import com.draverel.ehcpa.core.entity.AssetsUnivsBean;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.AssetsService;
import com.draverel.ehcpa.core.net.RetrofitUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddInfoInitActivity extends AppCompatActivity {
    HashMap<Integer,Boolean>  loadStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStatus=new HashMap<>();
        initOnlineFlowListData();
        Log.e("test","init");
    }

    private void initOnlineFlowListData() {
        AssetsService assetsService = RetrofitUtils.getInstance(getApplicationContext()).getAssetsService();
        // doOnNext runs when the response arrives; Retrofit's body() is null for an unsuccessful
        // HTTP response, in which case the static list is set to null.
        assetsService.getRoleList().doOnNext(new Action1<Response<List<AssetsRoleBean>>>() {
            @Override
            public void call(Response<List<AssetsRoleBean>> listResponse) {
                Log.e("test","net message:" + listResponse.code() + listResponse.message());
                UserApplication.roleList = listResponse.body();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        assetsService.getUnivList().subscribeOn(Schedulers.io()).doOnNext(new Action1<Response<List<AssetsUnivsBean>>>() {
            @Override
            public void call(Response<List<AssetsUnivsBean>> listResponse) {
                Log.e("test","net message:" + listResponse.code() + listResponse.message());
                    UserApplication.univList = listResponse.body();

            }
        }).subscribe();
        assetsService.getHospList("1", "tiny").doOnNext(new Action1<Response<List<AssetsHospBean>>>() {
            @Override
            public void call(Response<List<AssetsHospBean>> listResponse) {
                Log.e("test","net message:" + listResponse.code() + listResponse.message());
                    UserApplication.hospList = listResponse.body();
            }


        }).subscribeOn(Schedulers.io()).subscribe();

        // Unlike the other three, this callback logs nothing and only stores the body.
        assetsService.getDepartList().doOnNext(new Action1<Response<List<AssetsDepartsBean>>>() {
            @Override
            public void call(Response<List<AssetsDepartsBean>> listResponse) {
                    UserApplication.deptList = listResponse.body();
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }
}
