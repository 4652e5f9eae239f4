/*
 * Data for the add button: it sets the drawable resource that its view loads as the image.
 */
package com.draverel.ehcpa.section.tag.model;

import com.draverel.ehcpa.R;

public class AddButtonDataBean extends BaseDataBean{
    public int background;

    public AddButtonDataBean(){
        background = R.drawable.add;
    }
}
