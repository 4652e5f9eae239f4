/*
 * Data for the delete button: it holds the drawable resource its view displays.
 */
package com.draverel.ehcpa.section.tag.model;

import com.draverel.ehcpa.R;

public class DelButtonDataBean extends BaseDataBean{
    public int backgroud;

    public DelButtonDataBean(){
        backgroud = R.drawable.subtract;
    }

}
