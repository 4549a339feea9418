/*
 * Holds the child views of one item_order_action row for package orders. PackageOrderAdapter looks
 * them up once and stores the holder as the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PackageViewHolder {
    ImageView thumbnail;
    TextView nameText;
    TextView totalText;
    TextView validDateText;
    TextView createdAtText;
    TextView extraText;
    ImageView cancelButton;
    ImageView payButton;
    ImageView viewButton;
    TextView statusText;
    CheckBox checkBox;
    RelativeLayout container;
    View payView;
    View unpaidView;
}
