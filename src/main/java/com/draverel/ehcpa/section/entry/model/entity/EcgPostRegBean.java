/*
 * Holds a phone, password, captcha and client id in public fields.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EcgPostRegBean {
    public String phone;
    public String password;
    public String captcha;
    public String client_id;
}
