/*
 * Decides where the app starts by restoring a saved session. initField reads the huid launch
 * extra, plus the token, refresh token and current user name from the "global" preferences.
 * loadData then reads that user's stored JSON from a preferences file named after the user and
 * parses it as an EhUser. It puts the user into GlobalDoctorData and opens MainActivity or
 * LoginActivity depending on the user's status. The activity finishes after either jump.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseLoginActivity;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.google.gson.Gson;

public class StartActivity extends BaseLoginActivity {

    private String huid;
    private String mToken;
    private String mCurrentUser;
    private String mRefreshToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        ButterKnife.inject(this);

        initField();

        loadData();

    }

    /**
     * Missing preference values come back as "", so with nothing saved loadData goes to the login
     * screen.
     */
    private void initField() {
        huid = getIntent().getStringExtra("huid");
        mToken = getSharedPreferences("global", Context.MODE_PRIVATE).getString("token", "");
        mCurrentUser = getSharedPreferences("global", Context.MODE_PRIVATE).getString("current", "");
        mRefreshToken = getSharedPreferences("global", Context.MODE_PRIVATE).getString("refreshToken", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the values initField read when the activity was created; the new intent's extras,
        // including huid, are not read here.
        loadData();
    }

    private void loadData() {
        String user = initUser(mCurrentUser);
        // initUser returns null when no current user is recorded and "" when that user's file has
        // no "user" entry. TextUtils.isEmpty treats both as empty, so either case goes to login.
        if (!TextUtils.isEmpty(user)) {
            EhUser bean = new Gson().fromJson(user, EhUser.class);
            //配置全局数据
            initGlobalTokenConfig(mToken, mRefreshToken, bean);
            //配置根据登陆符判断跳转情况
            judgeStatus(mToken, bean);
        } else {
            //跳转到登录界面
            skipToLoginActivity();
            finish();
        }
    }

    @Nullable
    private String initUser(String current) {
        SharedPreferences configPre;
        String user = null;
        if (!TextUtils.isEmpty(current)) {
            configPre = getSharedPreferences(current, Context.MODE_PRIVATE);
            user = configPre.getString("user", "");
        }
        return user;
    }

    /**
     * Only statuses 1, 3, 5 and 7 go to MainActivity; any other value, such as 0 or 2, goes to
     * login. The activity finishes in both cases.
     */
    private void judgeStatus(String token, EhUser bean) {
        if (bean.getStatus() == 1 || bean.getStatus() == 7 || bean.getStatus() == 5 || bean.getStatus() == 3) {
            skipToMainActivity(token);
            finish();
        } else {
            skipToLoginActivity();
            finish();
        }
    }

    /**
     * Stores the restored user, refresh token and token in the GlobalDoctorData singleton, which
     * skipToMainActivity then passes to the EhModule.
     */
    private void initGlobalTokenConfig(String token, String refreshToken, EhUser bean) {
        GlobalDoctorData.getInstance(getApplicationContext()).details = bean;
        GlobalDoctorData.getInstance(getApplicationContext()).refreshToken = refreshToken;
        GlobalDoctorData.getInstance(getApplicationContext()).setToken(token);
    }

    private void skipToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * huid is forwarded as "fromKey" only when it is non-empty. The token is also copied to
     * UserApplication.acessToken before MainActivity starts.
     */
    private void skipToMainActivity(String token) {
        UserApplication.getInstance().getEhModule().setData(GlobalDoctorData.getInstance(getApplicationContext()));

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        if (huid != null && !TextUtils.isEmpty(huid)) {
            intent.putExtra("fromKey", huid);
        }
        UserApplication.getInstance().acessToken = token;
        startActivity(intent);
    }
}
