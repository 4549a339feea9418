/*
 * Opens the order details screen for an item tapped in the wait-to-use list, marking the intent
 * with haspaid set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;
import com.galdedex.kids.model.OrderActionDetail;

public class OrderPaidItemClickListener implements AdapterView.OnItemClickListener
{
    final MyOrderActivity activity;
    
    public OrderPaidItemClickListener(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent();
        intent.putExtra("haspaid", true);
        // order_no is added only for a non-null list and a position inside it; otherwise the
        // details screen opens without that extra.
        if (MyOrderActivity.getWaitToUseOrders(this.activity) != null && position < MyOrderActivity.getWaitToUseOrders(this.activity).size()) {
            intent.putExtra("order_no", ((OrderActionDetail)MyOrderActivity.getWaitToUseOrders(this.activity).get(position)).order_no);
        }
        intent.setClass(this.activity, OrderDetailsBuyTicketActivity.class);
        this.activity.startActivity(intent);
    }
}
