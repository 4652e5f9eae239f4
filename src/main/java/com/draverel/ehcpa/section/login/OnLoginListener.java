/*
 * Reports a login outcome: success with the access token, or failure.
 */
package com.draverel.ehcpa.section.login;

public interface OnLoginListener {
    void OnSuccess(String access_token);

    void OnFailed();

}
