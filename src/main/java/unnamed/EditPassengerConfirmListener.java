/*
 * Works on the row view and dialog builder captured when it was created; the row's tag must hold
 * an Integer index into the activity's passenger list.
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
 * Confirm button of the edit-passenger dialog: replaces the name and ID number of the passenger
 * whose index the row's tag holds, and shows the new name in the row.
 */
class EditPassengerConfirmListener implements DialogInterface.OnClickListener {
    final EditPassengerClickListener parent;
    private final CustomEditDialog.Builder builder;
    private final View itemView;

    EditPassengerConfirmListener(EditPassengerClickListener parent, CustomEditDialog.Builder builder, View itemView) {
        this.parent = parent;
        this.builder = builder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = builder.getInputName().trim();
        String identify = builder.getInputIdentify().trim();
        // Returns before dismiss is called, so on empty input only the alert is shown and the
        // passenger is left unchanged.
        if (Tools.isEmpty(name) || Tools.isEmpty(identify)) {
            parent.activity.showAlert("请填写姓名和证件号码");
            return;
        }
        // The existing PassengerItem is changed in place; nothing is added to the list.
        PassengerItem passenger = SubmitOrderActionActivity.getPassengers(parent.activity).get((Integer) itemView.getTag());
        passenger.name = name;
        passenger.identify = identify;
        ((TextView) itemView.findViewById(R.id.text_name)).setText(name);
        dialog.dismiss();
    }
}
