/*
 * Holds a public username and password, with an explicit empty constructor.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EntryLoginUserOauthOneBean {
    public EntryLoginUserOauthOneBean(){};
    public String password;
    public String username;
}
