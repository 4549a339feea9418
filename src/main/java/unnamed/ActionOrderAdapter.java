/*
 * Binds a list of OrderActionDetail entries to rows of the item_order_action layout for a list of
 * activity orders. getView inflates a row once per position, stores its child views in an
 * ActionViewHolder and keeps the row in a cache keyed by position. Each later bind reuses that
 * row, resets the visibilities the status rules change, then picks a status label from the order's
 * status string. Each bind attaches new click listeners holding the adapter and the order, which
 * reach the adapter's activity or listeners when clicked. Thumbnails load through Picasso.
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
public class ActionOrderAdapter extends BaseAdapter {
    /**
     * Backing list, read by position in getCount, getItem and getView; it must be non-null before
     * the list asks for a count.
     */
    private ArrayList<OrderActionDetail> items;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private boolean selecting = false;
    public SelectionMode selectionMode = SelectionMode.NONE;
    /**
     * Maps a position to the row first built for it. getView returns this row and ignores the
     * convertView the list offers, so each position keeps its own view and whatever state its last
     * bind left.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();
    ActionPayListener payListener;
    /**
     * Package-private so ActionOrderNoClickListener reads it at click time; a listener set after
     * rows were bound still takes effect, and while it is null cancel clicks do nothing.
     */
    ActionOrderNoListener orderNoListener;
    /**
     * Context for inflation and Picasso, and the activity that ActionDetailClickListener starts
     * the detail screen from.
     */
    BaseActivity activity;
    public boolean selectionEnabled;

    /**
     * Each construction initialises the shared ImageLoader singleton with a debug-logging
     * configuration and builds display options for in-memory caching with RGB_565 bitmaps.
     */
    public ActionOrderAdapter(BaseActivity activity, ArrayList<OrderActionDetail> items) {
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
     * Replaces only the list reference and does not call notifyDataSetChanged, so the caller
     * refreshes the list afterwards.
     */
    public void setItems(ArrayList<OrderActionDetail> items) {
        this.items = items;
    }

    public void setPayListener(ActionPayListener payListener) {
        this.payListener = payListener;
    }

    public void setOrderNoListener(ActionOrderNoListener listener) {
        this.orderNoListener = listener;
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderActionDetail orderAction = items.get(position);

        // Item views are cached per position instead of being recycled
        View item = viewCache.get(position);
        ActionViewHolder holder;
        // First bind for this position: inflate with a null parent (the lint warning is suppressed
        // on the class), look up every child once and tag the holder onto the row so later binds
        // skip findViewById.
        if (item == null) {
            holder = new ActionViewHolder();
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
            holder = (ActionViewHolder) item.getTag();
        }
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        // Name, price and thumbnail are set only when there is a product; otherwise the cached row
        // keeps what it showed before. With total 99 and product_count 2 the price reads as a
        // large "99" followed by a small "/2份".
        if (Tools.isNotEmpty(orderAction) && orderAction.product != null) {
            holder.nameText.setText(orderAction.product.name);
            holder.totalText.setText(Html.fromHtml("<big>" + orderAction.total + "</big>" + "<small>/" + orderAction.product_count + "份</small>"));
            if (Tools.isNotEmpty(orderAction.product.thumb_200_200)) {
                Picasso.with(activity).load(orderAction.product.thumb_200_200).into(holder.thumbnail);
            }
        }

        // An order counts as free when its activity type contains "activity_free"; for free orders
        // the unpaid, refunding, refunded and refund branches leave the status text untouched.
        boolean isFree = orderAction.activity != null
                && Tools.isNotEmpty(orderAction.activity.type)
                && orderAction.activity.type.contains("activity_free") ? true
                : false;

        // Resets every view the status branches show or hide. The row is cached for its position,
        // so without this a row once bound as unpaid would keep its pay views after the status
        // changes. Only the unpaid branch shows the total again.
        holder.totalText.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);
        holder.validDateText.setVisibility(View.VISIBLE);
        holder.payView.setVisibility(View.GONE);
        holder.unpaidView.setVisibility(View.GONE);

        holder.createdAtText.setText("报名时间：" + orderAction.created_at);
        holder.validDateText.setText("活动时间\n" + (orderAction.product != null ? orderAction.product.valid_date : ""));
        // Branch order matters: contains checks are case-sensitive while exact checks ignore case,
        // and "refunding" and "refunded" are matched exactly before the looser contains("refund").
        // status must be non-null. A status matching no branch leaves the label as last set.
        if (orderAction.status.contains("used")) {
            holder.statusText.setText("已参加");
            holder.statusText.setTextColor(0xffaaaaaa);
        } else if (orderAction.status.contains("unpaid")) {
            holder.totalText.setVisibility(View.VISIBLE);
            if (!isFree) {
                holder.statusText.setText("待付款");
                holder.statusText.setTextColor(0xffed7363);
            }
            holder.payView.setVisibility(View.VISIBLE);
            holder.unpaidView.setVisibility(View.VISIBLE);
            holder.validDateText.setVisibility(View.GONE);
        } else if (orderAction.status.equalsIgnoreCase("paid")) {
            holder.statusText.setText("待参加");
        } else if (orderAction.status.equalsIgnoreCase("refunding")) {
            if (!isFree) {
                holder.statusText.setText("退款中");
                holder.statusText.setTextColor(0xffaaaaaa);
            }
        } else if (orderAction.status.equalsIgnoreCase("refunded")) {
            if (!isFree) {
                holder.statusText.setText("已退款");
                holder.statusText.setTextColor(0xffaaaaaa);
            }
        } else if (orderAction.status.contains("cancel")) {
            holder.statusText.setText("已取消");
        } else if (orderAction.status.contains("refund")) {
            if (!isFree) {
                holder.statusText.setText("申请退款");
            }
        }

        // An invalid product overrides whatever status label and colour were chosen above.
        if (orderAction.product != null && !orderAction.product.valid) {
            holder.statusText.setText("已失效");
            holder.statusText.setTextColor(0xffaaaaaa);
        }

        // New listeners are created on every bind, so each button acts on the order now at this
        // position.
        holder.cancelButton.setOnClickListener(new ActionOrderNoClickListener(this, orderAction));
        holder.viewButton.setOnClickListener(new ActionDetailClickListener(this, orderAction));
        holder.payButton.setOnClickListener(new ActionPayClickListener(this, orderAction));
        return item;
    }

}
