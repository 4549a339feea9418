/*
 * When the ripple on its view finishes, reloads the wait-to-use tab from page 1, raising
 * waitToUseLoading before asking the activity to reload.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.andexert.library.RippleView;

public class OrderPaidRefreshListener implements RippleView.OnRippleCompleteListener
{
    final MyOrderActivity activity;
    
    public OrderPaidRefreshListener(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete(RippleView rippleView) {
        MyOrderActivity.setWaitToUsePage(this.activity, 1);
        this.activity.waitToUseLoading = true;
        MyOrderActivity.reloadWaitToUseOrders(this.activity);
    }
}
