/*
 * Abstract base for a centred two-choice dialog built from the choose_dialog layout. It has the
 * same construction and callbacks as CameraDialog, but has no cancel button, so outside touches
 * are the only way to close it without choosing. A subclass implements CameraClick and PhotoClick,
 * which run after the dialog has been dismissed.
 */
package com.draverel.ehcpa.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.draverel.ehcpa.R;

public abstract class ChooseDialog {
    protected Dialog dialog;
    private Button mButtonCamera;
    private Button mButtonPhoto;

    public ChooseDialog(Activity activity, int style) {
        // Always true here because the field is not yet assigned, so the dialog is built exactly
        // once per instance.
        if (dialog == null) {
            getDialog(activity, style);
        }
    }

    protected Dialog getDialog(final Activity activity, int style) {
        View view = activity.getLayoutInflater().inflate(
                R.layout.choose_dialog, null);
        // 0 means the default sexdialog style; any non-zero value is used directly as a style
        // resource.
        dialog = new Dialog(activity, style == 0 ? R.style.sexdialog : style);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Attributes are fetched and set back unchanged; only the centring takes effect.
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setAttributes(lp);

        mButtonCamera = (Button) view.findViewById(R.id.button_cameraButton);
        mButtonPhoto = (Button) view.findViewById(R.id.button_photoButton);

        dialog.setCanceledOnTouchOutside(true);

        mButtonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CameraClick();
            }
        });
        mButtonPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhotoClick();
            }
        });
        return dialog;
    }

    /**
     * Must run after construction; it overwrites the two button labels with the fixed strings
     * shown.
     */
    public void setText() {
        mButtonCamera.setText("男");
        mButtonPhoto.setText("女");
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        // Skips the dismiss when the dialog is not currently showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public abstract void PhotoClick();

    public abstract void CameraClick();
}
