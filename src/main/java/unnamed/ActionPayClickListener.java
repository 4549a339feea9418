/*
 * One instance is made per row with the order bound to that row, so a tap hands over that row's
 * order without any lookup by position. The adapter's payListener is read at click time, so it may
 * be set after rows are bound.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.model.OrderActionDetail;

/**
 * Hands the whole bound order to the adapter's pay listener, and does nothing if no listener is
 * registered.
 */
class ActionPayClickListener implements View.OnClickListener {
    final ActionOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    ActionPayClickListener(ActionOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.payListener != null)
            this.adapter.payListener.onPayClick(this.orderAction);
    }
}
