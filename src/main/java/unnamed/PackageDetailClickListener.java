/*
 * Opens the package detail screen for one order row. A click on the row's view button starts
 * MerchantPackageDetailActivity with the order's product_id as the "id" extra, using the adapter's
 * activity as context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;
import com.galdedex.kids.model.OrderActionDetail;

class PackageDetailClickListener implements View.OnClickListener {
    final PackageOrderAdapter adapter;
    private final OrderActionDetail orderAction;

    PackageDetailClickListener(PackageOrderAdapter adapter, OrderActionDetail orderAction) {
        this.adapter = adapter;
        this.orderAction = orderAction;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("id", this.orderAction.product_id);
        intent.setClass(this.adapter.activity, MerchantPackageDetailActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
