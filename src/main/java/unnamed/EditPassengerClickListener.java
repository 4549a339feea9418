/*
 * Click handler for a passenger row that opens an edit dialog in one of two modes. When nameView
 * is visible, it shows a blank dialog wired to the add-passenger listeners. Otherwise it wires the
 * dialog to the edit listeners and prefills the name and identity from the passenger list entry
 * whose index is stored as the row view's tag. Both paths skip showing the dialog while the
 * activity is finishing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.widget.CustomEditDialog;

public class EditPassengerClickListener
implements View.OnClickListener {
   final SubmitOrderActionActivity activity;
   /**
    * Row view handed to the confirm listeners; its tag must be an Integer index into the
    * activity's passenger list.
    */
   private final View itemView;
   final TextView nameView;

   public EditPassengerClickListener(SubmitOrderActionActivity submitOrderActionActivity, TextView textView, View view) {
      this.activity = submitOrderActionActivity;
      this.nameView = textView;
      this.itemView = view;
   }

    @Override
    public void onClick(View view) {
        if (this.nameView.getVisibility() == View.VISIBLE) {
            CustomEditDialog.Builder builder = new CustomEditDialog.Builder(this.activity);
            builder.setNegativeButton("", new AddPassengerCancelListener(this)).setPositiveButton("", new AddPassengerConfirmListener(this, builder, this.itemView));
            if (this.activity.isFinishing()) return;
            builder.create().show();
            return;
        } else {
            CustomEditDialog.Builder builder = new CustomEditDialog.Builder(this.activity);
            builder.setNegativeButton("", new EditPassengerCancelListener(this)).setPositiveButton("", new EditPassengerConfirmListener(this, builder, this.itemView));
            if (this.activity.isFinishing()) return;
            if (builder == null) return;
            // Unboxing throws when the tag is missing, and the index must be within the list; for
            // example, a tag of 2 reads the third passenger.
            int index = (Integer) this.itemView.getTag();
            builder.setInputNameEditText(SubmitOrderActionActivity.getPassengers(this.activity).get(index).name);
            builder.setInputIdentifyEditText(SubmitOrderActionActivity.getPassengers(this.activity).get(index).identify);
            builder.create().show();
        }
    }
}
