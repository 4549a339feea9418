/*
 * Opens OrderDetailsActionActivity for a tapped row of the pay list, passing that order's
 * order_no.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.activity.OrderDetailsActionActivity;

public class PaidOrderClickListener implements AdapterView.OnItemClickListener{
	
	final MyActionActivity activity;

	public PaidOrderClickListener(MyActionActivity activity) {
		this.activity=activity;
	}

	@Override
	 public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent= new Intent();
		// The screen opens even when the list is null or the position is out of range; it then has
		// no order_no extra. For example, position 5 with 5 orders opens it without one.
		if(MyActionActivity.getPayOrders(activity)!=null&&position<MyActionActivity.getPayOrders(activity).size()){
		intent.putExtra("order_no", MyActionActivity.getPayOrders(activity).get(position).order_no);
		}
		intent.setClass(activity, OrderDetailsActionActivity.class);
		activity.startActivity(intent);
	}
	
}
