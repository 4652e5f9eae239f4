/*
 * Base for the round tag views. It stores the bean and context, then builds a 50dp CircleImageView
 * with a 2dp border and 5dp margins and adds it as a child. Subclasses override setupView, call
 * super first, then load their image into circleImageView.
 */
package com.draverel.ehcpa.section.tag.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.draverel.ehcpa.core.utils.CommonUtils;
import com.draverel.ehcpa.section.tag.model.BaseDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseView extends RelativeLayout {
    public BaseDataBean bean;
    public int width;
    public int height;
    public int circleColor;
    public int borderColor;
    public Context context;

    protected CircleImageView circleImageView;

    public BaseView(Context context,BaseDataBean bean){
        this(context, null,bean);
        Log.e("test", "invalidate 1");
        Log.e("test","finish:");
    }

    public BaseView(Context context, AttributeSet attrs,BaseDataBean bean) {
        this(context, attrs, 0,bean);
        Log.e("test", "invalidate 2");
    }

    /**
     * Every shorter constructor ends here, so setupView runs once during construction.
     */
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr,BaseDataBean bean) {
        super(context, attrs, defStyleAttr);
        Log.e("test", "invalidate 3");
        this.bean = bean;
        this.context = context;
        // This runs before subclass constructor bodies and field initializers, so overrides can
        // rely only on fields set above, such as bean and context.
        setupView();
    }


    protected void setupView(){
        circleImageView = new CircleImageView(context);
        circleImageView.setBorderColor(Color.parseColor("#e6e6e6"));
        circleImageView.setBorderWidth(CommonUtils.dip2px(context, 2));
        MarginLayoutParams mlp = new MarginLayoutParams(0,0);
        mlp.height = CommonUtils.dip2px(context,50);
        mlp.width = CommonUtils.dip2px(context,50);
        mlp.setMargins(CommonUtils.dip2px(context,5),CommonUtils.dip2px(context,5),CommonUtils.dip2px(context,5),CommonUtils.dip2px(context,5));
        circleImageView.setLayoutParams(mlp);
        // The same params object also sizes this view: 50dp square with 5dp margins on each side,
        // for example 60dp of space in each direction within the flow.
        setLayoutParams(mlp);
        this.addView(circleImageView);
        Log.e("test","circle new");

    }
}
