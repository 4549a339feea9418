/*
 * Positive-button handler for the confirm dialog built by ShowConfirmDialogClickListener: it
 * dismisses the dialog and finishes the activity held by that listener.
 */
package unnamed;

import android.content.DialogInterface;

class DismissAndFinishListener
implements DialogInterface.OnClickListener {
   final ShowConfirmDialogClickListener owner;

   DismissAndFinishListener(ShowConfirmDialogClickListener confirmDialogClickListener) {
      this.owner = confirmDialogClickListener;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
      this.owner.activity.finish();
   }
}
