/*
 * Builds the doctor's "me" screen. It inflates the layout, binds its views, and fills in name,
 * title, hospital, department and avatar from the GlobalDoctorData singleton. Taps on menu rows
 * open other activities. onCreateView must run ButterKnife.inject before initDocIcon, initContent
 * and the listener setup, because each of these reads injected fields. Returning from any activity
 * started for a result reloads the avatar, and onDestroyView unbinds the fields.
 */
package com.draverel.ehcpa.section.mine.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.core.utils.SDCardUtils;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.mine.controller.activity.MyActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MyInfoActivity;
import com.draverel.ehcpa.section.mine.controller.activity.MySettingActivity;
import com.draverel.ehcpa.section.mine.controller.activity.PatientBlackListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 介绍：我的界面
 */
public class AboutMeFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    public View mRootView;
    public static final String TMP_PATH = "clip_temp.png";
    private File file;

    /**
     * Loads the avatar from a path built from the doctor's huid, with the details' image value
     * turned into text and passed as the third argument. It reads ivAboutmeDocIcon, so the views
     * must be bound first.
     */
    public void initDocIcon(){
        EhUser ehUser=GlobalDoctorData.getInstance(getActivity()).details;
        EhImageUtils.loadImg("http://api.avatar-host.example/file/avatar/" + ehUser.getHuid() + ".jpg", ivAboutmeDocIcon, ehUser.getImage()+"", getActivity());

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cameraFile points at icon.jpg under the directory that SDCardUtils reports as the SD
        // card root.
        cameraFile = new File(SDCardUtils.getSDCardPath(),
                "icon.jpg");
        // Inflates with the container's context, so a null container throws here.
        View v = View.inflate(container.getContext(), R.layout.fragment_aboutme, null);
        ButterKnife.inject(this, v);
        // Avatar failures, such as missing doctor details, are caught and printed so the screen
        // still appears; initContent below has no such guard.
        try {
         initDocIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }


        initContent();// 初始化数据
        // Only these four containers are wired to onClick here.
        rlAboutmeBlacklist.setOnClickListener(this);
        rlAboutmeMySetting.setOnClickListener(this);
        rlAboutmeMyinfo.setOnClickListener(this);
        rlMyIcon.setOnClickListener(this);
        return v;
    }

    private void initContent() {//初始化信息

        tvAboutmeDocName.setText(GlobalDoctorData.getInstance(getContext()).details.getName());//医生姓名
        tvAboutmeDocDepart.setText(GlobalDoctorData.getInstance(getContext()).details.getDept_text());
        tvAboutmeDocHosp.setText(GlobalDoctorData.getInstance(getContext()).details.getHosp_text());
        // The numeric title is used as an index into mUnivTypeListArray, so it must be within that
        // array's bounds; a title of 2 shows the array's third entry.
        tvAboutmeTitle.setText(UserApplication.mUnivTypeListArray[GlobalDoctorData.getInstance(getContext()).details.getTitle()]);

        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        tvAboutmeDocHosp.setTextColor(Color.parseColor("#60b0e3"));
        tvAboutmeDocDepart.setTextColor(Color.parseColor("#60b0e3"));
        //textview的颜色
        tvMeTagBlack.setTextColor(getResources().getColor(R.color.font27));
        tvMeTagCollection.setTextColor(getResources().getColor(R.color.font27));
        tvMeTagMyinfo.setTextColor(getResources().getColor(R.color.font27));
        tvMeTagSetting.setTextColor(getResources().getColor(R.color.font27));

        tvAboutmeDocName.setTextColor(Color.parseColor("#333333"));
        tvAboutmeTitle.setTextColor(Color.parseColor("#676767"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields once the view is gone; they stay null until onCreateView
        // binds them again.
        ButterKnife.reset(this);
    }


    private File cameraFile;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aboutme_myinfo://个人信息
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.rl_aboutme_blacklist://黑名单
                startActivity(new Intent(getActivity(), PatientBlackListActivity.class));
                break;
            case R.id.profile_image:
                takePhone();
                break;
            case R.id.rl_my_icon://点击我的头像，修改资料
                Intent intent=new Intent(getActivity(), MyActivity.class);
                // Request code 2000 is not checked when the activity returns; any result triggers
                // the avatar reload.
                startActivityForResult(intent,2000);
                break;
            case R.id.rl_aboutme_my_setting://个性设置
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        initDocIcon();
    }

    private void takePhone() {
        // Starts the camera with request code 1 and no output location extra, so its return only
        // triggers the same avatar reload.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1);
    }

    //<editor-fold desc="find控制器">
    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    /**
     * These fields, like the toolbar above, are package-private so the injector in the same
     * package can assign them. Each id must match the one looked up in inject.
     */
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.iv_aboutme_doc_icon)
    CircleImageView ivAboutmeDocIcon;
    @InjectView(R.id.tv_aboutme_doc_name)
    TextView tvAboutmeDocName;
    @InjectView(R.id.tv_aboutme_title)
    TextView tvAboutmeTitle;
    @InjectView(R.id.tv_aboutme_doc_hosp)
    TextView tvAboutmeDocHosp;
    @InjectView(R.id.tv_aboutme_doc_depart)
    TextView tvAboutmeDocDepart;
    @InjectView(R.id.rl_my_icon)
    RelativeLayout rlMyIcon;
    @InjectView(R.id.et_p_detail_sortgroup)
    EditText etPDetailSortgroup;
    @InjectView(R.id.et_p_detail_bookmark)
    EditText etPDetailBookmark;
    @InjectView(R.id.iv_aboutme_my_data)
    ImageView ivAboutmeMyData;
    @InjectView(R.id.tv_me_tag_myinfo)
    TextView tvMeTagMyinfo;
    @InjectView(R.id.rl_aboutme_myinfo)
    RelativeLayout rlAboutmeMyinfo;
    @InjectView(R.id.iv_aboutme_my_collect)
    ImageView ivAboutmeMyCollect;
    @InjectView(R.id.tv_me_tag_collection)
    TextView tvMeTagCollection;
    @InjectView(R.id.ll_p_detail_tag)
    RelativeLayout llPDetailTag;
    @InjectView(R.id.iv_aboutme_my_blacklist)
    ImageView ivAboutmeMyBlacklist;
    @InjectView(R.id.tv_me_tag_black)
    TextView tvMeTagBlack;
    @InjectView(R.id.rl_aboutme_blacklist)
    RelativeLayout rlAboutmeBlacklist;
    @InjectView(R.id.iv_aboutme_my_setting)
    ImageView ivAboutmeMySetting;
    @InjectView(R.id.tv_me_tag_setting)
    TextView tvMeTagSetting;
    @InjectView(R.id.rl_aboutme_my_setting)
    RelativeLayout rlAboutmeMySetting;
    //</editor-fold>
}
