/*
 * Loads five reference lists (roles, universities, hospitals, departments, provinces) from
 * AssetsService in parallel and stores each response body into a static list on UserApplication as
 * it arrives. Each source's doOnNext does the storing, so the final subscriber's onNext has
 * nothing left to do. Observable.merge completes only after every source completes, and only then
 * does doOnCompleted open AppendInfoActivity on the main thread. If any request fails, merge ends
 * with an error instead, the activity is not opened, and the error message is shown as a toast.
 */
package com.draverel.ehcpa.core.net.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.draverel.ehcpa.core.entity.AssetsDepartsBean;
import com.draverel.ehcpa.core.entity.AssetsHospBean;
import com.draverel.ehcpa.core.entity.AssetsRoleBean;
import com.draverel.ehcpa.core.entity.AssetsUnivsBean;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.AssetsService;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.controller.activity.AppendInfoActivity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FetchAssetsTask {
    public FetchAssetsTask() {
    }


    /**
     * Callers get no return value or callback; completion shows only as AppendInfoActivity
     * starting. Emissions from the five sources may interleave in any order, so no list should be
     * assumed filled before another.
     */
    public void excute(final AssetsService assetsService, final Activity activity) {

        //  角色数据
        Observable<Response<List<AssetsRoleBean>>> roleTask = assetsService.getRoleList()
                .doOnNext(new Action1<Response<List<AssetsRoleBean>>>() {
                    @Override
                    public void call(Response<List<AssetsRoleBean>> listResponse) {
                        Log.e("test", "net message:" + listResponse.code() + listResponse.message());
                        // For a successful response body() is the parsed list, and otherwise it is
                        // null, so a failed HTTP status leaves roleList null rather than raising
                        // an error.
                        UserApplication.roleList = listResponse.body();
                    }
                });

        //  大学数据
        Observable<Response<List<AssetsUnivsBean>>> univTask = assetsService.getUnivList()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Response<List<AssetsUnivsBean>>>() {
                    @Override
                    public void call(Response<List<AssetsUnivsBean>> listResponse) {
                        Log.e("test", "net message:" + listResponse.code() + listResponse.message());
                        UserApplication.univList = listResponse.body();
                    }
                });


        //  医院数据
        Observable<Response<List<AssetsHospBean>>> hospTask = assetsService.getHospList("1", "tiny")
                .doOnNext(new Action1<Response<List<AssetsHospBean>>>() {
                    @Override
                    public void call(Response<List<AssetsHospBean>> listResponse) {
                        Log.e("test", "net message:" + listResponse.code() + listResponse.message());
                        UserApplication.hospList = listResponse.body();
                    }
                });

        //  科室数据
        Observable<Response<List<AssetsDepartsBean>>> departsTask = assetsService.getDepartList()
                .doOnNext(new Action1<Response<List<AssetsDepartsBean>>>() {
                    @Override
                    public void call(Response<List<AssetsDepartsBean>> listResponse) {
                        UserApplication.deptList = listResponse.body();
                    }
                });


        //  省份数据
        Observable<Response<List<AssetsDepartsBean>>> provinceTask = assetsService.getProvincesList()
                .doOnNext(new Action1<Response<List<AssetsDepartsBean>>>() {
                    @Override
                    public void call(Response<List<AssetsDepartsBean>> listResponse) {
                        UserApplication.provinceList = listResponse.body();
                    }
                });


        // The outer subscribeOn(Schedulers.io()) makes every merged source subscribe on an io
        // thread, including the four that set no scheduler of their own; observeOn then moves
        // values, completion and errors to the main thread.
        Observable.merge(roleTask, hospTask, departsTask, univTask, provinceTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        //  跳转到补充信息页面
                        activity.startActivity(new Intent(activity, AppendInfoActivity.class));
                    }
                })
                .subscribe(new Action1<Response<? extends List<? extends Object>>>() {
                    @Override
                    public void call(Response<? extends List<? extends Object>> response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        throwable.printStackTrace();
                        // Posting through runOnUiThread keeps the toast on the UI thread; when the
                        // caller is already on it, Activity.runOnUiThread runs the Runnable at
                        // once.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.showCenterDurationToast(activity, throwable.getMessage(), Toast.LENGTH_SHORT);
                            }
                        });

                    }
                });
    }
}
