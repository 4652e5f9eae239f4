/*
 * Pairs an error message with an integer error code, both set by the constructor.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class NetErrorBean {
    public String errmsg;
    public int errcode;

    public NetErrorBean(String errmsg,int errcode){
        this.errmsg = errmsg;
        this.errcode = errcode;
    }

}
