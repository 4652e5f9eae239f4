/*
 * Base for login-style screens: it starts the next activity only after verifyInfo() passes, with
 * hooks that subclasses override to check input and react to failure.
 */
package com.draverel.ehcpa.core.base.controller.activity;

import android.content.Context;
import android.content.Intent;

public class BaseLoginActivity extends BaseAcitivity {

    /**
     * 校验通过时跳转到下一个界面，否则调用 verifyFailed()
     *
     * @param context
     * @param nextActivityName
     */
    public void skip2nextActivity(final Context context, Class nextActivityName) {

        // verifyInfo() returns true here, so without an override the next screen always starts and
        // verifyFailed() is never reached.
        if (verifyInfo()) {

            Intent intent = new Intent(context, nextActivityName);
            context.startActivity(intent);
        } else
            verifyFailed();
    }

    protected void verifyFailed() {
    }

    protected boolean verifyInfo() {
        return true;
    }

    /**
     * Starts the target with no check, unlike skip2nextActivity().
     */
    protected void skipBack(Context activity, Class nextActivityName) {
        Intent intent = new Intent(activity, nextActivityName);
        activity.startActivity(intent);
    }


}
