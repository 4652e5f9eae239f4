/*
 * Handles the password-reset screen in two network flows that share one progress dialog helper.
 * Requesting a code checks the trimmed phone number on the main thread. A background thread then
 * posts it as JSON through OkHttp, and the callbacks push each UI change back through
 * runOnUiThread. Submitting builds Dagger components around a net API and runs the reset task,
 * whose subscriber reports the outcome. The code button is disabled when a request starts. It is
 * re-enabled by the validation failures, the network failure, a 201 reply, and errcodes 4212 and
 * 4213.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.entity.ResetPwdRespModel;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.component.DaggerResetPwdComponent;
import com.draverel.ehcpa.dagger.component.NetApiComponent;
import com.draverel.ehcpa.dagger.component.ResetPwdComponent;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.dagger.module.ResetPwdModule;
import com.draverel.ehcpa.section.entry.model.entity.EntryPhoneBean;
import com.draverel.ehcpa.section.entry.model.entity.NetErrorBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Subscriber;

/**
 * Screen for resetting a forgotten password by phone: it requests a verification code for the
 * entered number, then submits the number, code and new password. It closes itself once the
 * reset succeeds.
 */
public class FindPwdActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Filled by FindPwdActivity$$ViewInjector during ButterKnife.inject. mBtRegPhonecode is
     * toggled as the in-flight marker for code requests, while the clicks themselves come from
     * mRlFetchcode.
     */
    @InjectView(R.id.bt_reg_phonecode)  ImageView mBtRegPhonecode;
    @InjectView(R.id.et_reg_phonenumber)    EditText mEtRegPhonenumber;
    @InjectView(R.id.et_reg_phonecode)  EditText mEtRegPhonecode;
    @InjectView(R.id.tv_reg_icon)   TextView mTvRegIcon;
    @InjectView(R.id.tv_reg_cooldowntime)   TextView mTvRegCooldowntime;
    @InjectView(R.id.et_reg_pwd)    EditText mEtRegPwd;
    @InjectView(R.id.cb_reg_license)    CheckBox mCbRegLicense;
    @InjectView(R.id.tv_reg_alert_font) TextView mTvRegAlertFont;
    @InjectView(R.id.tv_reg_license)    TextView mTvRegLicense;
    @InjectView(R.id.bt_login_login)    Button mBtLoginLogin;
    @InjectView(R.id.tv_reg_login)  TextView mTvRegLogin;
    @InjectView(R.id.rl_fetchcode)
    RelativeLayout mRlFetchcode;
    /**
     * Phone number captured on the worker thread when the code request is built.
     */
    private String mUsername;
    /**
     * Created in initFont and used by both createCodeFromServer and commitNewPwd to show and
     * dismiss the progress dialog.
     */
    private DialogUtils utils;
    private DialogUtils utils1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserApplication.getMarkActivityList().add(this);
        // initView must run before initListener: the listeners are set on fields that
        // ButterKnife.inject fills. In the other order they would still be null and throw a
        // NullPointerException.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_findpassword);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        // initFont also creates utils, so it has to run before any click can show a progress
        // dialog.
        initFont();
    }

    /**
     * "#ffffff" parses to opaque white; the login button is coloured twice with the same value.
     */
    private void initFont(){
        utils = new DialogUtils();
        mBtLoginLogin.setTextColor(Color.parseColor("#ffffff"));
        mTvRegIcon.setTextColor(Color.parseColor("#ffffff"));
        mTvRegCooldowntime.setTextColor(Color.parseColor("#ffffff"));
        mTvRegLogin.setTextColor(Color.parseColor("#ffffff"));
        mBtLoginLogin.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Validates the phone number, then sends the code request off the main thread. The dialog and
     * button state are restored on the reply or failure paths described below.
     */
    private void createCodeFromServer() {
        //请求验证码操作

        mBtRegPhonecode.setEnabled(false);
        //请求验证仍在进行中，设置请求按钮不可点击

        String number = mEtRegPhonenumber.getText().toString().trim();
        // The number is trimmed first, so input of only spaces counts as empty and gets the
        // "empty" toast. Non-empty input then goes to CommonUtils.isMobileNumber for the format
        // check.
        if (TextUtils.isEmpty(number)) {
            AlertDialogUtils.showCenterToast(this, "手机号不能为空");
            mBtRegPhonecode.setEnabled(true);
            return;
        } else if (CommonUtils.isMobileNumber(number) != true) {
            AlertDialogUtils.showCenterToast(this, "手机号格式不正确");
            mBtRegPhonecode.setEnabled(true);
            return;
        }

        // Shown on the main thread before the worker starts, and dismissed from the OkHttp
        // callbacks.
        utils.showProgressDialog(this);
        //弹出进度条，尝试验证码请求网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker waits 500 ms before building the request. A new OkHttpClient is
                // created for each request.
                SystemClock.sleep(500);

                //向服务器去申请验证码
                //请求方式  POST
                OkHttpClient mClient = new OkHttpClient();

                // The field is read again here, on the worker thread, so the number sent is
                // whatever the field holds at this moment.
                mUsername = mEtRegPhonenumber.getText().toString().trim();
                Log.e("test", mUsername);

                //创建手机号实体对象
                EntryPhoneBean mPhoneBean = new EntryPhoneBean();

                mPhoneBean.phone = mUsername;

                // Gson serialises the bean holding the phone number into the JSON body, tagged
                // with HttpConstants.MEDIA_TYPE_JSON.
                RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(mPhoneBean));

                Request.Builder mRebuilder = new Request.Builder();
                Request request = mRebuilder.url("https://api.app-backend.example/captcha/")
                        .post(body)
                        .build();
                // enqueue returns at once and runs the callbacks on OkHttp's threads. The worker
                // thread ends right after this call, which is why every view change below goes
                // through runOnUiThread.
                mClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("test", e.toString());
                        utils.dismisProgressDialog();
                        //runOnUiThread，更新UI必须在主线程中进行
                        FindPwdActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.showCenterToast(FindPwdActivity.this, "网络连接异常，请稍后重试");
                                utils.dismisProgressDialog();
                                mBtRegPhonecode.setEnabled(true);
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A response body can be read only once, and string() consumes it. The
                        // text is kept in r_s for both parsing and logging.
                        final String r_s = response.body().string();
                        Log.e("test", response.toString());
                        Log.e("test", call.request().body().toString());
                        Log.e("test", "r s:" + r_s);
                        //201收验证码成功
                        if (response.code() != 201) {
                            // Any status other than 201 is parsed as a NetErrorBean. Only errcode
                            // 4212 and 4213 show a message and re-enable the code button. An empty
                            // body or one that is not JSON keeps the status as its errcode.
                            NetErrorBean mBean = null;
                            try {
                                mBean = new Gson().fromJson(r_s, NetErrorBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Example: a 500 reply whose body is plain text fails to parse, so
                            // mBean is built from the raw body and the status. Unless its errcode
                            // is 4212 or 4213, no toast appears, the code button stays disabled,
                            // and only the final dialog dismissal runs.
                            if (mBean == null) {
                                mBean = new NetErrorBean(r_s, response.code());
                            }
                            Log.e("test", mBean.errcode + "");
                            //如果是4212，验证码已经创建
                            if (mBean.errcode == 4212) {
                                // Toasts and setEnabled touch views, so they are posted to the
                                // main thread.
                                FindPwdActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogUtils.showCenterToast(FindPwdActivity.this, "验证码已经创建");
                                        mBtRegPhonecode.setEnabled(true);
                                    }

                                });

                            }
                            //如果是4213，服务器异常，生成失败
                            else if (mBean.errcode == 4213) {
                                FindPwdActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        AlertDialogUtils.showCenterToast(FindPwdActivity.this, "服务器异常，验证码创建失败，请重试");
                                        mBtRegPhonecode.setEnabled(true);
                                    }
                                });
                            }
                        }
                        //请求成功
                        else {
                            //提示验证码已发送
                            FindPwdActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogUtils.showCenterToast(FindPwdActivity.this, "验证码已发送");
                                    mBtRegPhonecode.setEnabled(true);
                                }

                            });

                        }
                        // Runs on the callback thread after every received response, whatever its
                        // status. The posted UI runnables above may execute after this dismissal.
                        utils.dismisProgressDialog();

                    }
                });
            }
        }).start();
    }

    private void initListener() {
        // Code requests are triggered by the rl_fetchcode container, not by the mBtRegPhonecode
        // image inside it.
        mRlFetchcode.setOnClickListener(FindPwdActivity.this);
        mTvRegLogin.setOnClickListener(FindPwdActivity.this);
        mBtLoginLogin.setOnClickListener(FindPwdActivity.this);
    }

    @Override
    public void onClick(View v) {
        // All three views registered in initListener have ids, so the View.NO_ID branch is reached
        // only if a view without an id is given this listener.
        switch (v.getId()) {
            case View.NO_ID:
                onBackPressed();
                break;
            case R.id.rl_fetchcode://获取验证码
                createCodeFromServer();
                break;
            case R.id.bt_login_login://提交新密码
                commitNewPwd();
                break;
            case R.id.tv_reg_login:
                // Adds this activity to the list a second time, after the add in onCreate. It then
                // opens LoginActivity without finishing this screen.
                UserApplication.getMarkActivityList().add(FindPwdActivity.this);
                //跳转登陆界面
                startActivity(new Intent(FindPwdActivity.this,LoginActivity.class));
                break;
        }

    }

    /**
     * 提交新密码网络请求
     */
    private void commitNewPwd() {

        // The dialog is shown before the fields are read. Only onError and onNext dismiss it.
        utils.showProgressDialog(this);
        //弹出提交进度条
        String newPwd = mEtRegPwd.getText().toString().trim();
        String code = mEtRegPhonecode.getText().toString().trim();
        //记录验证码
        String number = mEtRegPhonenumber.getText().toString().trim();
        //构建Retrofit Dagger 框架网络请求对象
        NetApiComponent netApiComponent = DaggerNetApiComponent.builder().netApiModule(new NetApiModule(getApplicationContext(), "https://api.app-backend.example/")).build();

        // Both components are rebuilt on every submission. The module receives the literal
        // "doctor", the phone number, the code, an empty string and the new password in that
        // order, along with the subscriber that handles the result.
        ResetPwdComponent component = DaggerResetPwdComponent.builder()
                .netApiComponent(netApiComponent)
                .resetPwdModule(new ResetPwdModule("doctor", number, code, "", newPwd, new Subscriber<retrofit2.Response<ResetPwdRespModel>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call only prints the stack trace and dismisses the dialog; no
                        // toast is shown and the screen stays open.
                        e.printStackTrace();
                        utils.dismisProgressDialog();
                    }

                    @Override
                    public void onNext(retrofit2.Response<ResetPwdRespModel> resetPwdRespModelResponse) {
                        // Only the status code is logged. The success toast and finish() follow
                        // a success alone; a refused reset (e.g. a wrong code) keeps the screen.
                        Log.e("test", "resp reset:" + resetPwdRespModelResponse.code());
                        utils.dismisProgressDialog();
                        if (!resetPwdRespModelResponse.isSuccessful()) {
                            AlertDialogUtils.showCenterToast(FindPwdActivity.this, "修改失败，请重试");
                            return;
                        }
                        //修改密码成功提示
                        AlertDialogUtils.showCenterToast(FindPwdActivity.this, "修改成功");
                        finish();
                    }

                })).build();
        // Starts the reset request held by the component; its result arrives in the subscriber
        // passed to ResetPwdModule.
        component.provideResetTask().excute();
    }

}
