/*
 * Opens the phone dialer for the number tapped in the contact list dialog, then closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.ActionDetailActivity;

/**
 * A listener object, reacting to selection of an item on call phone dialog.
 */
public class DialItemClickListener implements AdapterView.OnItemClickListener {

    final ActionDetailActivity activity;

    public DialItemClickListener(final ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> av, final View view, final int position, final long id) {
        // position indexes activity.contactPhoneList directly, so the list must follow the
        // adapter's item order. The DIAL action only fills in the number; the user still places
        // the call.
        final Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + activity.contactPhoneList.get(position).toString()));
        activity.startActivity(phoneIntent);
        // The null check covers the case where the activity holds no dialog.
        if (ActionDetailActivity.getDialog(activity) != null) {
            ActionDetailActivity.getDialog(activity).dismiss();
        }
    }
}
