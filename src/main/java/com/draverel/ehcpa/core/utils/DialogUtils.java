/*
 * Injectable helper that shows and hides a progress dialog. The show method records the context so
 * that the dismiss method can skip dismissing when that activity is finishing. Each show builds a
 * new Dialog and replaces mProgressDialog.
 */
package com.draverel.ehcpa.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.draverel.ehcpa.R;

import javax.inject.Inject;

public class DialogUtils {
    public Dialog mProgressDialog;
    private Context context;

    @Inject
    public DialogUtils() {
    }

    public void showProgressDialog(Context context) {
        this.context = context;
        // Non-activity contexts always pass; an activity that is finishing gets no dialog at all.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            mProgressDialog = new Dialog(context, R.style.prompt_progress_dailog);
            mProgressDialog.setContentView(R.layout.global_progress_layout);
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void dismisProgressDialog() {
        // Requires a prior show call to set context; otherwise nothing happens.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing()) && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
