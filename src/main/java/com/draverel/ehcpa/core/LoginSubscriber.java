/*
 * Handles the result of a login request that arrives as an Rx stream of Retrofit responses. On
 * success it hides the progress dialog and stores the returned user in the global doctor data and
 * in preferences. It then routes by account status to the main screen or to an asset fetch, and
 * starts the Hyphenate chat login with the user's chat credentials. On failure it shows a centered
 * toast on the UI thread.
 */
package com.draverel.ehcpa.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.draverel.ehcpa.core.base.EhException;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.AssetsService;
import com.draverel.ehcpa.core.net.task.FetchAssetsTask;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import retrofit2.Response;

import rx.Subscriber;

public class LoginSubscriber extends Subscriber<Response<EhUser>> {
    private Activity mActivity;
    private DialogUtils mDialogUtils;
    private SharedPreferences mSp;

    public LoginSubscriber(DialogUtils dialogUtils, SharedPreferences sp, Activity activity) {
        this.mDialogUtils = dialogUtils;
        this.mSp = sp;
        this.mActivity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Dialog and toast work is posted to the UI thread because the error can arrive on
        // whatever thread the stream used; runOnUiThread runs the block at once when already on
        // that thread.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LoginSubscriber.this.mDialogUtils != null) {
                    LoginSubscriber.this.mDialogUtils.dismisProgressDialog();
                }
                // An EhException's own message is shown as it is; any other failure gets a fixed
                // message asking the user to check the network connection.
                if (e instanceof EhException) {
                    AlertDialogUtils.showCenterToast(LoginSubscriber.this.mActivity, "" + e.getMessage());
                } else {
                    AlertDialogUtils.showCenterToast(LoginSubscriber.this.mActivity, "网络异常，请检查网络连接");
                }
            }
        });
    }

    @Override
    public void onNext(Response<EhUser> userResponse) {
        if (this.mDialogUtils != null) {
            this.mDialogUtils.dismisProgressDialog();
        }
        // Expects a successful response, since Retrofit's body() returns null for an unsuccessful
        // one.
        EhUser user = userResponse.body();
        GlobalDoctorData.getInstance(this.mActivity).details = user;
        // commit writes synchronously, so the current user name is saved before the screen switch
        // below.
        this.mSp.edit().putString("current", user.getName()).commit();
        // Each user gets a private preferences file named after the user name, holding the whole
        // user as JSON under the key "user".
        SharedPreferences userSp = this.mActivity.getSharedPreferences(user.getName(), Context.MODE_PRIVATE);
        userSp.edit().putString("user", new Gson().toJson(user)).commit();
        skipToMainActivity(user, this.mActivity);
        // The chat login is asynchronous and does not affect the navigation already started; a
        // failure is only logged.
        emLogin(user.getChat_username(), user.getChat_password());
    }

    private void skipToMainActivity(EhUser user, Activity activity) {
        // Statuses 1, 3, 5 and 7 hand the global doctor data to the shared module and open the
        // main screen, closing this one. Any other status, e.g. 0 or 2, goes to the asset fetch
        // instead.
        if (user.getStatus() == 1 || user.getStatus() == 7 || user.getStatus() == 5 || user.getStatus() == 3) {
            UserApplication.getInstance().getEhModule().setData(GlobalDoctorData.getInstance(activity));
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            fetchAssetsForAppendInfo(activity);
        }
    }

    private void fetchAssetsForAppendInfo(Activity activity) {
        if (this.mDialogUtils != null) {
            this.mDialogUtils.dismisProgressDialog();
        }
        // Builds a new network component with a fixed base URL on each call instead of using
        // injected services, then hands the service and activity to FetchAssetsTask.
        AssetsService assetsService = DaggerNetApiComponent.builder().netApiModule(new NetApiModule(null, "http://api.clinic-app.example/")).build().provideRetrofit().create(AssetsService.class);
        new FetchAssetsTask().excute(assetsService, activity);
    }

    private void emLogin(final String username, final String password) {
        // On success, all groups and conversations are loaded and the current chat user is logged.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("test", "em loginsuccess");
                Log.e("test", "username:" + username);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                String currentUser = EMClient.getInstance().getCurrentUser();
                Log.e("test", "currentUser:" + currentUser);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("test", "em login failed" + message + code);
                Log.e("test", "username:" + username);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
