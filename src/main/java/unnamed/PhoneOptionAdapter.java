package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;

import java.util.List;

/**
 * Contact numbers in the ticket order's phone chooser.
 */
public class PhoneOptionAdapter extends StringListAdapter {

	public PhoneOptionAdapter(OrderDetailsBuyTicketActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
