/*
 * One click handler serves both the district and category labels. Each call recomputes both
 * panels: a panel opens only when its own label was tapped while it was closed, and every other
 * case closes it, so a tap from any other view closes both.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.QinziYouLeActivity;

/**
 * Toggles the district and category panels of the category listing. Opening one panel closes the
 * other; each label's arrow shows whether its panel is open.
 */
public class DropdownToggleListener implements View.OnClickListener {
    final QinziYouLeActivity activity;

    public DropdownToggleListener(QinziYouLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean district = view.getId() == R.id.merchant_district_text;
        boolean category = view.getId() == R.id.merchant_category_text;

        // Example: a tap on the district label while the panel is open gives false and closes it,
        // while a tap when it is closed gives true.
        boolean openDistrict = district && !QinziYouLeActivity.isDistrictOpen(this.activity);
        QinziYouLeActivity.getDistrictPanel(this.activity).setVisibility(openDistrict ? View.VISIBLE : View.GONE);
        QinziYouLeActivity.setDistrictOpen(this.activity, openDistrict);
        QinziYouLeActivity.getDistrictLabel(this.activity).setCompoundDrawables(null, null, arrow(openDistrict), null);

        // This block runs after the district state is stored, but it reads only the category flag,
        // so the two blocks could run in either order.
        boolean openCategory = category && !QinziYouLeActivity.isCategoryOpen(this.activity);
        QinziYouLeActivity.getCategoryPanel(this.activity).setVisibility(openCategory ? View.VISIBLE : View.GONE);
        QinziYouLeActivity.setCategoryOpen(this.activity, openCategory);
        QinziYouLeActivity.getCategoryLabel(this.activity).setCompoundDrawables(null, null, arrow(openCategory), null);
    }

    private Drawable arrow(boolean open) {
        Drawable drawable = this.activity.getResources().getDrawable(open ? R.drawable.ic_arrow_up_black : R.drawable.bg_page_bottom);
        // setCompoundDrawables draws with the bounds already set, so they must be set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
