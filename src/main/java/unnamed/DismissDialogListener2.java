package unnamed;

import android.content.DialogInterface;

class DismissDialogListener2
implements DialogInterface.OnClickListener {
   final ShowConfirmDialogClickListener owner;

   DismissDialogListener2(ShowConfirmDialogClickListener confirmDialogClickListener) {
      this.owner = confirmDialogClickListener;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
