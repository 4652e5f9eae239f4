/*
 * A circular button that, when clicked, toggles every TagUserView in its parent FlowLayout between
 * the normal and the editable state; in the editable state, a click on a tag removes it.
 */
package com.draverel.ehcpa.section.tag.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.draverel.ehcpa.section.tag.model.BaseDataBean;
import com.draverel.ehcpa.section.tag.model.DelButtonDataBean;
import com.zhy.view.flowlayout.FlowLayout;

public class DelButtonView extends BaseView implements View.OnClickListener{
    public DelButtonView(Context context, BaseDataBean bean) {
        super(context, bean);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        changeUserViewStatus();
    }

    public void changeUserViewStatus(){
        // The cast requires this view's parent to be a FlowLayout; children that are not tags,
        // such as the add button, are skipped.
        FlowLayout flow = (FlowLayout)this.getParent();
        for(int i = 0; i < flow.getChildCount(); i++){
            View child = flow.getChildAt(i);
            if(child instanceof TagUserView){
                Log.e("test","is user view");
                TagUserView userView = (TagUserView)child;
                userView.toggle();
            }
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        DelButtonDataBean delButtonDataBean = (DelButtonDataBean)this.bean;
        // The bean must be a DelButtonDataBean, whose constructor sets backgroud, or the cast
        // fails.
        Glide.with(context).load(delButtonDataBean.backgroud).into(circleImageView);
        invalidate();
    }
}
