/*
 * Binds OrderActionDetail entries for package orders to item_order_action rows, using the same
 * per-position row cache as the activity-order list but its own status rules. getView builds each
 * position's row once and stores its views in a PackageViewHolder. On every bind it fills name,
 * price and thumbnail, makes the order's views visible and lets the status branches hide buttons.
 * Each bind attaches new click listeners that carry the adapter and the order back to its activity
 * or listeners. applySelectionMode sets every item's isChecked flag for select-all or
 * deselect-all.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.SparseArray;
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
import com.galdedex.kids.model.OrderActionDetail;
import com.galdedex.kids.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PackageOrderAdapter extends BaseAdapter {
    /**
     * Must be non-null before the list asks for a count; getView reads it by position.
     */
    private ArrayList<OrderActionDetail> items;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private boolean selectionActive = false;
    public SelectionMode selectionMode = SelectionMode.NONE;
    /**
     * Position-to-row cache. getView reuses the row first built for a position and ignores
     * convertView, so a row's text and visibility carry over between binds of that position.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();
    PackagePayListener payListener;
    /**
     * Read by PackageOrderNoClickListener at click time, so setting it after binding still
     * applies; while it is null, cancel clicks do nothing.
     */
    PackageOrderNoListener orderNoListener;
    /**
     * Context for inflation and Picasso, and the activity from which PackageDetailClickListener
     * starts the detail screen.
     */
    BaseActivity activity;

    /**
     * Each construction initialises the shared ImageLoader singleton with a debug-logging
     * configuration and builds in-memory RGB_565 display options.
     */
    public PackageOrderAdapter(BaseActivity activity, ArrayList<OrderActionDetail> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.activity).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Swaps only the list reference. The caller must refresh the list, and cached rows stay keyed
     * by position.
     */
    public void setItems(ArrayList<OrderActionDetail> items) {
        this.items = items;
    }

    public void setPayListener(PackagePayListener payListener) {
        this.payListener = payListener;
    }

    public void setOrderNoListener(PackageOrderNoListener listener) {
        this.orderNoListener = listener;
    }

    /**
     * SELECT_ALL sets and DESELECT_ALL clears every item's isChecked flag. Any other mode, or an
     * empty or null list, only records the mode. No refresh is triggered here.
     */
    public void applySelectionMode(SelectionMode mode) {
        selectionMode = mode;
        if (items == null || items.isEmpty()) {
            return;
        }
        if (selectionMode == SelectionMode.SELECT_ALL) {
            if (items != null) {
                for (OrderActionDetail item : items) {
                    item.isChecked = true;
                }
            }
        } else if (selectionMode == SelectionMode.DESELECT_ALL) {
            if (items != null) {
                for (OrderActionDetail item : items) {
                    item.isChecked = false;
                }
            }
        }
    }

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
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderActionDetail orderAction = items.get(position);

        // Item views are cached per position instead of being recycled
        View item = viewCache.get(position);
        PackageViewHolder holder;
        // The first bind for this position builds the row and its holder and caches both under the
        // position.
        if (item == null) {
            holder = new PackageViewHolder();
            item = inflater.inflate(R.layout.item_order_action, null);
            holder.thumbnail = (ImageView) item.findViewById(R.id.icon_image);
            holder.unpaidView = item.findViewById(R.id.view_unpaid);
            holder.nameText = (TextView) item.findViewById(R.id.name_text);
            holder.totalText = (TextView) item.findViewById(R.id.total_text);
            holder.validDateText = (TextView) item.findViewById(R.id.valid_date_text);
            holder.createdAtText = (TextView) item.findViewById(R.id.created_at_text);
            holder.extraText = (TextView) item.findViewById(R.id.location_text);
            holder.cancelButton = (ImageView) item.findViewById(R.id.order_cancel);
            holder.payButton = (ImageView) item.findViewById(R.id.order_refund);
            holder.viewButton = (ImageView) item.findViewById(R.id.order_detail_view);
            holder.statusText = (TextView) item.findViewById(R.id.status_text);
            holder.payView = item.findViewById(R.id.view_pay);
            holder.checkBox = (CheckBox) item.findViewById(R.id.item_check);
            holder.container = (RelativeLayout) item.findViewById(R.id.type_container);
            item.setTag(holder);
            viewCache.put(position, item);
        } else {
            holder = (PackageViewHolder) item.getTag();
        }
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        // Product fields are filled only when a product is present; otherwise the cached row keeps
        // its previous name, price and image. With total 99 and product_count 2 the price reads as
        // a large "99" then a small "/2份".
        if (Tools.isNotEmpty(orderAction) && orderAction.product != null) {
            holder.nameText.setText(orderAction.product.name);
            holder.totalText.setText(Html.fromHtml("<big>" + orderAction.total + "</big>" + "<small>/" + orderAction.product_count + "份</small>"));
            if (Tools.isNotEmpty(orderAction.product.thumb_200_200)) {
                Picasso.with(activity).load(orderAction.product.thumb_200_200).into(holder.thumbnail);
            }
        }
        // Package rows never show the valid-date text and always show the total, unlike activity
        // rows.
        holder.validDateText.setVisibility(View.GONE);
        holder.totalText.setVisibility(View.VISIBLE);
        // Cached rows keep whatever visibility their last bind left, so the order's views are
        // shown again before the status branches hide them.
        holder.payView.setVisibility(View.VISIBLE);
        holder.unpaidView.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.payButton.setVisibility(View.VISIBLE);

        // Branches are tried in order, and status must be non-null. "paid" is matched ignoring
        // case before the case-sensitive contains("unpaid"), and exact "refunding" and "refunded"
        // come before contains("refund"). A status matching nothing keeps the label from the last
        // bind, with every button visible.
        holder.createdAtText.setText("创建时间：" + orderAction.created_at);
        if (orderAction.status.equalsIgnoreCase("paid")) {
            // Paid orders hide the pay and unpaid views but keep both buttons.
            holder.statusText.setText("待使用");
            holder.statusText.setTextColor(0xffed7363);
            holder.payView.setVisibility(View.GONE);
            holder.unpaidView.setVisibility(View.GONE);
        } else if (orderAction.status.contains("unpaid")) {
            // Unpaid orders keep every view shown by the reset above.
            holder.statusText.setText("待付款");
            holder.statusText.setTextColor(0xffed7363);
        } else if (orderAction.status.contains("cancel")) {
            // Cancelled and refund states hide the cancel and pay buttons and leave only the
            // detail button visible.
            holder.statusText.setText("已取消");
            holder.statusText.setTextColor(0xffaaaaaa);
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        } else if (orderAction.status.contains("used")) {
            // Used orders keep all buttons and only change the label.
            holder.statusText.setText("已完成");
            holder.statusText.setTextColor(0xffaaaaaa);
        } else if (orderAction.status.equalsIgnoreCase("refunding")) {
            holder.statusText.setText("退款中");
            holder.statusText.setTextColor(0xffaaaaaa);
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        } else if (orderAction.status.equalsIgnoreCase("refunded")) {
            holder.statusText.setText("已退款");
            holder.statusText.setTextColor(0xffaaaaaa);
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        } else if (orderAction.status.contains("cancel")) {
            holder.statusText.setText("已取消");
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        } else if (orderAction.status.contains("refund")) {
            // Any other status containing "refund" is labelled as a refund request.
            holder.statusText.setText("申请退款");
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        }

        // Listeners are recreated on each bind, so the buttons act on the order now at this
        // position.
        holder.cancelButton.setOnClickListener(new PackageOrderNoClickListener(this, orderAction));
        holder.viewButton.setOnClickListener(new PackageDetailClickListener(this, orderAction));
        holder.payButton.setOnClickListener(new PackagePayClickListener(this, orderAction));
        return item;
    }

}
