/*
 * Holds one process-wide OkHttp client, which RetrofitUtils hands to Retrofit. The client is built
 * on first request with a token authenticator and 10-second read, connect and write timeouts. The
 * class also uploads the doctor's avatar as a multipart JPEG. On a 200 answer two follow-ups
 * start, with no fixed order between them: a background re-fetch that replaces GlobalDoctorData's
 * details and saves them through UserApplication, and a UI-thread step that redraws the icons and
 * writes the held details to SharedPreferences.
 */
package com.draverel.ehcpa.core.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.draverel.ehcpa.core.base.inter.TokenAuthenticator;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;
import com.draverel.ehcpa.section.mine.controller.activity.MyActivity;
import com.draverel.ehcpa.section.mine.controller.fragment.AboutMeFragment;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OkhttpManager {
    private static Context context;
    private static OkHttpClient client;
    public static final int maxSize = 50 * 1024 * 1024;    //缓存空间大小50M

    /**
     * Synchronized so simultaneous first calls build one client. ctx reaches the
     * TokenAuthenticator only on the call that builds the client; later calls return that client
     * unchanged.
     */
    public static synchronized OkHttpClient getInstance(Context ctx){
        if(context == null){
        }

        if(client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            File cacheDir = new File(Environment.getExternalStorageDirectory(),"okhttpcache/");
            if(!cacheDir.exists()){
                cacheDir.mkdir();
            }
            // OkHttp consults the authenticator when a response comes back 401.
            builder.authenticator(new TokenAuthenticator(ctx)).readTimeout(10000, TimeUnit.MILLISECONDS).connectTimeout(10000,TimeUnit.MILLISECONDS).writeTimeout(10000, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client;
    }

    public static ArrayList<String> getHospList() {
        return null;
    }

    // 上传头像
    public static void upLoadImg(File imgFile, final Context context) {
        // context must be a MyActivity, since the response handler casts it to Activity and
        // MyActivity. FragmentFactory.getFragment(3) must return an AboutMeFragment.
        RequestBody fileBody = RequestBody.create(HttpConstants.MEDIA_TYPE_JPG, imgFile);
        RequestBody requestBody = new MultipartBody.
                Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("filename", "Img444024558.jpg", fileBody)
                .build();

        // A fresh client is made for each upload, so the shared client's authenticator and
        // timeouts don't apply.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("https://api.vendor.example/account/image/")
                .post(requestBody)
                .addHeader("Authorization", GlobalDoctorData.getInstance(context).getToken() + "")
                .build();

        // enqueue returns at once; both callbacks later run on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("test", "failed");
                e.printStackTrace();

            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                Log.e("test", "upload:" + response.toString());
                // Only exactly 200 counts; any other code, even 201, does nothing.
                if (response.code() == 200) {
                    refreshGlobalInfo(context);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Takes whichever details object is current when this runs, which may
                            // be the old one or the one refreshGlobalInfo already installed.
                            EhUser u = GlobalDoctorData.getInstance(context).details;
                            u.setImage(u.getImage() + 1);
                            ((MyActivity)context).initIcon();
                            ((AboutMeFragment) FragmentFactory.getFragment(3)).initDocIcon();

                            // The preferences file is named after the user and holds the details
                            // as Gson JSON under "user"; commit writes synchronously.
                            SharedPreferences pref = context.getSharedPreferences(u.getName(), Context.MODE_PRIVATE);
                            pref.edit().putString("user", new Gson().toJson(u)).commit();
                        }
                    });

                }
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    private static void refreshGlobalInfo(final Context context) {
        //fire a request to get the full account info
        RetrofitUtils.getInstance(context).getNetService().fetchFullAccountInfo(GlobalDoctorData.getInstance(context).getToken() + "", "full")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<retrofit2.Response<EhUser>>() {
                    @Override
                    public void call(retrofit2.Response<EhUser> response) {
                        //change these global values
                        EhUser body = response.body();
                        // An unsuccessful answer has no body: the details in hand stay.
                        if (body != null) {
                            GlobalDoctorData.getInstance(context).details = body;
                            Log.e("test","refresh icon");
                            UserApplication.getInstance().saveUserLocal();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only transport or parsing failures land here, since the Response wrapper
                        // passes HTTP error codes to the action above.
                        throwable.printStackTrace();
                    }
                });

    }

}
