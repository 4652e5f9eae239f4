/*
 * Declares a login call that sends the given details and reports the outcome to an
 * OnLoginListener.
 */
package com.draverel.ehcpa.section.login;

import android.content.Context;

import com.draverel.ehcpa.section.login.entity.PostLoginBean;

public interface ILoginDataModel {
    public void login(PostLoginBean bean, OnLoginListener listener,Context ctx);
}
