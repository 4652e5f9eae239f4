/*
 * User data for a tag; huid identifies the user and is used to build the avatar URL.
 */
package com.draverel.ehcpa.section.tag.model;

import java.io.Serializable;

public class UserDataBean extends BaseDataBean implements Serializable{
    public String huid;
    public String versionCode;

    public UserDataBean(){
        super();
    }
}
