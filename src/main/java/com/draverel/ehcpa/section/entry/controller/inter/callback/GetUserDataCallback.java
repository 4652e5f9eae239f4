/*
 * Handles the OkHttp result of the user-data request. On failure it logs the exception, then on
 * the UI thread dismisses the progress dialog, shows a centered toast and enables the button
 * again. On a response it reads the body and starts MainActivity. It then finishes every activity
 * in the application's mark list and the calling activity, and on the UI thread clears the dialog
 * and button state.
 */
package com.draverel.ehcpa.section.entry.controller.inter.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GetUserDataCallback implements Callback {

    private Activity context;
    private Button bt;
    private DialogUtils dialog;


    public GetUserDataCallback(Activity ctx, Button bt, DialogUtils dialog) {
        super();
        context = ctx;
        this.bt = bt;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("test", "getInfo failed" + e.toString());
        // OkHttp runs this callback on a worker thread, so the widget changes are posted to the
        // activity's UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismisProgressDialog();
                AlertDialogUtils.showCenterToast(context, "登录失败，请重试");
                bt.setEnabled(true);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read in full and the text is thrown away. ResponseBody.string() also closes
        // the body.
        response.body().string();
        context.startActivity(new Intent(context,MainActivity.class));
        ArrayList<Activity> markActivityList = UserApplication.getMarkActivityList();
        // Each marked activity is finished, and then the caller, so none of them stays behind the
        // new MainActivity. An empty list finishes only the caller.
        for (Activity temp : markActivityList) {
            temp.finish();
        }
        context.finish();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismisProgressDialog();
                bt.setEnabled(true);
            }
        });
    }
}
