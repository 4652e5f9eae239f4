package com.draverel.ehcpa.section.main.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.OnUnReadStateUpdateListener;
import com.draverel.ehcpa.core.base.widget.NoScrollViewPager;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.PatientTinyModel;
import com.draverel.ehcpa.core.global.RealmManager;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.dagger.component.DaggerActivityComponent;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.section.FetchConsultSubscriber;
import com.draverel.ehcpa.section.chat.model.ChatModelImpl;
import com.draverel.ehcpa.section.chat.presenter.ChatPrsenterImpl;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.home.controller.adapter.HomeAdapter;
import com.draverel.ehcpa.section.home.controller.fragment.HomeFragment;
import com.draverel.ehcpa.section.main.controller.adapter.HomeAdapterOverride;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;
import com.draverel.ehcpa.section.mine.controller.fragment.AboutMeFragment;
import com.draverel.ehcpa.section.patient.model.entity.TagBean;
import com.draverel.ehcpa.section.patient.model.entity.TagRelationBean;
import com.draverel.ehcpa.section.record.SendDevicePushTask;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, OnUnReadStateUpdateListener {
    private static final int LL_HOME = 1;
    @InjectView(R.id.vp_home)
    NoScrollViewPager mVpHome;
    @InjectView(R.id.iv_main_home)
    ImageView ivMainHome;
    @InjectView(R.id.ll_main_home)
    LinearLayout llMainHome;
    @InjectView(R.id.iv_main_record)
    ImageView ivMainRecord;
    @InjectView(R.id.ll_main_record)
    LinearLayout llMainRecord;
    @InjectView(R.id.iv_main_message)
    ImageView ivMainMessage;
    @InjectView(R.id.ll_main_message)
    LinearLayout llMainMessage;
    @InjectView(R.id.iv_main_aboutme)
    ImageView ivMainAboutme;
    @InjectView(R.id.ll_main_aboutme)
    LinearLayout llMainAboutme;
    @InjectView(R.id.ll_main)
    LinearLayout llMain;

    private HomeAdapter adapter;
    private LinearLayout isChecked = llMainHome;
    /**
     * These three arrays are parallel. Entry j of id, drawbleID and drawbleIDuntouch belongs to
     * the same tab, in the same order as the pages in mFragments.
     */
    int id[] = {R.id.iv_main_home, R.id.iv_main_record, R.id.iv_main_message, R.id.iv_main_aboutme};
    int drawbleID[] = {R.drawable.doctor_home_menu_home_blue, R.drawable.doctor_homemenurecordblue,
            R.drawable.doctor_homemenumessageblue, R.drawable.doctor_homemenumyblue};
    int drawbleIDuntouch[] = {R.drawable.doctor_home_menu_home_gray, R.drawable.doctor_homemenurecordgray,
            R.drawable.doctor_homemenumessagegray, R.drawable.doctor_homemenumygray};
    private Fragment[] mFragments;

    @InjectView(R.id.tv_main_home)
    TextView tvMainHome;
    @InjectView(R.id.tv_main_record)
    TextView tvMainRecord;
    @InjectView(R.id.tv_main_message)
    TextView tvMainMessage;
    @InjectView(R.id.tv_main_mine)
    TextView tvMainMine;
    @InjectView(R.id.civ_main_chat_unread)
    CircleImageView mCivMainChatUnread;
    @InjectView(R.id.civ_main_message_unread)
    CircleImageView mCivMainMessageUnread;
    @Inject
    public Gson gson;
    private ChatPrsenterImpl presenter;
    public OnTagsDataRefreshListener listener = null;
    private Realm realm;

    public Fragment[] getFragments() {
        return mFragments;
    }

    public void setFragments(Fragment[] fragments) {
        mFragments = fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent resume and pause calls are paired, one in onResume and one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.e("test", "umeng pause");
    }

    public ChatPrsenterImpl getPresenter() {
        return presenter;
    }

    /**
     * The order of these steps matters. initField injects dependencies and builds mFragments,
     * which initView later hands to the pager. initUserRealm publishes the user's Realm before
     * initData starts the tag request, whose response is written into that Realm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLog();
        initField();
        judgeIsTokenValid();
        initUserRealm();
        initData();
        initView();
        initJpush();
        initRegid();
        initPresent();
        initRegid();
        postExcute();
        long l = System.currentTimeMillis();
        initChatListener();
        new Date(l);
        Log.e("test", "system" + l);

        Log.e("test", "main current:" + EMClient.getInstance().getCurrentUser());

        judgeChat(getIntent());
        initNotifyStateEntity();
    }

    private void initJpush() {
    }

    private void initNotifyStateEntity() {
        // The activity registers itself here and is removed again in onDestroy, so the shared list
        // does not keep a destroyed activity.
        ArrayList<OnUnReadStateUpdateListener> entities = GlobalDoctorData.getInstance(this).mUpdateListeners;
        entities.add(this);
    }


    /**
     * 首次判断token是否有效（从登陆界面传来）
     */
    private void judgeIsTokenValid() {
        // A true "tokenInvaild" extra opens LoginActivity with the same flag. This activity is not
        // finished, and the rest of onCreate still runs.
        if(getIntent().getBooleanExtra("tokenInvaild",false)){
            Log.e("test","time out:");
            Intent intent =new Intent();
            intent.setClass(this,LoginActivity.class);
            intent.putExtra("tokenInvaild",true);
            startActivity(intent);
        }
    }

    /**
     * 初始化字段
     */
    private void initField() {
        DaggerActivityComponent.builder().ehModule(new EhModule("https://api.cardio.example/", this)).build().inject(this);
        clearTask();
        UserApplication.markActivityList.add(this);
        UserApplication.mainActivity = this;
        initFragmentArray();
    }

    /**
     * 初始化fragment数组
     */
    private void initFragmentArray() {
        RecordFragment recordFragment = new RecordFragment();
        HomeFragment homeFragment = new HomeFragment();
        MessageFragment messageFragment = new MessageFragment();
        AboutMeFragment aboutMeFragment = new AboutMeFragment();
        // Array order is page order: 0 home, 1 record, 2 message, 3 about-me. onClick passes these
        // indices to skip2page.
        mFragments = new Fragment[]{homeFragment, recordFragment, messageFragment, aboutMeFragment};
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Exceptions from judgeChat are printed and not rethrown.
        super.onNewIntent(intent);
        try {
            judgeChat(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是聊天跳转
     */
    public void judgeChat(Intent intent) {

        String fromKey = intent.getStringExtra("fromKey");
        // Only a non-empty fromKey starts a consult lookup; a missing or empty extra does nothing.
        if (fromKey != null && !TextUtils.isEmpty(fromKey)) {
            Log.e("test", "fromKey:" + fromKey);
            NetService netService = RetrofitUtils.getInstance(this).getNetService();
            try {
                fetchConsult(fromKey, netService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * This does the same as judgeChat(Intent) but takes the chat name directly.
     */
    public void judgeChat(String fromKey) {
        if (fromKey != null && !TextUtils.isEmpty(fromKey)) {
            Log.e("test", "fromKey:" + fromKey);
            NetService netService = RetrofitUtils.getInstance(this).getNetService();
            try {
                fetchConsult(fromKey, netService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 显示在线咨询的红点
     */
    public void showUnReadIcon() {
        mCivMainChatUnread.setVisibility(View.VISIBLE);
        mCivMainChatUnread.requestLayout();
    }

    /**
     * 隐藏在线咨询的红点
     */
    public void dismissUnReadIcon() {

        mCivMainChatUnread.setVisibility(View.GONE);
        mCivMainChatUnread.requestLayout();
    }

    /**
     * 获取chatname对应的huid并进行该咨询的跳转
     */
    public void fetchConsult(String fromKey, final NetService netService) {
        // This is a two-step lookup. The chat name resolves to tiny patient records. Then the
        // first record's huid, together with the logged-in doctor's huid, selects the consults,
        // which go to FetchConsultSubscriber.
        netService.fetchPatientTinyByChatName(GlobalDoctorData.getInstance(this).getToken(), fromKey, "tiny").subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Response<List<PatientTinyModel>>, Observable<Response<List<PatientsConsultChatModel>>>>() {
                    @Override
                    public Observable<Response<List<PatientsConsultChatModel>>> call(Response<List<PatientTinyModel>> patientTinyModelResponse) {
                        Observable<Response<List<PatientsConsultChatModel>>> observable;
                        Log.e("test", "my resp:" + patientTinyModelResponse.code() + "..." + patientTinyModelResponse.message());
                        // A response outside 2xx becomes an error carrying "网络错误", and the second
                        // request is never made.
                        if (!patientTinyModelResponse.isSuccessful()) {
                            observable = Observable.error(new Exception("网络错误"));
                        } else {
                            Log.e("test", "huid succ");
                            // Only the first returned patient is used, and the doctor details must
                            // already be loaded.
                            observable = netService.fetchPatientConsultsByHuid(
                                    GlobalDoctorData.getInstance(MainActivity.this).getToken(),
                                    patientTinyModelResponse.body().get(0).getHuid(),
                                    GlobalDoctorData.getInstance(MainActivity.this).details.getHuid());
                        }
                        return observable;
                    }
                })
                .subscribe(new FetchConsultSubscriber(this));
    }

    private void showLog() {
        Log.e("test", "app token present:" + (UserApplication.getInstance().acessToken != null));
    }

    public void initPresent() {
        // The presenter receives incoming chat messages from EMClient, and getPresenter returns
        // this same instance.
        presenter = new ChatPrsenterImpl(new ChatModelImpl());
        EMClient.getInstance().chatManager().addMessageListener(presenter);
    }

    /**
     * Every entry in the list must be an Activity, or the cast throws ClassCastException. This
     * runs before this instance is added to the list, and any MainActivity entries are kept.
     */
    private void clearTask() {
        ArrayList marklist = UserApplication.getMarkActivityList();
        if (marklist != null && !marklist.isEmpty()) {
            for (int i = 0; i < marklist.size(); i++) {
                if (!(marklist.get(i) instanceof MainActivity)) {
                    ((Activity) marklist.get(i)).finish();
                }
            }
        }
    }

    /**
     * This sends the push registration ID and the device's ANDROID_ID, together with the current
     * token, through SendDevicePushTask.
     */
    private void initRegid() {
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        String dt = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("test", "reg:" + registrationID + "dt:" + dt);

        new SendDevicePushTask().sendPush(registrationID, GlobalDoctorData.getInstance(this).getToken(), dt);

    }

    private void initChatListener() {
    }

    /**
     * This opens a Realm keyed by the logged-in user's huid and publishes it application-wide.
     * With no user details, the application's Realm reference is left as it was.
     */
    public synchronized void initUserRealm() {
        EhUser ehuser = GlobalDoctorData.getInstance(this).details;
        if (ehuser != null) {
            Realm realm = RealmManager.initInstance(ehuser.getHuid(), this);
            UserApplication.getInstance().setRealmInstance(realm);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the application-wide Realm reference published in initUserRealm, and stops
        // the presenter of initPresent from hearing chat messages.
        UserApplication.getInstance().setRealmInstance(null);
        EMClient.getInstance().chatManager().removeMessageListener(presenter);
        ArrayList<OnUnReadStateUpdateListener> entities = GlobalDoctorData.getInstance(this).mUpdateListeners;
        entities.remove(this);
    }


    /**
     * This is a null-safe CharSequence comparison. Two nulls are equal, while one null or a length
     * mismatch gives false. Two Strings use String.equals; other types are compared char by char,
     * so "ab" and a StringBuilder holding "ab" are equal.
     */
    public boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        } else if (cs1 != null && cs2 != null) {
            int length = cs1.length();
            if (length != cs2.length()) {
                return false;
            } else if (cs1 instanceof String && cs2 instanceof String) {
                return cs1.equals(cs2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (cs1.charAt(i) != cs2.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    private void initData() {
        // The day cache comes from the private "cache" preferences under "DAYCACHE" plus the
        // username, for example "DAYCACHEdoc1" for user doc1. A missing key yields "".
        GlobalDoctorData.getInstance(this).dayCache = getSharedPreferences("cache", Context.MODE_PRIVATE)
                .getString("DAYCACHE" + GlobalDoctorData.getInstance(getApplicationContext()).getUsername(), ""
                );
        fetchTagsDataFromServer();
    }

    @Override
    public void updateUnreadState() {
        // View changes are posted to the UI thread, so this callback can be invoked from any
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUnReadIcon();
            }
        });

    }

    @Override
    public void updateReadState() {

        // Both the consult dot and the message dot are hidden together.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissUnReadIcon();
                disMissMessageUnReadIcon();
            }
        });
    }

    /**
     * The chat credentials come from the doctor details held by the application component, so
     * those details must be loaded. The outcome is only logged.
     */
    public void emLogin() {
        UserApplication applicationContext = UserApplication.getInstance();
        GlobalDoctorData doctorData = applicationContext.getComponent().provideDoctorData();
        EhUser user = doctorData.getDetails();
        EMClient.getInstance().login(user.getChat_username(), user.getChat_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("test", "em chat main login");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("test", "em chat not login");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    //回调接口
    public interface OnTagsDataRefreshListener {
        void onTagsDataRefresh(List<TagRelationModel> tags);
    }

    public void setOnTagDataRefreshListener(OnTagsDataRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The request runs on an io thread and the result arrives on the main thread. Only an HTTP 200
     * with a body is used; other codes are dropped without notice and errors are only printed. The
     * global tag list and the Realm are updated before the listener is called, so the listener
     * sees the stored data.
     */
    public void fetchTagsDataFromServer() {
        Observable<Response<List<TagRelationModel>>> obv = getObv();
        obv.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Response<List<TagRelationModel>>>() {
                    @Override
                    public void call(Response<List<TagRelationModel>> listResponse) {
                        if (listResponse.code() == 200 && listResponse.body() != null) {
                            GlobalDoctorData.getInstance(getApplication()).tagsList = listResponse.body();
                            saveRelationsToSql(listResponse);
                            for (TagRelationModel tagRelationModel : listResponse.body()) {
                            }
                            if (listener != null) {
                                listener.onTagsDataRefresh(listResponse.body());
                            }
                            Log.e("test", "tags:" + listResponse.body().toString());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Every TagRelationBean row is deleted and the new set is written inside one transaction, so
     * the stored relations are replaced rather than merged. TagBean rows are not cleared first;
     * they are only written through copyToRealmOrUpdate.
     */
    private void saveRelationsToSql(Response<List<TagRelationModel>> listResponse) {
        Realm realmInstance = UserApplication.getInstance().getRealmInstance();
        realmInstance.beginTransaction();
        realmInstance.where(TagRelationBean.class).findAll().deleteAllFromRealm();
        saveRelationsToSql(listResponse, realmInstance);
        realmInstance.commitTransaction();
    }

    private void saveRelationsToSql(Response<List<TagRelationModel>> listResponse, Realm realm) {
        long index = 0;
        for (int i = 0; i < listResponse.body().size(); i++) {
            TagRelationModel tagsBean = listResponse.body().get(i);
            TagBean bean = new TagBean();
            bean.realmSet$huid(tagsBean.getHuid());
            bean.realmSet$tagName(tagsBean.getName());
            realm.copyToRealmOrUpdate(bean);
            for (int j = 0; j < tagsBean.getPeers().size(); j++) {
                TagRelationBean relationBean = new TagRelationBean();
                relationBean.realmSet$index(index++);
                relationBean.realmSet$tagHuid(tagsBean.getHuid());
                relationBean.realmSet$peerHuid(tagsBean.getPeers().get(j));
                Log.e("test", "relation:" + gson.toJson(relationBean));
                realm.copyToRealmOrUpdate(relationBean);
            }
        }
    }

    /**
     * 获取retrofit的obv
     */
    private Observable<Response<List<TagRelationModel>>> getObv() {
        String token = GlobalDoctorData.getInstance(getApplicationContext()).getToken();
        // Concatenation turns a null token into the text "null" instead of passing null.
        Observable<Response<List<TagRelationModel>>> tagsList = RetrofitUtils.getInstance(getApplicationContext()).getNetService().fetchTagList("" + token);
        Log.e("test", "main token present:" + (token != null));
        return tagsList;

    }

    /**
     * setContentView must come before ButterKnife.inject, because injection fails on any view id
     * missing from the layout. The pager and click listeners both need the injected views. The
     * home label starts highlighted to match page 0.
     */
    private void initView() {
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        initViewPager();
        initListener();
        initBottomMenu();
        tvMainHome.setTextColor(Color.parseColor("#4395bb"));
        Log.e("test", getResources().getDisplayMetrics().heightPixels + "..." + getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * 显示未读消息
     */
    public void showMessageUnReadIcon() {
        mCivMainMessageUnread.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏红点
     */
    public void disMissMessageUnReadIcon() {
        mCivMainMessageUnread.setVisibility(View.GONE);
    }


    private void initBottomMenu() {
    }

    private void initListener() {
        llMainRecord.setOnClickListener(this);
        llMainHome.setOnClickListener(this);
        llMainAboutme.setOnClickListener(this);
        llMainMessage.setOnClickListener(this);
    }

    private void initViewPager() {
        adapter = new HomeAdapter(getSupportFragmentManager());
        // A limit of 5 is above the four pages, so every fragment stays alive while tabs are
        // switched.
        mVpHome.setOffscreenPageLimit(5);
        mVpHome.setAdapter(new HomeAdapterOverride(getSupportFragmentManager(), mFragments));
    }

    private void postExcute() {
    }


    /**
     * Each tab passes its page index and colours its own label #4395bb, while the other three
     * labels get font80.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main_home:
                skip2page(ivMainHome, 0);
                tvMainHome.setTextColor(Color.parseColor("#4395bb"));
                tvMainMessage.setTextColor(getResources().getColor(R.color.font80));
                tvMainRecord.setTextColor(getResources().getColor(R.color.font80));
                tvMainMine.setTextColor(getResources().getColor(R.color.font80));

                break;
            case R.id.ll_main_record:
                skip2page(ivMainRecord, 1);
                tvMainRecord.setTextColor(Color.parseColor("#4395bb"));
                tvMainMessage.setTextColor(getResources().getColor(R.color.font80));
                tvMainHome.setTextColor(getResources().getColor(R.color.font80));
                tvMainMine.setTextColor(getResources().getColor(R.color.font80));
                break;
            case R.id.ll_main_message:
                skip2page(ivMainMessage, 2);
                tvMainMessage.setTextColor(Color.parseColor("#4395bb"));
                tvMainRecord.setTextColor(getResources().getColor(R.color.font80));
                tvMainHome.setTextColor(getResources().getColor(R.color.font80));
                tvMainMine.setTextColor(getResources().getColor(R.color.font80));
                break;
            case R.id.ll_main_aboutme:
                skip2page(ivMainAboutme, 3);
                tvMainMine.setTextColor(Color.parseColor("#4395bb"));
                tvMainRecord.setTextColor(getResources().getColor(R.color.font80));
                tvMainHome.setTextColor(getResources().getColor(R.color.font80));
                tvMainMessage.setTextColor(getResources().getColor(R.color.font80));
                break;
            default:
                break;
        }
    }

    // 切换当前页面
    private void skip2page(ImageView check, int i) {
        updateState(check);
        try {
            mVpHome.setCurrentItem(i, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The icon whose id matches check gets its blue drawable and the others get gray. If check's
     * id is not in id, all four turn gray.
     */
    private void updateState(ImageView check) {

        for (int j = 0; j < id.length; j++) {
            ImageView iv = (ImageView) findViewById(id[j]);
            if (check.getId() == id[j]) {
                iv.setImageDrawable(getResources().getDrawable(drawbleID[j]));

            } else {
                iv.setImageDrawable(getResources().getDrawable(drawbleIDuntouch[j]));

            }

        }
    }

}
