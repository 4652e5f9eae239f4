/*
 * Realm-stored patient row keyed by huid. Its fields mirror ConsultsModel.PatientBean, and it is
 * also Serializable, so an instance can go into a Bundle or Intent. Apart from versionCode, each
 * field is private and reached through its accessor.
 */
package com.draverel.ehcpa.section.record.model.enity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class PatientBean extends RealmObject implements Serializable {


    /**
     * Realm rejects a duplicate huid on insert unless the write is an upsert.
     */
    @PrimaryKey
    private String huid;
    private String last_name;
    private int sex;
    private String chat_username;
    private String image_url;
    /**
     * versionCode is public with no accessor and is not one of the fields the nested Gson bean
     * carries, so it is set only by code that assigns it directly.
     */
    public String versionCode;

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getChat_username() {
        return chat_username;
    }

    public void setChat_username(String chat_username) {
        this.chat_username = chat_username;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

}
