/*
 * Shows the login screen and, when its button is pressed, asks for a token with the stored phone
 * and password. Retrofit sends the request asynchronously. A non-2xx status shows a centered
 * failure toast. A 2xx response is passed to LoginTaskImpl, and the token then read from
 * GlobalDoctorData is used to fetch the full account info. Network failures are only printed.
 */
package com.draverel.ehcpa.section.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.LoginSubscriber;
import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.net.task.LoginTaskImpl;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.draverel.ehcpa.section.login.entity.PostLoginBean;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.bt_userlogin_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone and password the user entered last, kept in EntryRegDoctorBean by the login and
        // register screens
        PostLoginBean bean = new PostLoginBean(EntryRegDoctorBean.getInstance().phone, EntryRegDoctorBean.getInstance().password, "doctor");
        // The request is built by the shared RetrofitUtils service with the bean's user type, phone
        // and password as its arguments.
        retrofit2.Call<TokenInfoModel> call = RetrofitUtils.getInstance(UserLoginActivity.this).getNetService().postToken(bean.client_id, bean.phone, bean.password);
        call.enqueue(new retrofit2.Callback<TokenInfoModel>() {
            @Override
            public void onResponse(retrofit2.Call<TokenInfoModel> call, Response<TokenInfoModel> response) {
                // Any HTTP status lands here, errors included. A success keeps the tokens as
                // LoginTaskImpl does and hands the account to the same LoginSubscriber.
                System.out.println(response.code() + "..." + response.message());
                // On a non-2xx status the toast is posted to the UI thread and the method returns,
                // so neither the token handling nor the account fetch happens.
                if (!response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(UserLoginActivity.this, "登录失败，请重试");
                        }
                    });
                    return;
                }
                // The token used below is read from GlobalDoctorData only after doOnFlatMap has
                // handled this response.
                new LoginTaskImpl(UserLoginActivity.this, RetrofitUtils.getInstance(UserLoginActivity.this).getNetService()).doOnFlatMap(response);
                // The account request runs on the io scheduler and its results are observed on the
                // main thread, so the LoginSubscriber receives them on the UI thread. It is built
                // with a null first argument and the private "global" preferences.
                RetrofitUtils.getInstance(UserLoginActivity.this).getNetService().fetchFullAccountInfo(GlobalDoctorData.getInstance(UserLoginActivity.this).getToken(), "full")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoginSubscriber(null, getSharedPreferences("global", MODE_PRIVATE), UserLoginActivity.this));
            }

            @Override
            public void onFailure(retrofit2.Call<TokenInfoModel> call, Throwable t) {
                // Transport errors, such as having no connection, only print a stack trace, and
                // the user sees no message.
                t.printStackTrace();

            }
        });

    }
}
