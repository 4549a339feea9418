/*
 * When the ripple on its view finishes, reloads the wait-to-pay tab from page 1. It raises
 * waitToPayLoading, so OrderUnpaidLoadTask clears the shown unpaid orders before appending.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.andexert.library.RippleView;

public class OrderUnpaidRefreshListener implements RippleView.OnRippleCompleteListener
{
    final MyOrderActivity activity;
    
    public OrderUnpaidRefreshListener(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete(RippleView rippleView) {
        MyOrderActivity.setWaitToPayPage(this.activity, 1);
        this.activity.waitToPayLoading = true;
        MyOrderActivity.reloadWaitToPayOrders(this.activity);
    }
}
