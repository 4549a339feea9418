/*
 * Adds nothing to TimeCancelListener; all of its behaviour comes from that class, given the same
 * activity.
 */
package unnamed;

import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;

/**
 * The cancel button of the ticket order's merchant chooser: closes the chooser.
 */
public class MerchantCancelListener extends TimeCancelListener {

	public MerchantCancelListener(SubmitOrderBuyTicketActivity activity) {
		super(activity);
	}
}
