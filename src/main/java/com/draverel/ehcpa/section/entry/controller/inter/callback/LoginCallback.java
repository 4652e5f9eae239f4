/*
 * Callback for the login request, holding the activity, the login button, the progress dialog and
 * the entered credentials. On failure it logs the error, dismisses the dialog, and on the UI
 * thread enables the button again and shows a centered toast. Private helpers route a user by
 * status. Status 2 goes to the home page. Any other status opens a two-choice dialog that leads
 * either to the home page or to AddInfoInitActivity. Going home starts MainActivity and finishes
 * the application's marked activities and this one.
 */
package com.draverel.ehcpa.section.entry.controller.inter.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.ChooseDialog;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.entry.controller.activity.AddInfoInitActivity;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginCallback implements Callback {

    private Activity context;
    private Button btLogin;


    private SharedPreferences config;
    private final DialogUtils dialogUtils;
    private String username;
    private String pwd;
    private String token;

    public LoginCallback(SharedPreferences config, Context ctx, Button btLogin, DialogUtils dialog, String username, String pwd) {
        super();
        this.config = config;
        this.btLogin = btLogin;
        this.username = username;
        this.pwd = pwd;
        // The Context is cast to Activity here, because runOnUiThread and finish need an Activity.
        // Passing any other kind of Context throws ClassCastException at construction.
        this.context = (Activity) ctx;
        this.dialogUtils = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("test", e.toString());
        dialogUtils.dismisProgressDialog();
        // Enabling the button and showing the toast touch widgets, so they are posted to the UI
        // thread from OkHttp's worker thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btLogin.setEnabled(true);
                AlertDialogUtils.showCenterToast(context, "登录失败，请重试");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }

    private void useless(){
    }

    private void showChooseDialog() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 0 is passed through to ChooseDialog unchanged. The two overrides define what
                // each of the dialog's choices does.
                ChooseDialog chooseDialog = new ChooseDialog(context,0) {
                    @Override
                    public void CameraClick() {
                        skip2HomePage();
                    }

                    @Override
                    public void PhotoClick() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loading state is reset before AddInfoInitActivity opens,
                                // because the login activity is not finished on this path. If the
                                // user comes back, the button works again.
                                dialogUtils.dismisProgressDialog();
                                btLogin.setEnabled(true);
                                Intent intent = new Intent();
                                intent.setClass(context, AddInfoInitActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                };
                chooseDialog.showDialog();
            }
        });
    }

    /**
     * Starts MainActivity, then finishes each activity in the application's mark list and finally
     * the caller, so the entry screens leave the back stack.
     */
    private void skip2HomePage() {

            context.startActivity(new Intent(context,MainActivity.class));
            ArrayList<Activity> markActivityList = UserApplication.getMarkActivityList();
            for (Activity temp : markActivityList) {
                temp.finish();
            }
            context.finish();
    }

    private void getStatusFromServer(EhUser user) {
        int status = user.getStatus();
        Log.e("test","status:"+status);

        // Only status 2 runs initUserDataBase and goes straight home. Every other value, such as 0
        // or 1, shows the choice dialog instead.
        if (status ==2) {
            initUserDataBase(user);
            skip2HomePage();
        } else {
            showChooseDialog();
        }

    }

    private void initUserDataBase(EhUser user) {
    }


}
