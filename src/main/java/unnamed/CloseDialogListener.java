/*
 * Dialog button handler that only dismisses the dialog; it stores the order-submission activity,
 * but onClick never uses it.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SubmitOrderActionActivity;

public class CloseDialogListener
implements DialogInterface.OnClickListener {
   final SubmitOrderActionActivity activity;

   public CloseDialogListener(SubmitOrderActionActivity submitOrderActionActivity) {
      this.activity = submitOrderActionActivity;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
