/*
 * Declares a presenter that starts a login and binds to a view.
 */
package com.draverel.ehcpa.section.login;

import android.view.View;

public interface ILoginPrsenter {

    public void login();

    void attachView(View view);

}
