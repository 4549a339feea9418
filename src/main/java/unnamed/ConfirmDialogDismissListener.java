/*
 * A dialog button handler that only dismisses its dialog. The ShowConfirmDialogClickListener
 * stored in owner is never read here.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDialogDismissListener
implements DialogInterface.OnClickListener {
   final ShowConfirmDialogClickListener owner;

   ConfirmDialogDismissListener(ShowConfirmDialogClickListener confirmDialogClickListener) {
      this.owner = confirmDialogClickListener;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
