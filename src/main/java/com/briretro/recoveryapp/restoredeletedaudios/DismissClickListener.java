/*
 * Stateless dialog button handler that only cancels the dialog; one shared INSTANCE serves as the
 * "No" button of the exit prompt.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    public static final DismissClickListener INSTANCE;
    static {
        INSTANCE = new DismissClickListener();
    }
}
