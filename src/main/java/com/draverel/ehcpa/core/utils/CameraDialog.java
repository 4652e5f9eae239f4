/*
 * Abstract base for a centred two-button dialog built from the photo_dialog layout. The
 * constructor builds the dialog once and wires the camera, photo and cancel buttons. The camera
 * and photo buttons dismiss the dialog and then call the subclass's CameraClick or PhotoClick.
 * Cancel or a touch outside only dismisses it. Callers create a subclass instance and then call
 * showDialog, with setText optionally relabelling the two buttons first.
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

public abstract class CameraDialog {
    protected Dialog dialog;
    private Button mButtonCamera;
    private Button mButtonPhoto;

    /**
     * The dialog field has no initializer, so it is null when this runs and getDialog always
     * builds it here.
     */
    public CameraDialog(Activity activity,int style) {

        if (dialog == null) {
            getDialog(activity,style);
        }
    }

    protected Dialog getDialog(final Activity activity,int style) {
        View view = activity.getLayoutInflater().inflate(
                R.layout.photo_dialog, null);
        // A style of 0 selects the default sexdialog style; any other value is used as the theme
        // resource id.
        dialog = new Dialog(activity,style==0?R.style.sexdialog:style);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the gravity changes; the attributes are read and written back unmodified.
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setAttributes(lp);

        mButtonCamera = (Button) view.findViewById(R.id.button_cameraButton);
        mButtonPhoto = (Button) view.findViewById(R.id.button_photoButton);
        Button cancle = (Button) view.findViewById(R.id.cancle);

        dialog.setCanceledOnTouchOutside(true);

        mButtonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the subclass callback runs, so the callback never
                // sees it still showing.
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
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Works only after construction because it uses the button fields set in getDialog; it
     * replaces the camera and photo labels with the two strings shown.
     */
    public void setText() {
        mButtonCamera.setText("男");
        mButtonPhoto.setText("女");
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when the dialog is already hidden.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Called after the photo button has dismissed the dialog.
     */
    public abstract void PhotoClick();

    /**
     * Called after the camera button has dismissed the dialog.
     */
    public abstract void CameraClick();
}
