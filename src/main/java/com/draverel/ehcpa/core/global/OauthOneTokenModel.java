package com.draverel.ehcpa.core.global;

/**
 * Body of POST /account/login/ (NetService.postLogin). No caller reads its fields.
 */
public class OauthOneTokenModel {
}
