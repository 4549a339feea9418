/*
 * When the ripple on its view finishes, reloads the cancelled-orders tab from page 1 and raises
 * canceledLoading before asking the activity to reload.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.andexert.library.RippleView;

public class OrderCancelRefreshListener implements RippleView.OnRippleCompleteListener
{
    final MyOrderActivity activity;
    
    public OrderCancelRefreshListener(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete(RippleView rippleView) {
        MyOrderActivity.setCanceledPage(this.activity, 1);
        this.activity.canceledLoading = true;
        MyOrderActivity.reloadCanceledOrders(this.activity);
    }
}
