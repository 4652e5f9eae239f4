/*
 * Application class that sets up process-wide services at startup and holds global state, shared
 * through static fields and the instance assigned in onCreate. onCreate runs its setup in a fixed
 * order: date format, crash handler chaining, analytics, push, shared preferences, an empty
 * doctor, Dagger components, the activity list, Stetho, and finally the chat UI. Other code
 * reaches the singleton through getInstance, the doctor through getDoctorUser, and the Realm
 * through getRealmInstance, which asks the main activity to initialise it when it is missing.
 * saveUserLocal stores the current doctor details as JSON in the global preferences.
 */
package com.draverel.ehcpa.core.global;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.OnProfileIconUpdateListener;
import com.draverel.ehcpa.core.entity.AssetsDepartsBean;
import com.draverel.ehcpa.core.entity.AssetsHospBean;
import com.draverel.ehcpa.core.entity.AssetsRoleBean;
import com.draverel.ehcpa.core.entity.AssetsTitleBean;
import com.draverel.ehcpa.core.entity.AssetsUnivsBean;
import com.draverel.ehcpa.core.entity.DoctorBean;
import com.draverel.ehcpa.dagger.component.DaggerEhComponent;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.component.EhComponent;
import com.draverel.ehcpa.dagger.component.NetApiComponent;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment;
import com.facebook.stetho.Stetho;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.umeng.analytics.MobclickAgent;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UserApplication extends Application implements Thread.UncaughtExceptionHandler {

    private EhComponent component;//代码的分离  将不同的接口分开编写

    private EhModule ehModule;

    /**
     * Created in onCreate, so it stays null until the application has started.
     */
    public static ArrayList<Activity> markActivityList = null;
    /**
     * Assigned first thing in onCreate; getInstance returns null before that.
     */
    public static UserApplication instance;
    /**
     * Replaced by a fresh, empty DoctorBean in initUser each time the process starts.
     */
    public static DoctorBean user;//用户静态信息
    public SimpleDateFormat sdf;
    public String acessToken;
    public RecordFragment chatFragment = null;
    public NetApiComponent mNetApiComponent;//分离接口

    public List<OnProfileIconUpdateListener> updateList;
    public Realm realmInstance;//realm 数据库（场景：多账号问题）

    public NetApiComponent getNetApiComponent() {
        return mNetApiComponent;
    }

    public void setNetApiComponent(NetApiComponent netApiComponent) {
        mNetApiComponent = netApiComponent;
    }

    public EhModule getEhModule() {
        return ehModule;
    }

    public static MainActivity mainActivity = null;
    private SharedPreferences globalSp;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public SimpleDateFormat getSdf() {
        return sdf;
    }

    public static UserApplication getInstance() {
        return instance;
    }

    public void setSdf(SimpleDateFormat sdf) {
        this.sdf = sdf;
    }

    /**
     * Synchronized so that two callers cannot both start the lazy initialisation at once. When
     * realmInstance is unset and mainActivity is null, it returns null. Otherwise it returns
     * whatever realmInstance holds after initUserRealm has run.
     */
    public synchronized Realm getRealmInstance() {
        if (realmInstance == null && mainActivity != null) {
            //如果没有初始化则在这里进行初始化
            mainActivity.initUserRealm();
        }
        return realmInstance;
    }

    public void setRealmInstance(Realm realmInstance) {
        this.realmInstance = realmInstance;
    }

    public void test() {
        System.out.println("test;");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before every other step, so code that runs during setup can already reach the
        // application through getInstance.
        instance = this;//本APP的实例
        initStaticContans();//初始化静态变量
        initData();
        // Formats to minute precision: the year, month and day, then the hour on the 24-hour clock
        // and the minutes.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // From here on, uncaught exceptions on any thread go to uncaughtException below, which
        // hands them on to the previous default handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        //统计友盟分析接口
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        initJpush();//初始化极光推送

        initEnv();

        initUser();

        initModule();

        initComponent();//初始化dagger2
        markActivityList = new ArrayList<>();

        initStetho();

        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        // The options go to EaseUI together with the application context, not an activity, so the
        // chat UI is tied to the process rather than to one screen.
        EaseUI.getInstance().init(getApplicationContext(), options);

    }

    private void initStaticContans() {

    }

    public static List<AssetsDepartsBean> deptList;
    public static List<AssetsUnivsBean> univList;
    public static List<AssetsHospBean> hospList;
    public static List<AssetsRoleBean> roleList;
    public static List<AssetsTitleBean> titlesList;
    public static List<AssetsDepartsBean> provinceList;  // 行政区域，第一级为省
    public static String token;

    private void initStetho() {
        // Exposes the app to Stetho's dump tool and to the WebKit inspector; the Realm inspector's
        // limit is set to 64 * 1024 = 65536.
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                RealmInspectorModulesProvider.builder(this)
                                        .withLimit(64 * 1024)
                                        .build())

                        .build());
    }

    public EhComponent getComponent() {
        return component;
    }

    private void initComponent() {
        // The base URL literal passed to both modules matches HttpConstants.BASE_URL, so the two
        // must be changed together.
        ehModule = new EhModule("https://api.cardioapp.example/", getApplicationContext());
        // Built from the ehModule field, so getEhModule returns the very module this component was
        // created with.
        component = DaggerEhComponent.builder()
                .ehModule(ehModule)
                .build();

        //net接口的分离  dagger2
        mNetApiComponent = DaggerNetApiComponent.builder()
                .netApiModule(new NetApiModule(getApplicationContext(), "https://api.cardioapp.example/"))
                .build();
    }

    private void initModule() {

    }

    private void initJpush() {
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(getApplicationContext(),
                R.layout.customer_notitfication_layout,
                R.id.icon,
                R.id.title,
                R.id.text);
        builder.statusBarDrawable = R.drawable.logo_white;
        builder.layoutIconDrawable = R.drawable.applogo;
    }

    private void initData() {
        initLocalData();
    }

    /**
     * Four doctor ranks, from resident up to chief physician, at indexes 0 to 3.
     */
    public static final String[] mUnivTypeListArray = new String[]{"住院医生", "主治医生", "副主任医生", "主任医生"};

    private void initLocalData() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initUser() {
        user = new DoctorBean();
    }


    /**
     * Null until onCreate has run initUser.
     */
    public static DoctorBean getDoctorUser() {
        return user;
    }

    /**
     * Returns the raw ArrayList held in markActivityList, which is null before onCreate runs.
     */
    public static ArrayList getMarkActivityList() {
        return markActivityList;
    }

    private void initEnv() {
        // Private preferences file named global; saveUserLocal writes the user entry into it.
        globalSp = getSharedPreferences("global", MODE_PRIVATE);
        Log.e("test", "Application create");
    }

    /**
     * Registered as the default handler in onCreate. When no earlier handler was recorded, nothing
     * further happens here.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The system's handler logs the exception and ends the process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public void saveUserLocal() {
        // Needs onCreate to have run, because globalSp and component are both set there. Only the
        // details of the doctor that the component provides are serialised, through the
        // component's Gson. commit writes synchronously on the calling thread.
        globalSp.edit().putString("user", component.provideGson().toJson(component.provideDoctorData().details)).commit();
    }
}
