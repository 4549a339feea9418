/*
 * Caches the text view and row layout of one MerchantDistrictChildAdapter row in that row view's
 * tag.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class DistrictChildViewHolder {
    TextView text;
    LinearLayout layout;
}
