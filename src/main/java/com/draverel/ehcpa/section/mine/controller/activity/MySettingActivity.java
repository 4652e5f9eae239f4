/*
 * Shows a settings screen that reports and clears Glide's photo disk cache, opens the about and
 * agreement screens, and logs the user out. onCreate sets the layout, binds widgets, wires the
 * toolbar and click handling, fills in the cache size, and colours the labels, in that order.
 * Clicks on the four registered views reach onClick, which branches on the view id. Logging out
 * posts a logout request with the current token, clears the stored user key, starts the login
 * screen, injects and subscribes to an observable, finishes the main screens, and then logs out of
 * the chat client.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.dagger.component.DaggerTaskComponent;
import com.draverel.ehcpa.dagger.module.TaskModule;
import com.draverel.ehcpa.section.entry.controller.activity.LoginActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.main.controller.fragment.FragmentFactory;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MySettingActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.rl_mysetting_toolbar)
    RelativeLayout rlMysettingToolbar;
    @InjectView(R.id.bt_mysetting_exit)
    Button btMysettingExit;
    @InjectView(R.id.ll_p_detail_comment)
    RelativeLayout llPDetailComment;
    @InjectView(R.id.ll_p_detail_tag)
    RelativeLayout llPDetailTag;
    @InjectView(R.id.ll_p_detail_info)
    RelativeLayout llPDetailInfo;
    @InjectView(R.id.ll_p_detail_ehc)
    RelativeLayout llPDetailEhc;
    @InjectView(R.id.ll_p_detail_quiz_history)
    RelativeLayout llPDetailQuizHistory;
    @InjectView(R.id.tv_mysetting_cachesize)
    TextView mTvMysettingCachesize;
    @InjectView(R.id.tv_mysetting_tag_cache)
    TextView tvMysettingTagCache;
    @InjectView(R.id.tv_mysetting_tag_version)
    TextView tvMysettingTagVersion;
    @InjectView(R.id.tv_mysetting_tag_communi)
    TextView tvMysettingTagCommuni;
    @InjectView(R.id.tv_mysetting_tag_advice)
    TextView tvMysettingTagAdvice;
    @InjectView(R.id.tv_mysetting_tag_aboutme)
    TextView tvMysettingTagAboutme;
    @InjectView(R.id.tv_mysetting_tag_help)
    TextView tvMysettingTagHelp;
    @InjectView(R.id.tv_mysetting_tag_annouce)
    TextView tvMysettingTagAnnouce;
    @InjectView(R.id.ll_mysetting_agreement)
    RelativeLayout mLlMysettingAgreement;
    /**
     * Null until accountLogout builds the Dagger component and injects this activity, so nothing
     * may subscribe to it earlier.
     */
    @Inject
    Observable<Response<String>> obv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting);
        // Binding must follow setContentView, since the lookups search the inflated layout, and
        // must precede initView, which dereferences the bound fields.
        ButterKnife.inject(this);
        initView();
        initContent();
        initFont();

    }

    private void initContent() {
        initCacheSize();
    }

    /**
     * Measures Glide's photo cache folder and shows it as text. If an exception escapes the size
     * calculation, sizeText stays null and that null is passed to setText.
     */
    private void initCacheSize() {
        File file = Glide.getPhotoCacheDir(this);
        file.getUsableSpace();

        String sizeText = null;
        try {
            sizeText = getFormatSize(getFolderSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvMysettingCachesize.setText(sizeText);
    }

    private void initFont() {
        // All seven label views take the same font27 colour resource.
        tvMysettingTagAboutme.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagAdvice.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagAnnouce.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagCache.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagCommuni.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagHelp.setTextColor(getResources().getColor(R.color.font27));
        tvMysettingTagVersion.setTextColor(getResources().getColor(R.color.font27));
    }

    private void initView() {
        initToolbar();
        initListener();
    }

    /**
     * Only these four views send clicks to onClick; the other labels and rows do nothing when
     * tapped.
     */
    private void initListener() {
        btMysettingExit.setOnClickListener(this);
        llPDetailComment.setOnClickListener(this);
        mLlMysettingAgreement.setOnClickListener(this);
        llPDetailQuizHistory.setOnClickListener(this);
    }

    private void initToolbar() {
        // The built-in title is emptied so that tvEcgPatientDetail acts as the visible heading.
        toolbarPatientDetail.setTitle("");
        // The toolbar must become the support action bar before getSupportActionBar is called
        // below, or that call returns null.
        setSupportActionBar(toolbarPatientDetail);
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEcgPatientDetail.setText("我的设置");
        btMysettingExit.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Branches on the clicked view's id; each registered id leads to one action, and an id
        // with no case is ignored.
        switch (v.getId()) {
            case Toolbar.NO_ID:
                onBackPressed();
                break;
            case R.id.ll_p_detail_comment:
                clearCache();
                break;
            case R.id.ll_p_detail_quiz_history:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mysetting_agreement:
                intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_mysetting_exit:
                logout();
                break;
        }
    }

    private void clearCache() {
        new AlertDialog.Builder(this)
                .setTitle("是否清除缓存")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This opens a confirmation dialog; clearing runs only on the positive
                        // button, and the negative button does nothing beyond the dialog closing.
                        File file = Glide.getPhotoCacheDir(MySettingActivity.this);
                        // Glide's disk cache must be cleared off the main thread
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(MySettingActivity.this).clearDiskCache();


                                // The size label may only be changed on the UI thread, so the
                                // fresh measurement, taken after clearDiskCache has finished, is
                                // posted back to it.
                                MySettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mTvMysettingCachesize.setText(getFormatSize(getFolderSize(Glide.getPhotoCacheDir(MySettingActivity.this))));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }).start();
                        file.canExecute();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    //取得文件夹大小
    public static long getFolderSize(File f) throws Exception {
        // Walks the folder recursively and adds the byte length of every file; subfolders
        // contribute their own recursive totals. If listFiles returns null, for example for a
        // plain file, the NullPointerException is caught here and the total reached so far is
        // returned (0 at the top level).
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }
    /**
     * Picks the largest unit below which the value stays under 1024 and rounds half up to two
     * decimals. For example, 1536 gives 1.5 KB and prints "1.50KB", and 3145728 gives "3.00MB".
     * Below 1024 bytes the raw double is printed, so 500 prints "500.0Byte".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 GB or more end up here and are shown in terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    private void logout() {
        // On confirmation the account is logged out first and the chat session second; the other
        // button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("是否退出登录？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountLogout();
                        easeChatLogout();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void easeChatLogout() {
        EMClient.getInstance().logout(true);
    }

    private void accountLogout() {
        // The logout request reads the token when the call is built, so it runs before any local
        // session state is cleared.
        postLogout();
        SharedPreferences shared = getSharedPreferences("global", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Writes an empty string to the "current" key of the private "global" preferences,
        // committing it at once.
        editor.putString("current", "").commit();

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        ArrayList<Activity> activities = UserApplication.getMarkActivityList();
        // Builds the task component with two empty TaskModule arguments and injects this activity,
        // which supplies obv just before it is subscribed. The response code is only logged and
        // errors are printed.
        DaggerTaskComponent.builder().taskModule(new TaskModule("", "")).ehComponent(UserApplication.getInstance().getComponent()).build().inject(this);
        obv.subscribe(new Action1<Response>() {
            @Override
            public void call(Response o) {
                Log.e("test", "code:" + o.code());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Finishes every MainActivity in the application's marked list, then the instance held in
        // UserApplication.mainActivity if that reference is set.
        for (Activity a : activities) {
            if (a instanceof MainActivity) {
                a.finish();
            }
        }

        MainActivity mainActivity = UserApplication.mainActivity;
        if (mainActivity != null) {
            mainActivity.finish();
        }
        // Shared fragment state and the access token are reset before this screen finishes,
        // leaving the login screen started above.
        FragmentFactory.clear();
        UserApplication.getInstance().acessToken = "";
        finish();
    }

    private void postLogout() {
        // Sends the logout call on the io scheduler and delivers the result on the main thread.
        // The result is only logged, so a failed request still lets the local logout carry on.
        UserApplication.getInstance().getNetApiComponent().provideNetService().postLogout(UserApplication.getInstance().getComponent().provideDoctorData().getToken()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Response<String>>() {
            @Override
            public void call(Response<String> o) {
                Log.e("test", "logout succ:" + o.code() + o.message());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
