package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the logout dialog: it only closes the dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final LogoutClickListener listener;
    CancelClickListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
