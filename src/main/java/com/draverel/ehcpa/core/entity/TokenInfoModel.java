package com.draverel.ehcpa.core.entity;

/**
 * Token pair from POST token/ and token/refresh/, raw tokens without the "bearer " prefix.
 */
public class TokenInfoModel {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
