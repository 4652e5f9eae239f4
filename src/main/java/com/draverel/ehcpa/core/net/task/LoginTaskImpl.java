/*
 * A concrete LoginTask bound to an Activity: excute(username, pwd) serialises the credentials with
 * the "doctor" role as JSON and starts the login with a LoginSubscriber. When the token arrives,
 * doOnFlatMap stores the access and refresh tokens in GlobalDoctorData and in the private "global"
 * SharedPreferences. A progress dialog is shown at subscription only if isLoading has been set
 * true through setLoading before excute.
 */
package com.draverel.ehcpa.core.net.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.draverel.ehcpa.core.LoginSubscriber;
import com.draverel.ehcpa.core.entity.TokenInfoModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.section.entry.model.entity.EntryLoginUserBean;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import retrofit2.Response;

public class LoginTaskImpl extends LoginTask {

    private final SharedPreferences mSharedPreferences;
    private Activity mActivity;
    public boolean isLoading;
    private DialogUtils mDialogUtils;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public LoginTaskImpl(Activity activity, NetService netService) {
        super(netService);
        mActivity = activity;
        mSharedPreferences = getSp();

        // isLoading still holds its default false here, so mDialogUtils is created with every
        // instance.
        if (!isLoading())
            mDialogUtils = new DialogUtils();
    }

    @Override
    public void doOnSubscribe() {
        if (isLoading())
            mDialogUtils.showProgressDialog(mActivity);
    }

    @Override
    public void doOnFlatMap(Response<TokenInfoModel> tokenInfoModelResponse) {
        saveLocalConfig(tokenInfoModelResponse, mSharedPreferences);
    }

    /**
     * Runs on the io thread of LoginTask's flatMap, so the synchronous commit calls do not block
     * the main thread.
     */
    private void saveLocalConfig(Response<TokenInfoModel> tokenInfoModelResponse, SharedPreferences global) {

        TokenInfoModel resp = tokenInfoModelResponse.body();
        String access_token = resp.getAccess_token();
        GlobalDoctorData.getInstance(mActivity).setToken(access_token);

        String refresh_token = resp.getRefresh_token();
        GlobalDoctorData.getInstance(mActivity).refreshToken = refresh_token;

        // Each key goes through its own edit and commit, so the two writes are stored separately
        // rather than as one unit.
        global.edit().putString("token", access_token).commit();
        global.edit().putString("refreshToken", refresh_token).commit();

    }

    private SharedPreferences getSp() {
        return mActivity.getSharedPreferences("global", Context.MODE_PRIVATE);
    }

    /**
     * 上层业务逻辑可以在这里内粘贴入用户名和密码，然后调用该方法
     * @param username
     * @param pwd
     */
    public void excute(String username, String pwd) {
        super.excute(initRequestBody(username,pwd), new LoginSubscriber(mDialogUtils,
                mSharedPreferences, mActivity));
    }

    private RequestBody initRequestBody(String username, String pwd) {
        // The body carries the fixed role "doctor" alongside the credentials and is sent with
        // HttpConstants.MEDIA_TYPE_JSON.
        EntryLoginUserBean bean = new EntryLoginUserBean(username, pwd, "doctor");
        String content = new Gson().toJson(bean);
        return RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, content);
    }

}
