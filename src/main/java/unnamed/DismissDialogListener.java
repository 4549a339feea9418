package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.ActionDetailActivity;

/**
 * A listener object, dismissing the dialog when its button is clicked.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    final ActionDetailActivity activity;

    public DismissDialogListener(final ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Closes the dialog for any button; which is not checked.
        dialogInterface.dismiss();
    }
}
