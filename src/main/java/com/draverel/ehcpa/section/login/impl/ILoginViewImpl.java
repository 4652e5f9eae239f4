/*
 * Keeps the last attached view and uses its context to open MainActivity. attachView must be
 * called before skipToMainPage, or the null field throws. The progress and error methods do
 * nothing.
 */
package com.draverel.ehcpa.section.login.impl;

import android.content.Intent;
import android.view.View;

import com.draverel.ehcpa.section.login.ILoginView;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;

public class ILoginViewImpl implements ILoginView {


    private View v;

    @Override
    public void skipToMainPage() {
        v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void attachView(View view) {
        this.v = view;
    }
}
