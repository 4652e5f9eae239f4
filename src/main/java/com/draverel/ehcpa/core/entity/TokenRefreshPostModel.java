package com.draverel.ehcpa.core.entity;

/**
 * Body of POST token/refresh/.
 */
public class TokenRefreshPostModel {
    public String refresh_token;
    public String client_id;
}
