package com.draverel.ehcpa.section.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.login.entity.PostLoginBean;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // The login button is the only trigger for login().
        findViewById(R.id.bt_userlogin_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        PostLoginBean bean = new PostLoginBean("13800000000","PASSWORD","doctor");
        OkHttpClient client = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        String content = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, content);
        // The request is built by the shared RetrofitUtils service with the user type, phone and
        // password as its arguments.
        retrofit2.Call<TokenInfoModel> call = RetrofitUtils.getInstance(UserLoginActivity.this).getNetService().postToken("doctor","13800000000","PASSWORD");
        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks back on the main thread.
        call.enqueue(new retrofit2.Callback<TokenInfoModel>() {
            @Override
            public void onResponse(retrofit2.Call<TokenInfoModel> call, Response<TokenInfoModel> response) {
                // Any HTTP status lands here, errors included; only the code and message are
                // printed.
                System.out.println(response.code() + "..." + response.message());
            }

            @Override
            public void onFailure(retrofit2.Call<TokenInfoModel> call, Throwable t) {
                // Only network or conversion failures arrive here, never HTTP error statuses.
                t.printStackTrace();

            }
        });

    }
}
