/*
 * Row data for the selection list; rowStatus holds one SelectRowStatus value and starts as
 * ordinary.
 */
package com.draverel.ehcpa.section.tag.model;

import java.io.Serializable;

public class SelectRowBean extends UserDataBean implements Serializable{

    public String url;
    public String versionCode;
    public String userName;
    public int sex;

    public int rowStatus = SelectRowStatus.ordinary;

}
