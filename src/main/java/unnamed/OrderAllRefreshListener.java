/*
 * When the ripple on its view finishes, reloads the all-orders tab from page 1, setting allLoading
 * so the load result clears the old orders before merging.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.andexert.library.RippleView;

public class OrderAllRefreshListener implements RippleView.OnRippleCompleteListener
{
    final MyOrderActivity activity;
    
    public OrderAllRefreshListener(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete(RippleView rippleView) {
        MyOrderActivity.setAllPage(this.activity, 1);
        this.activity.allLoading = true;
        MyOrderActivity.reloadAllOrders(this.activity);
    }
}
