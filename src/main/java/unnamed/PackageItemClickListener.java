package unnamed;

import android.view.View;

import com.galdedex.kids.model.OrderActionDetail;

/**
 * Hands the whole bound order to the adapter's detail listener, and does nothing when no listener
 * is set.
 */
class PackageItemClickListener implements View.OnClickListener {
    final PackageOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    PackageItemClickListener(PackageOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.detailListener != null)
            this.adapter.detailListener.onDetailClick(this.orderAction);
    }
}
