/*
 * A round avatar tag for one user inside a FlowLayout. In the normal state, a click opens
 * PatientsDetailActivity with the user's huid. After toggle switches it to EDITABLE, it turns half
 * transparent with a small delete badge at its top right, and a click removes it from the parent.
 * Each refresh reruns setupView, which rebuilds the image and reapplies the state.
 */
package com.draverel.ehcpa.section.tag.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.draverel.ehcpa.section.tag.model.UserDataBean;
import com.draverel.ehcpa.section.tag.model.ViewBeanStatus;
import com.zhy.view.flowlayout.FlowLayout;

public class TagUserView extends BaseView implements View.OnClickListener{

    public String huid;
    /**
     * The first setupView call, from the BaseView constructor, happens before this initializer,
     * while the field still holds its default 0, which equals DISEDITBLE.
     */
    public int status = ViewBeanStatus.DISEDITBLE;
    private ImageView statusIcon;

    public TagUserView(Context context, UserDataBean bean) {
        this(context, null, bean);
        Log.e("test", "1");
    }

    public TagUserView(Context context, AttributeSet attrs, UserDataBean bean) {
        this(context, attrs, 0, bean);
        Log.e("test", "2");
    }

    public TagUserView(Context context, AttributeSet attrs, int defStyleAttr, UserDataBean bean) {
        super(context, attrs, defStyleAttr, bean);
        Log.e("test", "3");
        this.bean = bean;
        setOnClickListener(this);
    }

    @Override
    public void setupView() {
        super.setupView();
        UserDataBean user = (UserDataBean) this.bean;
        Log.e("test", "color:" + user.circleColor);
        Log.e("test","huid:"+user.huid);
        initView(user);
        invalidate();
        Log.e("test","status:"+status);
    }

    private void initView(UserDataBean user){
        initStatusIcon();
        initIcon(user);
        refreshViewByStatus(user);
    }

    private void initStatusIcon(){
        // The badge is reused across refreshes so the same view is added and removed; it is null
        // on the first pass because setupView runs during construction.
        if(statusIcon==null){
            statusIcon =new ImageView(context);
        }
        // The 100 by 100 size is replaced by 15dp below, and the two rules pin the badge to the
        // top right corner.
        RelativeLayout.LayoutParams rlP = new RelativeLayout.LayoutParams(100,100);
        rlP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlP.height = CommonUtils.dip2px(context,15);
        rlP.width = CommonUtils.dip2px(context,15);
        statusIcon.setLayoutParams(rlP);
        Glide.with(context).load(R.drawable.delete).into(statusIcon);
    }

    private void initIcon(UserDataBean user){
        // The avatar URL is built from the huid; for example, huid abc gives .../avatar/abc.jpg.
        EhImageUtils.loadImg("http://api.vendor.example/file/avatar/"+user.huid+".jpg", circleImageView, user.versionCode, context);
        invalidate();
    }

    private void refreshViewByStatus(UserDataBean user){
        if(status == ViewBeanStatus.EDITABLE){
            setAlpha(0.5f);
            this.addView(statusIcon);
        } else {
            setAlpha(1f);
            this.removeView(statusIcon);
        }
    }

    public void toggle(){
        // Flips between the two states, for example DISEDITBLE 0 becomes EDITABLE 1, and then
        // redraws.
        status = (status==ViewBeanStatus.EDITABLE)? ViewBeanStatus.DISEDITBLE : ViewBeanStatus.EDITABLE;
        Log.e("test",""+status);
        refreshView();
    }

    private void refreshView(){
        setupView();
    }

    @Override
    public void onClick(View v) {
        if(status == ViewBeanStatus.EDITABLE){
            FlowLayout flow = (FlowLayout)this.getParent();
            // Removal only detaches this view from the FlowLayout, so it drops out of the huid
            // list that AddButtonView builds from the children; the bean is not changed here.
            flow.removeView(this);
        } else{
            // Intent  获取patient 对应的HUID
            Intent intent = new Intent();
            intent.setClass(context, PatientsDetailActivity.class);
            intent.putExtra("huid", ((UserDataBean) bean).huid);
            context.startActivity(intent);

        }
    }
}
