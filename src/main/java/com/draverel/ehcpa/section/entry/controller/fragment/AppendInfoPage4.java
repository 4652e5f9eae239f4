/*
 * Shows a read-only summary of what was entered across the info pages and submits it. onCreateView
 * binds the views, colors them and fills them once from the EntryRegDoctorBean singleton, turning
 * the stored department, hospital and title positions into names. The submit button serializes the
 * whole bean with Gson and sends it as a JSON PATCH with the stored token. On a 200 reply it shows
 * a toast and starts LoginTaskImpl with the bean's phone and password. The request runs
 * asynchronously, and a failure only prints its stack trace.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.task.LoginTaskImpl;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.dagger.component.DaggerNetApiComponent;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 医生信息完善页面
 */
public class AppendInfoPage4 extends Fragment {

    @InjectView(R.id.tv_page4_tag_info)
    TextView mTvPage4TagInfo;
    @InjectView(R.id.tv_finishreg_tag_name)
    TextView mTvFinishregTagName;
    @InjectView(R.id.tv_finishreg_name)
    TextView mTvFinishregName;
    @InjectView(R.id.tv_finishreg_tag_sex)
    TextView mTvFinishregTagSex;
    @InjectView(R.id.tv_finishreg_sex)
    TextView mTvFinishregSex;
    @InjectView(R.id.tv_finishreg_tag_birth)
    TextView mTvFinishregTagBirth;
    @InjectView(R.id.tv_finishreg_birthdate)
    TextView mTvFinishregBirthdate;
    @InjectView(R.id.tv_finishreg_tag_email)
    TextView mTvFinishregTagEmail;
    @InjectView(R.id.tv_finishreg_email)
    TextView mTvFinishregEmail;

    @InjectView(R.id.tv_page4_tag_hosp)
    TextView mTvPage4TagHosp;
    @InjectView(R.id.tv_finishreg_tag_hosp)
    TextView mTvFinishregTagHosp;
    @InjectView(R.id.tv_finishreg_hosp)
    TextView mTvFinishregHosp;

    @InjectView(R.id.tv_finishreg_tag_title)
    TextView mTvFinishregTagTitle;
    @InjectView(R.id.tv_finishreg_title)
    TextView mTvFinishregTitle;

    @InjectView(R.id.tv_finishreg_tag_jobtitle)
    TextView mTvFinishregTagJobtitle;
    @InjectView(R.id.tv_finishreg_depart)
    TextView mTvFinishregDepart;

    @InjectView(R.id.tv_finishreg_tag_univ)
    TextView mTvFinishregTagUniv;
    @InjectView(R.id.tv_finishreg_school)
    TextView mTvFinishregSchool;
    @InjectView(R.id.tv_page4_tag_background)
    TextView mTvPage4TagBackground;
    @InjectView(R.id.tv_bg)
    TextView mTvBg;
    @InjectView(R.id.tv_finishreg_tag_advance)
    TextView mTvFinishregTagAdvance;
    @InjectView(R.id.tv_adv)
    TextView mTvAdv;
    @InjectView(R.id.tv_reward)
    TextView mTvReward;
    @InjectView(R.id.tv_award)
    TextView mTvAward;

    @InjectView(R.id.bt_addinfo1_next)
    Button mBtAddinfo1Next;

    private View rootView;
    /**
     * Indexed by the bean's title value, so titles 0 to 3 map to these four strings in order;
     * title 2, for example, shows the third entry. Any other value throws inside the try block of
     * initContent.
     */
    private String[] mUnivTypeListArray = {"住院医生", "主治医生", "副主任医生", "主任医生"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null because its context is used. Binding has to finish before
        // initFont, initListener and initContent touch the views. initContent runs only here, so
        // the text reflects the bean as it was when the view was created.
        rootView = View.inflate(container.getContext(), R.layout.activity_appendinfo_page4,
                null);
        ButterKnife.inject(this, rootView);
        initFont();
        initListener();
        initContent();
        return rootView;
    }

