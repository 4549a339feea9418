/*
 * Caches the title, image and row layout of one MerchantDistrictAdapter row in that row view's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DistrictViewHolder {
    TextView title;
    ImageView image;
    LinearLayout layout;
}
