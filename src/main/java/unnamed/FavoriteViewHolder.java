/*
 * Caches the child views of one item_favorite_store row; FavoriteAdapter stores it as the row's
 * tag.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavoriteViewHolder {
    ImageView logo;
    TextView nameText;
    TextView extraText;
    TextView consumptionText;
    TextView locationText;
    CheckBox checkBox;
    RelativeLayout container;
}
