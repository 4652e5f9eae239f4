/*
 * Closes the dialog on any button click, whichever button it was.
 */
package com.draverel.ehcpa.core;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
