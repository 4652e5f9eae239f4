package com.draverel.ehcpa.section.login.impl;

import android.util.Log;
import android.view.View;

import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;
import com.draverel.ehcpa.section.login.ILoginDataModel;
import com.draverel.ehcpa.section.login.ILoginPrsenter;
import com.draverel.ehcpa.section.login.ILoginView;
import com.draverel.ehcpa.section.login.OnLoginListener;
import com.draverel.ehcpa.section.login.entity.PostLoginBean;

public class ILoginPresenterImpl implements ILoginPrsenter, View.OnClickListener,OnLoginListener {
    private ILoginDataModel model;
    private ILoginView view;

    public ILoginPresenterImpl(ILoginView view, ILoginDataModel model) {
        this.model = model;
        this.view = view;
    }


    @Override
    public void login() {
    }

    @Override
    public void attachView(View view) {
        this.view.attachView(view);
        // Registering this presenter as the click listener makes a click on the attached view
        // start the login.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e("test","click:");
        // A null ctx is accepted here, because the model checks ctx before using it. The model
        // blocks its caller until the reply, so it runs off the main thread, where the reply is
        // delivered; the phone and password are the ones the user entered last.
        new Thread(new Runnable() {
            @Override
            public void run() {
                model.login(new PostLoginBean(EntryRegDoctorBean.getInstance().phone, EntryRegDoctorBean.getInstance().password, "doctor"), ILoginPresenterImpl.this, null);
            }
        }).start();
    }

    @Override
    public void OnSuccess(String access_token) {
        //view控制跳转
        view.skipToMainPage();
    }

    @Override
    public void OnFailed() {

    }
}
