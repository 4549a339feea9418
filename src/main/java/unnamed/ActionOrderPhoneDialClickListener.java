/*
 * Builds a tel: URI from the number at the tapped position of the activity's phoneList and opens
 * the dialer with ACTION_DIAL, which shows the number without placing the call; the chooser dialog
 * is dismissed afterwards.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.OrderDetailsActionActivity;

/**
 * Opens the dialer with the tapped number of the order's phone chooser, then closes the chooser.
 */
public class ActionOrderPhoneDialClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailsActionActivity activity;

	public ActionOrderPhoneDialClickListener(OrderDetailsActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes phoneList directly, so it must be the list the chooser's adapter
		// shows.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneList.get(position))));
		OrderDetailsActionActivity.getDialog(activity).dismiss();
	}
}
