/*
 * Opens OrderDetailsActionActivity for the tapped row on the activity orders screen, passing that
 * row's order number from the screen's order list as the "order_no" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.activity.OrderDetailsActionActivity;

public class AllOrderClickListener   implements  AdapterView.OnItemClickListener{
	final MyActionActivity activity;

	public AllOrderClickListener(MyActionActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent= new Intent();
		// When the list is null or position is out of range, the detail screen still opens, just
		// without an order_no extra.
		if(MyActionActivity.getAllOrders(activity)!=null&&position<MyActionActivity.getAllOrders(activity).size()){
		// The position indexes getAllOrders directly, so that list must match the rows shown.
		intent.putExtra("order_no", MyActionActivity.getAllOrders(activity).get(position).order_no);
		}
		intent.setClass(activity, OrderDetailsActionActivity.class);
		activity.startActivity(intent);
	}
	
}
