/*
 * Drives phone-number registration: the user requests an SMS code, fills in the code and a
 * password, ticks the license box and submits. Clicks route through onClick. The code button
 * validates the number, starts an on-screen countdown of about a minute and posts the number to
 * the captcha endpoint. The submit button checks all fields locally, posts them to the register
 * endpoint, and on HTTP 201 passes the phone and password to LoginTaskImpl through register.
 * Replies arrive on OkHttp threads, so view changes go through runOnUiThread; createCodeFromServer
 * disables the code button, and the reply handlers of both requests enable it again.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseLoginActivity;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.LoginTaskImpl;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.core.utils.KeyBoradUtils;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.component.NetApiComponent;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoFragmentFactory;
import com.draverel.ehcpa.section.entry.model.entity.EcgPostRegBean;
import com.draverel.ehcpa.section.entry.model.entity.EntryPhoneBean;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * HTTP 201 Created is the only status either request treats as success; any other code, such
     * as 200 or 400, is reported as a failure.
     */
    private static final int CREATE_SUCCESS = 201;
    @InjectView(R.id.tv_reg_icon)
    TextView mTvRegIcon;
    @InjectView(R.id.et_reg_phonenumber)
    EditText mEtRegPhonenumber;
    @InjectView(R.id.et_reg_phonecode)
    EditText mEtRegPhonecode;
    @InjectView(R.id.bt_reg_phonecode)
    ImageView mBtRegPhonecode;
    @InjectView(R.id.tv_reg_cooldowntime)
    TextView mTvRegCooldowntime;
    @InjectView(R.id.et_reg_pwd)
    EditText mEtRegPwd;
    @InjectView(R.id.cb_reg_license)
    CheckBox mCbRegLicense;
    @InjectView(R.id.tv_reg_alert_font)
    TextView mTvRegAlertFont;
    @InjectView(R.id.tv_reg_license)
    TextView mTvRegLicense;
    @InjectView(R.id.bt_login_login)
    Button mBtLoginLogin;
    @InjectView(R.id.tv_reg_login)
    TextView mTvRegLogin;
    /**
     * Created on the main thread when the activity is constructed, so the countdown runnables it
     * posts run on the UI thread and can touch views directly.
     */
    Handler handler = new Handler();
    DialogUtils dialogUtils;
    /**
     * Seconds left in the code-button cooldown, shared by the countdown runnable; it is reset to
     * 60 when the count reaches zero.
     */
    private int disableTime = 60;

    private NetService mNetService;
    private OkHttpClient mOkHttpClient;
    private String mUsername;
    private TextWatcher mTextWatcher;

    private SharedPreferences config;
    /**
     * Order matters: initView must inject the views before initListener attaches click listeners
     * to them. Clearing EntryRegDoctorBean.user and the fragment factory drops data left from an
     * earlier registration attempt. Adding this activity to the mark list pairs with the removal
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtils = new DialogUtils();
        // mOkHttpClient from this component sends both POST requests below, and each of those
        // requests carries its own full URL.
        NetApiComponent netApiComponent = DaggerNetApiComponent.builder().netApiModule(new NetApiModule(null, "http://api.registry.example/")).build();
        mNetService = netApiComponent.provideNetService();
        mOkHttpClient = netApiComponent.provideOkhttpClient();
        config = getSharedPreferences("config", Context.MODE_PRIVATE);

        initView();
        initListener();
        //清除缓存
        EntryRegDoctorBean.user = null;
        AppendInfoFragmentFactory.clear();

        UserApplication.getMarkActivityList().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserApplication.getMarkActivityList().remove(this);
    }

    /**
     * setContentView must come before ButterKnife.inject, which looks the views up in the layout
     * just set, and initFont needs the injected fields.
     */
    private void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        initFont();
        // A click that reaches the content root, rather than a child view that consumes it, hides
        // the soft keyboard, so tapping empty space dismisses it.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof EditText)) {
                    //点击空白处隐藏软键盘
                    KeyBoradUtils.hideKeyBorad(RegisterActivity.this);
                }
            }
        });
    }

    private void initListener() {
        mTvRegLogin.setOnClickListener(this);
        mBtLoginLogin.setOnClickListener(this);
        mBtRegPhonecode.setOnClickListener(this);
    }

    private void initFont() {
        mTvRegLogin.setTextColor(Color.parseColor("#ffffff"));
        mTvRegCooldowntime.setTextColor(Color.parseColor("#ffffff"));
        mTvRegIcon.setTextColor(Color.parseColor("#ffffff"));
        mTvRegAlertFont.setTextColor(Color.parseColor("#333333"));
        mTvRegLogin.setTextColor(Color.parseColor("#ffffff"));
        mBtLoginLogin.setTextColor(Color.parseColor("#ffffff"));
        mTvRegLicense.setTextColor(Color.parseColor("#ffffff"));
        // The license text is also drawn underlined.
        mTvRegLicense.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Dispatches on the clicked view's id; only the three views registered in initListener reach
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reg_phonecode:
                String number = mEtRegPhonenumber.getText().toString().trim();
                // assertNumberInvalid returns true for a bad number and has already shown a toast,
                // so the countdown and the request start only when it returns false.
                if (!assertNumberInvalid(number)) {
                    //禁用验证码发送，60秒冷却
                    ButtonCountDown(mBtRegPhonecode);
                    createCodeFromServer();
                }
                break;
            case R.id.bt_login_login:
                // The server call is made only if every local check passes.
                if (verifyInfoLocal()) {
                    verifyCodeOnline();
                }
                break;
            case R.id.tv_reg_login:
                UserApplication.getMarkActivityList().add(this);
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * Trace: the label first shows 60. The first post runs at once and shows 59, then each 1000 ms
     * postDelayed takes one off, so 0 is reached about 59 seconds later. At 0 the label shows the
     * get-code text again, disableTime goes back to 60 for the next use, and the button becomes
     * clickable. The runnable reposts itself only while the count is non-zero, so the chain ends
     * by itself.
     */
    private void ButtonCountDown(final ImageView btRegPhonecode) {
        btRegPhonecode.setClickable(false);
        mTvRegCooldowntime.setText("重新发送(" + disableTime + ")");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                disableTime--;
                mTvRegCooldowntime.setText("重新发送(" + disableTime + ")");
                if (disableTime == 0) {
                    mTvRegCooldowntime.setText("获取验证码");
                    disableTime = 60;
                    // Clears everything queued on this handler, which in this class is used only
                    // by the countdown.
                    handler.removeCallbacksAndMessages(null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btRegPhonecode.setClickable(true);
                        }
                    });
                } else if (disableTime != 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(runnable);

    }

    /**
     * Five checks are made together: the code is non-empty, the number is non-empty, CommonUtils
     * accepts the number as a mobile number, the password is non-empty, and the license box is
     * ticked. Any failure shows one shared toast, so the user is not told which field is wrong.
     * Trimming means a password made only of spaces counts as empty.
     */
    private boolean verifyInfoLocal() {
        boolean result = true;
        String phoneNumber = mEtRegPhonenumber.getText().toString().trim();
        String pwd = mEtRegPwd.getText().toString().trim();
        String phoneCode = mEtRegPhonecode.getText().toString().trim();
        boolean hasPhoneNumber = TextUtils.isEmpty(phoneNumber) ? false : true;
        boolean hasPhoneCode = TextUtils.isEmpty(phoneCode) ? false : true;
        boolean isPhoneNumber = CommonUtils.isMobileNumber(phoneNumber);
        boolean hasPwd = TextUtils.isEmpty(pwd) ? false : true;
        boolean isCbChecked = mCbRegLicense.isChecked();
        if (!hasPhoneCode || !hasPhoneNumber || !isPhoneNumber || !isCbChecked || !hasPwd) {
            AlertDialogUtils.showCenterToastAutoHidden(RegisterActivity.this, "信息填写有误，请修改后重试");
            result = false;
        }
        return result;
    }

    /**
     * The code is not checked on its own; it goes to the register endpoint as the captcha field.
     */
    private void verifyCodeOnline() {
        commitRegisterInfoToServer();
    }

    /**
     * The button is disabled here. It is enabled again by assertNumberInvalid when the number is
     * rejected, or by either callback once the request ends.
     */
    private void createCodeFromServer() {
        mBtRegPhonecode.setEnabled(false);
        String number = mEtRegPhonenumber.getText().toString().trim();
        if (!assertNumberInvalid(number)) {
            dialogUtils.showProgressDialog(RegisterActivity.this);
            mUsername = mEtRegPhonenumber.getText().toString().trim();
            Log.e("test", mUsername);
            EntryPhoneBean entryPhoneBean = new EntryPhoneBean();
            entryPhoneBean.phone = mUsername;
            RequestBody requestBody = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(entryPhoneBean));
            Request request = new Request.Builder().url("https://api.registry.example/captcha/").post(requestBody).build();
            // enqueue runs these callbacks on an OkHttp worker thread, which is why view updates
            // go through runOnUiThread.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("test", e.toString());
                    dialogUtils.dismisProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToastAutoHidden(RegisterActivity.this, e.getMessage());
                            dialogUtils.dismisProgressDialog();
                            mBtRegPhonecode.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a 201 status counts as "code sent"; the response body is never
                            // read.
                            AlertDialogUtils.showCenterToastAutoHidden(RegisterActivity.this, response.code() == CREATE_SUCCESS ? "验证码已发送" : "验证码发送失败，请稍后重试");
                            mBtRegPhonecode.setEnabled(true);
                        }
                    });
                    dialogUtils.dismisProgressDialog();
                }
            });
        }
    }

    /**
     * Returns true when the number is rejected and false when it passes. Empty text, or a value
     * that CommonUtils.isMobileNumber refuses, shows a toast and re-enables the code button, so a
     * button the caller disabled first becomes usable again.
     */
    private boolean assertNumberInvalid(String number) {
        boolean result = true;
        if (TextUtils.isEmpty(number)) {
            AlertDialogUtils.showCenterToastAutoHidden(this, "手机号不能为空");
            mBtRegPhonecode.setEnabled(true);
        } else if (!CommonUtils.isMobileNumber(number)) {
            AlertDialogUtils.showCenterToastAutoHidden(this, "手机号格式不正确");
            mBtRegPhonecode.setEnabled(true);
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Clears the EntryRegDoctorBean singleton and stores the new phone and password in it. It then
     * logs in with those values through LoginTaskImpl, built on a fresh network component, with
     * the loading flag set before excute. It is called from the register callback.
     */
    private void register(String username, String pwd) {
        EntryRegDoctorBean.clear();
        EntryRegDoctorBean.getInstance().phone = username;
        EntryRegDoctorBean.getInstance().password = pwd;
        NetApiComponent netApiComponent = DaggerNetApiComponent.builder().netApiModule(new NetApiModule(null, "http://api.registry.example/")).build();
        NetService service = netApiComponent.provideNetService();
        LoginTaskImpl task = new LoginTaskImpl(this, service);
        task.setLoading(true);
        task.excute(username, pwd);
    }

    /**
     * Sends the phone, password and captcha as JSON with client_id "doctor"; the values are
     * trimmed the same way verifyInfoLocal trimmed them when checking.
     */
    private void commitRegisterInfoToServer() {
        EcgPostRegBean ecgPostRegBean = new EcgPostRegBean();
        ecgPostRegBean.phone = mEtRegPhonenumber.getText().toString().trim();
        ecgPostRegBean.password = mEtRegPwd.getText().toString().trim();
        ecgPostRegBean.captcha = mEtRegPhonecode.getText().toString().trim();
        ecgPostRegBean.client_id = "doctor";
        RequestBody requestBody = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(ecgPostRegBean));
        Request request = new Request.Builder().url("https://api.registry.example/account/register/").post(requestBody).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtRegPhonecode.setEnabled(true);
                        AlertDialogUtils.showCenterToastAutoHidden(RegisterActivity.this, "" + e.getMessage());
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("test", response.toString());
                // body().string() consumes the response body, so it can be read only once; here it
                // is only logged, never parsed.
                String content = response.body().string();
                Log.e("test", "content:" + content);
                // A refused registration (a wrong code, a number already taken) logs nobody in
                if (response.code() != CREATE_SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtRegPhonecode.setEnabled(true);
                            AlertDialogUtils.showCenterToastAutoHidden(RegisterActivity.this, "注册失败，请修改后重试");
                        }
                    });
                    return;
                }
                // register clears the singleton and sets phone and password again from its own
                // arguments, so these two writes are replaced right away.
                EntryRegDoctorBean.getInstance().phone = mEtRegPhonenumber.getText().toString().trim();
                EntryRegDoctorBean.getInstance().password = mEtRegPwd.getText().toString().trim();
                register(mEtRegPhonenumber.getText().toString(), mEtRegPwd.getText().toString().trim());
                // The code button is re-enabled after a successful registration as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtRegPhonecode.setEnabled(true);
                    }
                });
            }
        });
    }
}
