/*
 * Holds a captcha, a new password and a phone. The public constructor stores the phone in the
 * username field.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EntryFindPwdBean {
    private EntryFindPwdBean(){

    }
    public EntryFindPwdBean(String captcha,String newpwd,String phone){
        this.captcha = captcha;
        this.newpwd = newpwd;
        this.username = phone;
    }
    public String captcha;
    public String newpwd;
    public String username;
}
