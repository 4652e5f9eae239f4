/*
 * Login screen that checks the phone number and password locally, stores them in the
 * EntryRegDoctorBean singleton and starts a LoginTaskImpl against the API. onCreate registers the
 * activity in UserApplication's marked list, shows a session-expired dialog if asked to, and then
 * builds the view, the listeners and the colours. Taps on the root layout hide the soft keyboard.
 * The two text links open FindPwdActivity and RegisterActivity.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseLoginActivity;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.LoginTaskImpl;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

/**
 * One switch in onClick handles the login button and both links, choosing by view id.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    @InjectView(R.id.tv_login_icon)
    TextView tvLoginIcon;
    @InjectView(R.id.tv_login_forgetpwd)
    TextView tvLoginForgetpwd;
    @InjectView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @InjectView(R.id.bt_login_login)
    Button btLoginLogin;
    @InjectView(R.id.et_login_phone)
    EditText etLoginPhone;
    @InjectView(R.id.et_login_pwd)
    EditText etLoginPwd;
    Button btLoginRestorepwd;
    @InjectView(R.id.iv_backdoor)
    ImageView ivBackdoor;

    /**
     * Fetched inside the root click handler rather than in onCreate.
     */
    private InputMethodManager inputManager;// 键盘管理器对象
    @InjectView(R.id.ll_root)
    LinearLayout mLlRoot;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserApplication.getMarkActivityList().remove(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This add is paired with the remove in onDestroy, so the shared list holds the activity
        // for its whole lifetime.
        UserApplication.getMarkActivityList().add(this);

        // A caller sets the tokenInvaild extra to true to get the expired-session dialog; when the
        // extra is absent it defaults to false.
        boolean tokenInvaild = getIntent().getBooleanExtra("tokenInvaild", false);
        if (tokenInvaild) {
            // The dialog's only button does nothing in its listener; the dialog closes on its own
            // when the button is pressed.
            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                    .setTitle("用户信息已过期，请重新登陆")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.show();
        }

        // initView binds the fields that initListener and initFont use, so it has to run first.
        initView();
        initListener();
        initFont();
    }

    private void initFont() {
        tvLoginIcon.setTextColor(Color.parseColor("#ffffff"));
        tvLoginForgetpwd.setTextColor(Color.parseColor("#ffffff"));
        tvLoginRegister.setTextColor(Color.parseColor("#ffffff"));
        btLoginLogin.setTextColor(Color.parseColor("#ffffff"));
    }

    private void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        // Clicks on the empty parts of the root layout hide the keyboard.
        mLlRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v instanceof EditText) {
                } else {
                    try {
                        // 隐藏系统键盘
                        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // If no view has focus, getCurrentFocus returns null, and the catch below
                        // absorbs the resulting exception.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initListener() {
        btLoginLogin.setOnClickListener(this);
        tvLoginForgetpwd.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_login:
                Log.e("test", "login");
                verifyLoacal();
                break;
            case R.id.tv_login_forgetpwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void verifyLoacal() {
        // assertEmpty returns true when any check failed, so login goes ahead only when it returns
        // false.
        boolean result = assertEmpty();
        if (result == false) {
            excuteLogin();
        }
    }

    private boolean assertEmpty() {
        boolean result = false;
        // Both values are trimmed, so input made only of spaces counts as empty.
        String number = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        // The checks stop at the first failure and show a single toast. The order is: empty
        // number, then the number's format through CommonUtils.isMobileNumber, then an empty
        // password.
        if (TextUtils.isEmpty(number)) {
            AlertDialogUtils.showCenterToastAutoHidden(this, "手机号不能为空");
            result = true;
        } else if (!CommonUtils.isMobileNumber(number)) {
            AlertDialogUtils.showCenterToastAutoHidden(this, "手机号格式不正确");
            result = true;
        } else if (TextUtils.isEmpty(pwd)) {
            AlertDialogUtils.showCenterToastAutoHidden(this, "请输入密码");
            result = true;

        }
        return result;
    }

    /* -----------------------进行登录操作---------------------*/
    private void excuteLogin() {
        //保存用户名密码数据
        saveInputMessage();

        // A new NetService is built on every login attempt from the Dagger component, using this
        // base URL and a null first module argument.
        NetService netService = DaggerNetApiComponent.builder()
                .netApiModule(new NetApiModule(null, "https://api.app.example/"))
                .build()
                .provideNetService();
        // The inputs are read again after saveInputMessage, which gives the same trimmed values
        // that were stored in the bean.
        String number = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        LoginTaskImpl task = new LoginTaskImpl(this, netService);
        task.setLoading(true);
        task.excute(number, pwd);
    }

    private void saveInputMessage() {
        String username = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();

        // phone and password are written straight to fields of the shared bean, so any code
        // holding the singleton sees them after this call.
        EntryRegDoctorBean.getInstance().phone = username;
        EntryRegDoctorBean.getInstance().password = pwd;
    }
}
