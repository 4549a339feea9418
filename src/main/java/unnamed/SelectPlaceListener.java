/*
 * Receives the gathering place picked in CustomJiHePlaceDialog, closes the dialog, and shows the
 * place in the activity's price tip as plain text, replacing any earlier text.
 */
package unnamed;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.widget.CustomJiHePlaceDialog;

/**
 * Listener for selecting gathering location.
 */
public class SelectPlaceListener implements CustomJiHePlaceDialog.Builder.OnSelectPlace {
    final ActionDetailActivity activity;

    public SelectPlaceListener(final ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectPlace(String place, CustomJiHePlaceDialog dialog) {
        dialog.dismiss();
        ActionDetailActivity.getPriceTip(activity).setText("集合地点       " + place);
    }
}
