package com.draverel.ehcpa.core;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed, and does nothing else.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
