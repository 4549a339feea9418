/*
 * Reads both fields from the CustomEditDialog builder and, if either is empty after trimming,
 * shows an alert and returns with the dialog still open so the user can correct it. Otherwise it
 * appends a PassengerItem to the activity's passenger list, updates the row view it was created
 * for and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.model.PassengerItem;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.widget.CustomEditDialog;

/**
 * Confirm button of the add-passenger dialog: adds the typed name and ID number to the order's
 * passengers and shows the name in the row. The row's add hint is hidden, so a later tap on the row
 * edits this passenger (the row's tag holds its index).
 */
class AddPassengerConfirmListener implements DialogInterface.OnClickListener {
    final EditPassengerClickListener parent;
    private final CustomEditDialog.Builder builder;
    private final View itemView;

    AddPassengerConfirmListener(EditPassengerClickListener parent, CustomEditDialog.Builder builder, View itemView) {
        this.parent = parent;
        this.builder = builder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = builder.getInputName().trim();
        String identify = builder.getInputIdentify().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty.
        if (Tools.isEmpty(name) || Tools.isEmpty(identify)) {
            parent.activity.showAlert("请填写姓名和证件号码");
            return;
        }
        PassengerItem passenger = new PassengerItem();
        passenger.name = name;
        passenger.identify = identify;
        SubmitOrderActionActivity.getPassengers(parent.activity).add(passenger);
        // The tag is the new passenger's index: with two passengers already listed the list grows
        // to three and the tag becomes 2.
        itemView.setTag(SubmitOrderActionActivity.getPassengers(parent.activity).size() - 1);
        // nameView belongs to the parent click listener, not to itemView.
        parent.nameView.setVisibility(View.GONE);
        itemView.findViewById(R.id.layout_name).setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.text_name)).setText(name);
        dialog.dismiss();
    }
}
