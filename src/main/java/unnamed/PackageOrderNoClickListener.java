/*
 * Forwards a click on a package row's cancel button to the adapter's PackageOrderNoListener with
 * that order's order_no. The listener is read at click time, and the click is ignored when none is
 * set.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.model.OrderActionDetail;

class PackageOrderNoClickListener implements View.OnClickListener {
    final PackageOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    PackageOrderNoClickListener(PackageOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.orderNoListener != null)
            this.adapter.orderNoListener.onOrderNoClick(this.orderAction.order_no);
    }
}
