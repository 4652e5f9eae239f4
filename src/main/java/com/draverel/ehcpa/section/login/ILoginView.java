/*
 * Declares a view that opens the main page, shows progress or errors, and binds a view.
 */
package com.draverel.ehcpa.section.login;

import android.view.View;

public interface ILoginView {
    void skipToMainPage();

    void showProgress();

    void showErrorToast();

    void attachView(View view);
}
