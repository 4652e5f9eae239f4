/*
 * Assigns LoginActivity's eight bound view fields from the layout and sets them back to null.
 * inject finds each id through the ButterKnife Finder and casts the view to the field's type,
 * failing with the quoted field description if an id is missing. reset clears the same eight
 * fields.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class LoginActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        // field 'tvLoginIcon'
        view = finder.findRequiredView(source, R.id.tv_login_icon, "field 'tvLoginIcon'");
        target.tvLoginIcon = (TextView) view;
        // field 'tvLoginForgetpwd'
        view = finder.findRequiredView(source, R.id.tv_login_forgetpwd, "field 'tvLoginForgetpwd'");
        target.tvLoginForgetpwd = (TextView) view;
        // field 'tvLoginRegister'
        view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'");
        target.tvLoginRegister = (TextView) view;
        // field 'btLoginLogin'
        view = finder.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin'");
        target.btLoginLogin = (Button) view;
        // field 'etLoginPhone'
        view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
        target.etLoginPhone = (EditText) view;
        // field 'etLoginPwd'
        view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
        target.etLoginPwd = (EditText) view;
        // field 'ivBackdoor'
        view = finder.findRequiredView(source, R.id.iv_backdoor, "field 'ivBackdoor'");
        target.ivBackdoor = (ImageView) view;
        // field 'mLlRoot'
        view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        target.mLlRoot = (LinearLayout) view;
    }

    /**
     * Only these eight fields are cleared; other state of the activity, such as inputManager, is
     * left alone.
     */
    public static void reset(LoginActivity target) {
        target.tvLoginIcon = null;
        target.tvLoginForgetpwd = null;
        target.tvLoginRegister = null;
        target.btLoginLogin = null;
        target.etLoginPhone = null;
        target.etLoginPwd = null;
        target.ivBackdoor = null;
        target.mLlRoot = null;
    }
}
