/*
 * Holds the phone, password and client id sent in a token request. All three fields are public and
 * set by the constructor.
 */
package com.draverel.ehcpa.section.login.entity;

public class PostLoginBean {
    public String phone;
    public String password;
    public String client_id;

    public PostLoginBean(String phone, String password, String client_id) {
        this.phone = phone;
        this.password = password;
        this.client_id = client_id;
    }
}
