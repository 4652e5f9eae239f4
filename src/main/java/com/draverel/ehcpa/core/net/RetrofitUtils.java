/*
 * Keeps one Retrofit, set up with Gson conversion and RxJava call adapters, and one holder object
 * that lazily turns each service interface into a working proxy. The Retrofit is static and is
 * replaced by every constructor call and by changeBaseUrl. The service proxies are fields of the
 * holder, created on first get from whatever Retrofit is current at that moment. changeBaseUrl
 * clears those proxies so the next get uses the new base.
 */
package com.draverel.ehcpa.core.net;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static RetrofitUtils instance;
    /**
     * Shared by all holders; a direct new RetrofitUtils also swaps it, which affects proxies made
     * after that.
     */
    private static Retrofit retrofit;

    private EcgDetailService ecgDetailService;
    private MyTechService myTechService;
    private NetService netService;
    private AssetsService assetsService;
    private AccountService accountService;

    /**
     * Uses OkhttpManager's shared client, so requests get its authenticator and timeouts.
     */
    public RetrofitUtils(Context ctx) {
        retrofit = new Retrofit.
                Builder().
                baseUrl("https://api.vendor.example/").
                client(OkhttpManager.getInstance(ctx)).
                addConverterFactory(GsonConverterFactory.create()).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                build();
    }

    /**
     * Plain OkHttpClient with library defaults and no authenticator.
     */
    public RetrofitUtils() {
        retrofit = new Retrofit.
                Builder().
                baseUrl("https://api.vendor.example/").
                client(new OkHttpClient()).
                addConverterFactory(GsonConverterFactory.create()).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                build();
    }

    /**
     * Call this after the holder exists: if none exists yet, the constructor run by the first
     * getInstance rebuilds retrofit with the default base, undoing this. Example: after
     * changeBaseUrl(b, ctx), getNetService() builds a new proxy whose relative paths resolve
     * against b, while absolute-URL methods keep their own host.
     */
    public static void changeBaseUrl(String baseUrl, Context ctx) {
        retrofit = new Retrofit.
                Builder().
                baseUrl(baseUrl).
                client(OkhttpManager.getInstance(ctx)).
                addConverterFactory(GsonConverterFactory.create()).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                build();
        // The services made from the old Retrofit are made again from the new one on next use.
        if (instance != null) {
            instance.ecgDetailService = null;
            instance.myTechService = null;
            instance.netService = null;
            instance.assetsService = null;
            instance.accountService = null;
        }
    }

    /**
     * 单例retrofit
     */
    public static RetrofitUtils getInstance(Context ctx) {
        // Whichever of getInstance and getInstanceNoCtx runs first fixes the client; later calls
        // of either return that same holder and ignore ctx.
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils(ctx);
                }
            }
        }
        return instance;
    }

    public static RetrofitUtils getInstanceNoCtx() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each getter checks, locks and re-checks before creating its proxy from the current static
     * Retrofit.
     */
    public EcgDetailService getEcgDetailService() {
        if (ecgDetailService == null) {
            synchronized (EcgDetailService.class) {
                if (ecgDetailService == null) {
                    ecgDetailService = retrofit.create(EcgDetailService.class);
                }
            }
        }
        return ecgDetailService;
    }

    public MyTechService getMyTechService() {
        if (myTechService == null) {
            synchronized (EcgDetailService.class) {
                if (myTechService == null) {
                    myTechService = retrofit.create(MyTechService.class);
                }
            }
        }
        return myTechService;
    }

    public NetService getNetService() {
        if (netService == null) {
            synchronized (NetService.class) {
                if (netService == null) {
                    netService = retrofit.create(NetService.class);
                }
            }
        }
        return netService;
    }

    public AssetsService getAssetsService() {
        if (assetsService == null) {
            synchronized (AssetsService.class) {
                if (assetsService == null) {
                    assetsService = retrofit.create(AssetsService.class);
                }
            }
        }
        return assetsService;
    }

    public AccountService getAccountService() {
        if (accountService == null) {
            synchronized (AccountService.class) {
                if (accountService == null) {
                    accountService = retrofit.create(AccountService.class);
                }
            }
        }
        return accountService;
    }
}
