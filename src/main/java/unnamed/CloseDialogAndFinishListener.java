/*
 * Dialog button handler that dismisses the dialog and then finishes the order-submission activity,
 * so the dialog is closed before its window goes away.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SubmitOrderActionActivity;

public class CloseDialogAndFinishListener
implements DialogInterface.OnClickListener {
   final SubmitOrderActionActivity activity;

   public CloseDialogAndFinishListener(SubmitOrderActionActivity submitOrderActionActivity) {
      this.activity = submitOrderActionActivity;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
      this.activity.finish();
   }
}
