/*
 * A circular image view that also keeps the UserDataBean it was built with. The shorter
 * constructors pass null attributes and a zero default style down to the full one.
 */
package com.draverel.ehcpa.section.icon.inter;

import android.content.Context;
import android.util.AttributeSet;

import com.draverel.ehcpa.section.tag.model.UserDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseIcon extends CircleImageView {
    private UserDataBean bean;


    public BaseIcon(Context context,UserDataBean data) {
        this(context, null,data);
    }

    public BaseIcon(Context context, AttributeSet attrs,UserDataBean data) {
        this(context, attrs, 0,data);
    }

    public BaseIcon(Context context, AttributeSet attrs, int defStyle,UserDataBean data) {
        super(context, attrs, defStyle);
        bean = data;
    }


}
