package com.draverel.ehcpa.section.tag.model;

import java.io.Serializable;

/**
 * Data of one circle in the tag member flow (a member, the add button or the delete button).
 */
public class BaseDataBean implements Serializable {
    public int circleColor;

    public BaseDataBean(){
    }
}
