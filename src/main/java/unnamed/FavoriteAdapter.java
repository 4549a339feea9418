/*
 * Binds a list of FavoriteItem entries, each wrapping a merchant, to item_favorite_store rows,
 * recycling rows through convertView and an attached FavoriteViewHolder. Each row's checkbox
 * mirrors the item's isChecked flag. When selection is enabled, a FavoriteToggleListener on the
 * row container flips that flag, and applySelectionMode or uncheckAll set it for the whole list.
 * Merchant logos load through the shared ImageLoader singleton, which the constructor initialises.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.enums.SelectionMode;
import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FavoriteAdapter extends BaseAdapter {
    /**
     * Package-private so FavoriteToggleListener can write isChecked back into the item at its
     * position.
     */
    ArrayList<FavoriteItem> items;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    /**
     * Decides whether rows show checkboxes and respond to container clicks. It takes effect on the
     * next bind, since setSelectionEnabled does not refresh the list.
     */
    private boolean selectionEnabled = false;
    public SelectionMode selectionMode = SelectionMode.NONE;

    private BaseActivity activity;

    public FavoriteAdapter(BaseActivity activity, ArrayList<FavoriteItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.activity).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);


    }

    ;

    /**
     * Records the mode, then SELECT_ALL checks every item and DESELECT_ALL unchecks every item.
     * Other modes only record the mode, and an empty or null list changes nothing. No refresh
     * happens here, so visible checkboxes change only after the caller refreshes.
     */
    public void applySelectionMode(SelectionMode mode) {
        selectionMode = mode;
        if (items == null || items.isEmpty()) {
            return;
        }
        if (selectionMode == SelectionMode.SELECT_ALL) {
            if (items != null) {
                for (FavoriteItem item : items) {
                    item.isChecked = true;
                }
            }
        } else if (selectionMode == SelectionMode.DESELECT_ALL) {
            if (items != null) {
                for (FavoriteItem item : items) {
                    item.isChecked = false;
                }
            }
        }
    }

    /**
     * Removes the first item equal to the given one and refreshes. An item not in the list leaves
     * it unchanged but still triggers a refresh.
     */
    public void removeItem(FavoriteItem item) {
        this.items.remove(item);
        notifyDataSetChanged();
    }

    ;

    /**
     * Unlike applySelectionMode, this clears every flag and refreshes the list itself.
     */
    public void uncheckAll() {
        if (items != null) {
            for (FavoriteItem item : items) {
                item.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    ;

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    ;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FavoriteItem merchant = items.get(position);


        FavoriteViewHolder holder;
        // With no recycled row, inflate one and keep its child views in a holder on the tag;
        // otherwise reuse the holder already attached to the recycled row.
        if (convertView == null) {
            holder = new FavoriteViewHolder();
            convertView = inflater.inflate(R.layout.item_favorite_store,
                    null);
            holder.logo = (ImageView) convertView
                    .findViewById(R.id.icon_image);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name_text);
            holder.extraText = (TextView) convertView
                    .findViewById(R.id.extra_text);
            holder.consumptionText = (TextView) convertView
                    .findViewById(R.id.consumption_text);
            holder.locationText = (TextView) convertView
                    .findViewById(R.id.location_text);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_check);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.type_container);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        holder.logo.setScaleType(ImageView.ScaleType.FIT_XY);
        // merchant.merchant must be non-null for every item, since the text fields below read it
        // without a check.
        if (Tools.isNotEmpty(merchant)
                && Tools.isNotEmpty(merchant.merchant.merchant_logo)) {
            ImageLoader.getInstance().displayImage(
                    merchant.merchant.merchant_logo, holder.logo,
                    displayOptions);
        } else {
            // A recycled row may still be loading or showing another merchant's logo, so the
            // pending load is cancelled and the image cleared when this item has no logo.
            ImageLoader.getInstance().cancelDisplayTask(holder.logo);
            holder.logo.setImageDrawable(null);
        }

        holder.consumptionText.setText("" + merchant.merchant.merchant_consumption);
        holder.nameText.setText(merchant.merchant.merchant_name);
        holder.locationText.setText(merchant.merchant.merchant_location);

        if (selectionEnabled) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A new toggle listener bound to this position is attached on each bind, replacing the one
        // from the row's previous position.
        if (selectionEnabled) {
            holder.container.setClickable(true);
            holder.container.setOnClickListener(new FavoriteToggleListener(this, holder, position));
        } else {
            holder.container.setClickable(false);
        }
        // Checked state comes from the model on every bind, so a recycled row never shows another
        // item's checkbox state.
        holder.checkBox.setChecked(items.get(position).isChecked);
        return convertView;
    }

}
