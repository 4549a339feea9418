/*
 * A click listener for one row, built with the adapter and that row's order. It reads payListener
 * when the click happens, so a listener set after the row was bound still receives the click.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.model.OrderActionDetail;

/**
 * Hands the whole bound order to the adapter's pay listener, and does nothing when no listener
 * is set.
 */
class PackagePayClickListener implements View.OnClickListener {
    final PackageOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    PackagePayClickListener(PackageOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.payListener != null)
            this.adapter.payListener.onPayClick(this.orderAction);
    }
}
