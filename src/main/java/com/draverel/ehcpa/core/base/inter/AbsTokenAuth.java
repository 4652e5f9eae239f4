/*
 * Skeleton OkHttp Authenticator: on a challenge it reads the refresh token, lets the subclass
 * fetch a new access token, stores it and retries the failed request with it. An empty result runs
 * the expiry hook and returns null, which makes OkHttp give up and deliver the failed response.
 */
package com.draverel.ehcpa.core.base.inter;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public  abstract class AbsTokenAuth implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String refreshToken = fetchRefreshToken();
        String freshAccessToken = fetchNewAccessTokenFromServer(refreshToken);

        if (TextUtils.isEmpty(freshAccessToken)) {
            excuteTokenExpiredJob();
            return null;
        }

        // 保存新的access token
        saveAccessToken(freshAccessToken);
        return updateResponseHeader(response, freshAccessToken);
    }

    /**
     * Copies the failed request and replaces its Authorization header with the prefix plus the
     * token, e.g. token abc gives "bearer abc".
     */
    private Request updateResponseHeader(Response response, String freshToken) {
        // 接口重新请求的时候，要使用刚刚拿到的新的AccessToken
        Request.Builder builder = response.request().newBuilder()
                .header(ApiConstants.authHeader, ApiConstants.authHeaderValueTilte + freshToken)
        ;
        return builder.build();
    }

    /**
     * 取出refresh token
     */
    protected abstract String fetchRefreshToken();

    /**
     * 用refresh token从服务器获取新的AccessToken
     *
     * @param refreshToken
     */
    protected abstract String fetchNewAccessTokenFromServer(String refreshToken);

    protected abstract void saveAccessToken(String freshAccessToken);

    protected abstract void excuteTokenExpiredJob();
}
