/*
 * Logs in with two chained requests: the account credentials are exchanged for a token, then the
 * full account info is fetched with that token and handed to the caller's subscriber. Subclasses
 * supply doOnSubscribe, which runs as the chain is subscribed, and doOnFlatMap, which runs with
 * the token response before the second request.
 */
package com.draverel.ehcpa.core.net.task;

import com.draverel.ehcpa.RespErrorModel;
import com.draverel.ehcpa.core.base.EhException;
import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class LoginTask {

    private final NetService mNetService;
    public LoginTask(NetService netService) {
        mNetService = netService;
    }


    public void excute(RequestBody requestBody, Subscriber<Response<EhUser>> subscriber){
        mNetService.fetchTokenInfoByAccountInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        doOnSubscribe();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<TokenInfoModel>, Observable<Response<EhUser>>>() {
                    @Override
                    public Observable<Response<EhUser>> call(Response<TokenInfoModel> tokenInfoModelResponse) {
                        // For a failed status, the error body is parsed as RespErrorModel JSON and
                        // its errmsg ends the chain as an EhException, which reaches the
                        // subscriber's onError on the main thread.
                        if (!tokenInfoModelResponse.isSuccessful()) {
                            try {
                                String errorJson = tokenInfoModelResponse.errorBody().string();
                                RespErrorModel model = new Gson().fromJson(errorJson, RespErrorModel.class);
                                return Observable.error(new EhException(model.getErrmsg()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The second request authenticates with "bearer " plus the access token;
                        // for example, token abc gives "bearer abc".
                        String token = "bearer " + tokenInfoModelResponse.body().getAccess_token();
                        doOnFlatMap(tokenInfoModelResponse);
                        return mNetService.fetchFullAccountInfo(token, "full");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
    /**
     * 获取到tokenResponse时 做的事情
     * @param tokenInfoModelResponse
     */
    public abstract void doOnFlatMap(Response<TokenInfoModel> tokenInfoModelResponse);

    public abstract void doOnSubscribe();
}
