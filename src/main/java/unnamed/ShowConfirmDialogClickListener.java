/*
 * Click handler that builds a confirm dialog: the negative button uses
 * ConfirmDialogDismissListener, and the positive button finishes the activity through
 * DismissAndFinishListener. The dialog is shown only while the activity is not finishing.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.widget.CustomCommonDialog;

public class ShowConfirmDialogClickListener
implements View.OnClickListener {
   /**
    * Read by DismissAndFinishListener through its owner reference, which is why the field is
    * package-visible.
    */
   final SubmitOrderActionActivity activity;

   public ShowConfirmDialogClickListener(SubmitOrderActionActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(this.activity).setMessage("").setNegativeButton("", new ConfirmDialogDismissListener(this)).setPositiveButton("", new DismissAndFinishListener(this));
      if(!this.activity.isFinishing()) {
         builder.create().show();
      }
   }
}
