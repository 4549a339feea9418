package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the edit-passenger dialog: it only closes the dialog.
 */
class EditPassengerCancelListener implements DialogInterface.OnClickListener {
    final EditPassengerClickListener parent;

    EditPassengerCancelListener(EditPassengerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
