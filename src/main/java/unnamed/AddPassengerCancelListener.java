/*
 * Takes the parent click listener but keeps nothing from it; dismissing leaves the order's
 * passengers and the row untouched.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the add-passenger dialog: it only closes the dialog.
 */
class AddPassengerCancelListener implements DialogInterface.OnClickListener {
    AddPassengerCancelListener(EditPassengerClickListener parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
