/*
 * The owning LogoutClickListener is passed in but not kept, and this handler performs no logout.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the logout dialog: it only closes the dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(LogoutClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
