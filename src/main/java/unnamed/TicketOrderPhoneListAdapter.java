/*
 * Shows the ticket order detail screen's contact numbers, one text row each, with the row layout
 * and recycling of StringListAdapter.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;

import java.util.List;

/**
 * Contact numbers in the ticket order's phone chooser.
 */
public class TicketOrderPhoneListAdapter extends StringListAdapter {

	public TicketOrderPhoneListAdapter(OrderDetailsBuyTicketActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
