/*
 * Adds nothing to StringListAdapter; it passes the order screen, the context and the numbers
 * straight on, so row layout and binding come from there.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.OrderDetailsActionActivity;

import java.util.List;

/**
 * Contact numbers in the activity order's phone chooser.
 */
public class ActionOrderPhoneListAdapter extends StringListAdapter {

	public ActionOrderPhoneListAdapter(OrderDetailsActionActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
