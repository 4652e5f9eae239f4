/*
 * Refreshes the access token for OkHttp challenges, using a lock flag in GlobalDoctorData so that
 * one caller refreshes at a time. The caller that claims the flag posts the stored refresh token,
 * saves the new access and refresh tokens in memory and in the "global" preferences, and retries.
 * Callers that arrive while the flag is set poll until it clears and then retry with whatever
 * token is saved. A non-200 refresh opens the login screen and yields null.
 */
package com.draverel.ehcpa.core.base.inter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.entity.TokenRefreshPostModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    private Context ctx;

    public TokenAuthenticator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        Log.e("test", "authhh");
        // The flag is read and set in one step, for all clients, before the refresh token is read:
        // false means this caller refreshes, true that another one does and this one waits.
        Boolean lock;
        synchronized (TokenAuthenticator.class) {
            lock = GlobalDoctorData.getInstance(ctx).lock;
            GlobalDoctorData.getInstance(ctx).lock = true;
        }
        SharedPreferences global = ctx.getSharedPreferences("global",Context.MODE_PRIVATE);

        TokenRefreshPostModel tpm = new TokenRefreshPostModel();
        tpm.refresh_token = global.getString("refreshToken","");
        tpm.client_id = "doctor";
        RequestBody body =  RequestBody.create(HttpConstants.MEDIA_TYPE_JSON,new Gson().toJson(tpm));

        Log.e("test", "model");
        // Built by every caller, but only the caller that claimed the flag sends it, and only when
        // the saved token matches the failed header.
        Request request = new Request.Builder().url("https://api.cardio-service.example/token/refresh/").post(body).build();

        if (lock == false) {
            // Cleared once the new token is stored, or the refresh failed or threw.
            try {
                // A request sent before another caller stored a new token retries with that token.
                String newToken = GlobalDoctorData.getInstance(ctx).getToken();
                if (newToken != null && !newToken.equals(response.request().header("Authorization"))) {
                    return response.request().newBuilder().header("Authorization", newToken).build();
                }
                return notLock(response, request, lock);
            } finally {
                // Also runs after the early return at the token comparison, so waiting callers are
                // released on every exit from this branch.
                GlobalDoctorData.getInstance(ctx).lock = false;
            }
        } else {
            // 其他请求正在刷新token，等待其完成后使用新token
            do {
                // Polls every 500 ms with no limit: e.g. a refresh taking 1.2 s is first seen as
                // clear on the third check, at 1.5 s.
                SystemClock.sleep(500);
                Log.e("test", "sleep");
                Log.e("test", "is lock:" + GlobalDoctorData.getInstance(ctx).lock);
            } while (GlobalDoctorData.getInstance(ctx).lock);
            // Read after the flag clears; if the refresh failed, this is still the token held
            // before it.
            String newToken = GlobalDoctorData.getInstance(ctx).getToken();
            Log.e("test", "new Token");
            // The saved value goes into the header as stored; only the refresher's retry at the
            // end of notLock() adds the bearer prefix.
            return response.request().newBuilder().header("Authorization",newToken).build();
        }
    }

    @Nullable
    private Request notLock(Response response, Request request, Boolean lock) throws IOException {
        // A new client has the default authenticator, which does nothing, so a rejected refresh
        // cannot re-enter this class.
        Response refreshResponse = new OkHttpClient().newCall(request).execute();
        Log.e("test", "ex：" + refreshResponse.code());
        // Any status other than 200, e.g. 401 or 500, opens login from the registered main
        // activity, which finishes; null then ends the retries.
        if (refreshResponse.code() != 200) {
            Intent intent = new Intent();
            intent.putExtra("tokenInvaild", true);
            intent.setClass(ctx, LoginActivity.class);
            MainActivity mainActivity = UserApplication.mainActivity;
            if (null != mainActivity) {
                mainActivity.startActivity(intent);
                mainActivity.finish();
            }

            return null;
        } else {

            ResponseBody refreshBody = refreshResponse.body();
            Log.e("test", refreshResponse.code() + ":::" + refreshBody);
            // Counts the failed response and its priors: after two retries the count is 3, so this
            // gives up. The refresh has already run, and its tokens are dropped.
            if (responseCount(response) >= 3) {
                // 重试次数过多，放弃
            } else {
                TokenInfoModel tokenInfoModel =
                        new Gson().fromJson(refreshBody.string(), TokenInfoModel.class);
                Log.e("test", "re");

                String at = tokenInfoModel.getAccess_token();
                GlobalDoctorData.getInstance(ctx).setToken(at);
                String rt = tokenInfoModel.getRefresh_token();
                GlobalDoctorData.getInstance(ctx).refreshToken = rt;

                String v = "" + tokenInfoModel.getAccess_token();
                SharedPreferences global = ctx.getSharedPreferences("global",Context.MODE_PRIVATE);

                // commit() writes synchronously, so both keys are stored before the retry is
                // returned.
                global.edit().putString("token",at).commit();
                global.edit().putString("refreshToken",rt).commit();

                Log.e("test", "v");
                // E.g. access token abc gives the header "bearer abc".
                return response.request().newBuilder().header("Authorization", "bearer " + v).build();
            }
        }
        return null;
    }

    /**
     * Follows priorResponse links back to the first response; a response with no prior counts as
     * 1.
     */
    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
