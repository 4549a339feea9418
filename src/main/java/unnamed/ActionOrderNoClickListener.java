/*
 * Forwards a click on an order row's cancel button to the adapter's ActionOrderNoListener with
 * that order's order_no. The listener is read at click time, and the click is ignored when none is
 * set.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.model.OrderActionDetail;

class ActionOrderNoClickListener implements View.OnClickListener {
    final ActionOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    ActionOrderNoClickListener(ActionOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.orderNoListener != null)
            this.adapter.orderNoListener.onOrderNoClick(this.orderAction.order_no);
    }
}
