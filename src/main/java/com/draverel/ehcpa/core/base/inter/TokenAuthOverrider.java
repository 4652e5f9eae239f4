/*
 * Turns an OkHttp authentication challenge into a token refresh and a retried request.
 * authenticate() builds the refresh POST from the stored refresh token, hands notLock() to the
 * executor and blocks on a latch. notLock() either reuses a saved token that differs from the
 * failed request's header, or calls the refresh endpoint, stores both new tokens in
 * GlobalDoctorData and the "global" preferences, and builds the retry; a non-200 refresh sends the
 * user to login.
 */
package com.draverel.ehcpa.core.base.inter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

/**
 * Authenticator that runs the token refresh on the given executor; the OkHttp thread waits for it
 * and retries with the token it stored.
 */
public class TokenAuthOverrider implements Authenticator {
    private Context ctx;
    /**
     * Runs the refresh while authenticate() waits, so it needs a thread that is not itself blocked
     * in authenticate().
     */
    private ExecutorService mExecutor;

    public TokenAuthOverrider(Context ctx,ExecutorService executor) {
        this.ctx = ctx;
        mExecutor = executor;
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        Log.e("test", "authhh");
        SharedPreferences global = ctx.getSharedPreferences("global", Context.MODE_PRIVATE);

        TokenRefreshPostModel tpm = new TokenRefreshPostModel();
        tpm.refresh_token = global.getString("refreshToken", "");
        tpm.client_id = "doctor";
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, new Gson().toJson(tpm));

        Log.e("test", "model");
        // Built for every challenge, but sent only when notLock() finds the saved token equal to
        // the failed request's header.
        final Request request = new Request.Builder().url("https://api.cardio-service.example/token/refresh/").post(body).build();

        // Counted down when notLock ends, however it ends; authenticate waits on it.
        final CountDownLatch signal = new CountDownLatch(1);
        // The retry that notLock built, null when it gave up.
        final Request[] retry = new Request[1];

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Only an IOException is caught; retry[0] stays null unless notLock() returned
                    // a request, and finally still releases the waiter.
                    retry[0] = notLock(response, request);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    signal.countDown();
                }
            }
        };

        //use threadPool to process task
        mExecutor.execute(runnable);
        // Waits for the background refresh, so the retry carries the token it stored.
        try {
            signal.await();
        } catch (InterruptedException e) {
            // The background task is not cancelled; it may still refresh and store tokens after
            // this caller has given up.
            throw new InterruptedIOException();
        }
        // countDown() before await() returns makes the executor thread's write visible here; null
        // tells OkHttp to stop and deliver the failed response.
        return retry[0];
    }

    @Nullable
    private Request notLock(Response response, Request request) throws IOException {
        Request returnRequest;
        // 请求头中的token与本地保存的最新token不一致时，不再刷新
        String currentTokenOfAuthHeader = response.request().header("Authorization");
        String latestTokenSavedLocal = GlobalDoctorData.getInstance(ctx).getToken();
        // A request sent without the header while a token is saved also counts as different, so it
        // is retried with the saved token and no refresh.
        boolean sameToken = TextUtils.equals(currentTokenOfAuthHeader, latestTokenSavedLocal);
        // When the failed request carried an older token than the one saved locally (a refresh
        // already stored a new one), nothing is refreshed: it is retried with the saved token.
        if (!sameToken && latestTokenSavedLocal != null) {
            return response.request().newBuilder().header("Authorization", latestTokenSavedLocal).build();
        }
        // A new client has the default authenticator, which does nothing, so a rejected refresh
        // cannot come back into this class.
        Response refreshResponse = new OkHttpClient().newCall(request).execute();
        Log.e("test", "ex：" + refreshResponse.code());
        if (refreshResponse.code() != 200) {
            Intent intent = new Intent();
            intent.putExtra("tokenInvaild", true);
            intent.setClass(ctx, LoginActivity.class);
            // The login screen is started from the registered main activity, which then finishes;
            // with none registered nothing is shown, yet null is still returned.
            MainActivity mainActivity = UserApplication.mainActivity;
            if (null != mainActivity) {
                mainActivity.startActivity(intent);
                mainActivity.finish();
            }
            returnRequest = null;

        } else {

            ResponseBody refreshBody = refreshResponse.body();
            returnRequest = null;
            Log.e("test", refreshResponse.code() + ":::" + refreshBody);
            // Counts the failed response and its priors: a first challenge gives 1, and after two
            // retries the count is 3 and it stops. The refresh has already run by then, so its new
            // tokens are dropped.
            if (responseCount(response) >= 3) {
                return returnRequest;
            } else {
                TokenInfoModel tokenInfoModel =
                        new Gson().fromJson(refreshBody.string(), TokenInfoModel.class);
                Log.e("test", "re");

                String at = tokenInfoModel.getAccess_token();
                GlobalDoctorData.getInstance(ctx).setToken(at);
                String rt = tokenInfoModel.getRefresh_token();
                GlobalDoctorData.getInstance(ctx).refreshToken = rt;

                String v = "" + tokenInfoModel.getAccess_token();
                SharedPreferences global = ctx.getSharedPreferences("global", Context.MODE_PRIVATE);

                // commit() writes synchronously, so both keys are stored before the retry is
                // handed back.
                global.edit().putString("token", at).commit();
                global.edit().putString("refreshToken", rt).commit();

                Log.e("test", "v");

                returnRequest = response.request().newBuilder().header("Authorization", "bearer " + v).build();
            }
        }
        return returnRequest;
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
