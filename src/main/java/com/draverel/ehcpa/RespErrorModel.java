package com.draverel.ehcpa;

/**
 * Error body of a failed token request; errmsg is the server's message for the user.
 */
public class RespErrorModel {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
