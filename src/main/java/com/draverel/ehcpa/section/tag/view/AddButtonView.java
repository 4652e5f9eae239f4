/*
 * A circular button inside a tag FlowLayout. It loads its drawable into the inherited circle
 * image. When clicked, it opens SelectListActivity for a result and passes the huids of the
 * TagUserView siblings as the "check" list.
 */
package com.draverel.ehcpa.section.tag.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.draverel.ehcpa.section.tag.controller.activity.SelectListActivity;
import com.draverel.ehcpa.section.tag.model.AddButtonDataBean;
import com.draverel.ehcpa.section.tag.model.BaseDataBean;
import com.draverel.ehcpa.section.tag.model.UserDataBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;

public class AddButtonView extends BaseView implements View.OnClickListener{
    public AddButtonView(Context context, BaseDataBean bean) {
        super(context, bean);
        setOnClickListener(this);
    }

    @Override
    public void setupView() {
        super.setupView();
        AddButtonDataBean addButtonDataBean = (AddButtonDataBean) bean;
        // setupView runs from the BaseView constructor, so bean is already assigned and the circle
        // image is already added.
        Glide.with(context).load(addButtonDataBean.background).into(circleImageView);

        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The context must be an AppCompatActivity, because the result with request code 1000
        // comes back to that activity.
        AppCompatActivity activity =(AppCompatActivity)context;
        Intent intent = new Intent();
        intent.setClass(context,SelectListActivity.class);
        initIntent(intent);
        activity.startActivityForResult(intent,1000);
    }

    /**
     * 初始化传入下一个Activity（SelectListActivity)中的intent数据
     * @param intent
     */
    private void initIntent(Intent intent){
        // This view must sit directly in a FlowLayout. Other children, such as the delete button,
        // are skipped, and with no tags the list is empty.
        FlowLayout flow = (FlowLayout)this.getParent();
        ArrayList<String> list = new ArrayList<String>();
        for(int i = 0; i < flow.getChildCount(); i++){
            View child = flow.getChildAt(i);
            if(child instanceof TagUserView){
                TagUserView userView = (TagUserView)child;
                UserDataBean userDataBean = (UserDataBean)userView.bean;
                list.add(userDataBean.huid);
            }
        }
        intent.putExtra("check",list);
    }

}
