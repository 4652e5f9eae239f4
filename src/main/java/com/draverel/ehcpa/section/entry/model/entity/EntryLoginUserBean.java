/*
 * Holds the phone, password and client id that VerifyInfoRequest serializes with Gson into the
 * JSON login body.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EntryLoginUserBean {
    public String phone;
    public String password;
    public String client_id;
    public EntryLoginUserBean(String phone,String password,String client_id){
        this.phone = phone;
        this.password = password;
        this.client_id = client_id;
    }
}