    private void initListener() {
        // Each press calls updateUserInfo2Server, which builds and enqueues one new request per
        // press.
        mBtAddinfo1Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInfo2Server();
            }
        });
    }

    /**
     * Labels, and the title, description, brief and education values, get a fixed #333333. The
     * three section headers use the font64 resource, and the name, sex, birth date, hospital,
     * department and school values use font4b. The email label and value, the advance label and
     * mTvAward keep the colors set in the layout.
     */
    private void initFont() {
        mTvFinishregTagName.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTagBirth.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTagHosp.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTagJobtitle.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTagSex.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTagUniv.setTextColor(Color.parseColor("#333333"));
        mTvPage4TagInfo.setTextColor(getResources().getColor(R.color.font64));
        mTvPage4TagHosp.setTextColor(getResources().getColor(R.color.font64));
        mTvPage4TagBackground.setTextColor(getResources().getColor(R.color.font64));
        mTvFinishregName.setTextColor(getResources().getColor(R.color.font4b));
        mTvFinishregSex.setTextColor(getResources().getColor(R.color.font4b));
        mTvFinishregBirthdate.setTextColor(getResources().getColor(R.color.font4b));
        mTvFinishregHosp.setTextColor(getResources().getColor(R.color.font4b));
        mTvFinishregDepart.setTextColor(getResources().getColor(R.color.font4b));
        mTvFinishregSchool.setTextColor(getResources().getColor(R.color.font4b));
        mBtAddinfo1Next.setTextColor(Color.parseColor("#ffffff"));
        mTvFinishregTagTitle.setTextColor(Color.parseColor("#333333"));
        mTvBg.setTextColor(Color.parseColor("#333333"));
        mTvAdv.setTextColor(Color.parseColor("#333333"));
        mTvReward.setTextColor(Color.parseColor("#333333"));
        mTvFinishregTitle.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * The three free-text fields follow one rule: null or empty shows an empty string, otherwise
     * the trimmed text. brief feeds mTvAdv, education feeds mTvReward and description feeds mTvBg,
     * which are the three values AppendInfoPage3 writes. The method is public and can be called
     * again to refresh from the bean.
     */
    public void initContent() {
        String adv = EntryRegDoctorBean.getInstance().getBrief();
        if (adv == null || TextUtils.isEmpty(adv)) {
            mTvAdv.setText("");
        } else {
            mTvAdv.setText("" + adv.trim());
        }

        String award = EntryRegDoctorBean.getInstance().getEducation();
        if (award == null || TextUtils.isEmpty(award)) {
            mTvReward.setText("");
        } else {
            mTvReward.setText("" + award.trim());
        }

        String des = EntryRegDoctorBean.getInstance().getDescription();
        if (des == null || TextUtils.isEmpty(des)) {
            mTvBg.setText("");
        } else {
            mTvBg.setText("" + des.trim());
        }

        // Name and birthday are set outside the try block, straight from the bean; only the last
        // name is shown here.
        mTvFinishregName.setText(EntryRegDoctorBean.getInstance().getLast_name());
        mTvFinishregBirthdate.setText(EntryRegDoctorBean.getInstance().getBirthday());
        // These steps run in order inside one try. If a department or hospital position is outside
        // its list, or a list is null, the exception is printed and every later step is skipped,
        // which leaves title and sex at their layout defaults. The positions are used as stored,
        // zero-based.
        try {
            EntryRegDoctorBean bean = EntryRegDoctorBean.getInstance();
            mTvFinishregDepart.setText(UserApplication.deptList.get(bean.getDept()).getName());
            mTvFinishregHosp.setText(UserApplication.hospList.get(bean.getHosp()).getName());

            mTvFinishregTitle.setText(mUnivTypeListArray[bean.getTitle()]);
            // Sex 1 shows 男; every other value, 0 included, shows 女.
            if (EntryRegDoctorBean.getInstance().getSex() == 1) {
                mTvFinishregSex.setText("男");
            } else {
                mTvFinishregSex.setText("女");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    /**
     * Everything up to enqueue runs on the calling main thread, so the shift and restore of dept
     * and hosp finish before any callback can fire.
     */
    private void updateUserInfo2Server() {
        EntryRegDoctorBean bean = EntryRegDoctorBean.getInstance();
        // dept and hosp go from zero-based list positions to one higher before serializing, e.g.
        // hospList position 0 is sent as 1. The shared bean gets its positions back right after,
        // so a second submit sends the same and initContent still looks up the chosen entries.
        bean.dept++;
        bean.hosp++;

        String json = new Gson().toJson(bean);
        bean.dept--;
        bean.hosp--;
        // The body is the Gson form of the whole bean, not only the fields this page shows, sent
        // with the media type from HttpConstants.
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, json);
        // The token is appended to an empty string, so a null token is sent as the text null
        // rather than dropping the header.
        Request request = new Request.Builder()
                .url("https://api.clinic-service.example/account/")
                .patch(body)
                .addHeader("Authorization", "" + GlobalDoctorData.getInstance(getActivity()).getToken())
                .build();
        // OkhttpManager supplies the client. enqueue returns at once and later delivers exactly
        // one of onFailure or onResponse on an OkHttp worker thread.
        OkhttpManager.getInstance(getActivity()).newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network and I/O failures end here with only a printed stack trace; no
                        // message is shown and the bean is left unchanged.
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any status other than 200 shows no message and does not log in. The
                        // toast and login are posted to the main thread because they touch the UI;
                        // getActivity() is null if the fragment was detached before the reply, and
                        // then nothing is posted, or nothing is done when it was detached before
                        // the posted work runs.
                        if (response.code() == 200 && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    AlertDialogUtils.showCenterToastAutoHidden(getActivity(), "提交成功");
                                    // phone and password are read from the bean when the posted
                                    // task runs, not when the reply arrived.
                                    register(EntryRegDoctorBean.getInstance().phone, EntryRegDoctorBean.getInstance().password);
                                }
                            });
                        }
                        // The body is read and logged for every status, non-200 included, after
                        // the UI work has been posted. string() buffers the whole body and closes
                        // it, so it can be read only once.
                        String s = response.body().string();
                        Log.e("test", s);
                        Log.e("test", response.toString());
                    }
                }
        );
    }

    /**
     * Builds a new NetService on every call through DaggerNetApiComponent, using a NetApiModule
     * given null and the service base address. It then runs LoginTaskImpl with the activity, its
     * loading flag set and the given credentials. getActivity() is used directly, and the only
     * caller is the UI-thread task, which checks it for null first.
     */
    private void register(String username, String pwd) {

        NetService netService = DaggerNetApiComponent
                .builder()
                .netApiModule(new NetApiModule(null, "https://api.clinic-service.example/"))
                .build()
                .provideNetService();

        LoginTaskImpl task = new LoginTaskImpl(getActivity(), netService);
        task.setLoading(true);
        task.excute(username, pwd);

    }
}
