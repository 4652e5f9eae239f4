package com.draverel.ehcpa.core.entity;

/**
 * Error body {"errcode":..,"errmsg":".."} of a failed request.
 */
public class ErrorModel {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
