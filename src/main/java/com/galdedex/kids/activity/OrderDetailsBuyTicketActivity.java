/*
 * Shows one ticket order looked up by order number. onCreate binds the views, reads the intent
 * extras and, when an order number is present, starts an asynchronous load through a helper task.
 * The static bridge methods let the helper classes store the loaded order and call
 * bindOrderDetails and renderTickets, which nothing else in this class calls. Those two fill the
 * header, choose the action labels and status badge from the order status, and list each ticket
 * number. For unpaid orders a countdown runnable is posted to the handler using countdownSeconds,
 * and onDestroy clears that handler. Taps on the action areas start payment, dial or list contact
 * numbers, request a refund or cancel the order.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.OrderDetailItem;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.droidparts.annotation.inject.InjectView;

import unnamed.BuyTicketCountdownRunnable;
import unnamed.BuyTicketDetailLoadTask;
import unnamed.BuyTicketPhoneClickListener;
import unnamed.CancelCallback;
import unnamed.TicketOrderPhoneListAdapter;
import unnamed.TicketOrderRefundTask;

@SuppressLint("HandlerLeak")
public class OrderDetailsBuyTicketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Plain view references looked up with findViewById in onCreate; they stay null until then.
     */
    private TextView orderNoLabel;
    private TextView refundButton;
    private TextView serviceButton;
    private TextView payTimeLabel;

    private ImageView thumbImage;
    private TextView titleText;
    private TextView totalPriceText;
    private TextView orderNumberText;
    private TextView updatedAtText;

    private TextView createdAtText;
    private TextView merchantNameText;
    private TextView contactText;
    @InjectView(id = R.id.img_flagstatus)
    private ImageView img_flagstatus;

    /**
     * Comes from the "order_no" extra. It decides whether anything is loaded, and helper tasks
     * read it through getOrderNo.
     */
    private String orderNo;

    @InjectView(click = true, id = R.id.lin_right)
    private View lin_right;

    @InjectView(click = true, id = R.id.rel_contact)
    private View rel_contact;

    private OrderDetailItem orderItem;
    /**
     * Read from the "haspaid" extra; false when the extra is absent.
     */
    private boolean paid;

    private int payTimeoutSeconds = 1800;
    /**
     * Seconds left until the order's expired_at time. bindOrderDetails computes it, and the
     * countdown runnable reads and writes it through the static accessors.
     */
    private long countdownSeconds;
    /**
     * Posted to the handler only when countdownSeconds is above zero. It receives this activity,
     * so it can use the bridge methods.
     */
    Runnable countdownTask = new BuyTicketCountdownRunnable(this);


    @InjectView(id = R.id.rel_enrolltime)
    private View rel_enrolltime;

    @InjectView(id = R.id.rel_tradenotip)
    private View rel_tradenotip;

    @InjectView(id = R.id.tradeno_content)
    private LinearLayout tradeno_content;

    private boolean isAll;
    private boolean hasCancel;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    /**
     * Contact numbers split from a space-separated phone string in onClick. showPhoneListDialog
     * reads them, so they must be set before it runs.
     */
    String[] phoneNumbers;
    @InjectView(click = true, id=R.id.tv_wait2payprompt)
    private TextView tv_wait2payprompt;

    /**
     * showPhoneListDialog replaces this with a fixed-size list view over phoneNumbers.
     */
    public List<String> phoneOptions = new ArrayList<String>();

    // Accessors used by the helper classes in the unnamed package.
    public static TextView getWaitPayPrompt(OrderDetailsBuyTicketActivity activity) {
        return activity.tv_wait2payprompt;
    }

    public static String getOrderNo(OrderDetailsBuyTicketActivity activity) {
        return activity.orderNo;
    }

    /**
     * Must be called before invokeBindOrderDetails or invokeRenderTickets, because both
     * dereference orderItem without a null check.
     */
    public static void setOrderItem(OrderDetailsBuyTicketActivity activity, OrderDetailItem item) {
        activity.orderItem = item;
    }

    public static OrderDetailItem getOrderItem(OrderDetailsBuyTicketActivity activity) {
        return activity.orderItem;
    }

    public static void invokeRenderTickets(OrderDetailsBuyTicketActivity activity) {
        activity.renderTickets();
    }

    public static void invokeBindOrderDetails(OrderDetailsBuyTicketActivity activity) {
        activity.bindOrderDetails();
    }

    public static long getCountdownSeconds(OrderDetailsBuyTicketActivity activity) {
        return activity.countdownSeconds;
    }

    /**
     * Lets the countdown runnable write the remaining seconds back into this activity.
     */
    public static void setCountdownSeconds(OrderDetailsBuyTicketActivity activity, long seconds) {
        activity.countdownSeconds = seconds;
    }

    /**
     * Null until showPhoneListDialog has run once.
     */
    public static AlertDialog getDialog(OrderDetailsBuyTicketActivity activity) {
        return activity.dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setTitleText("订单详情");
        tv_wait2payprompt=(TextView)findViewById(R.id.tv_wait2payprompt);
        orderNoLabel = (TextView) findViewById(R.id.label_order_no);
        refundButton = (TextView) findViewById(R.id.button_refund);
        serviceButton = (TextView) findViewById(R.id.button_service);
        payTimeLabel = (TextView) findViewById(R.id.label_pay_time);
        thumbImage = (ImageView) findViewById(R.id.image_thumb);
        img_flagstatus = (ImageView) findViewById(R.id.img_flagstatus);
        titleText = (TextView) findViewById(R.id.text_title);
        totalPriceText = (TextView) findViewById(R.id.text_total_price);
        orderNumberText = (TextView) findViewById(R.id.text_no);
        updatedAtText = (TextView) findViewById(R.id.text_enroll_time);
        createdAtText = (TextView) findViewById(R.id.text_order_time);
        merchantNameText = (TextView) findViewById(R.id.text_merchant_name);
        contactText = (TextView) findViewById(R.id.text_contact);
        // Only the refund button is wired here. The other clickable views carry click = true on
        // their @InjectView annotations instead.
        refundButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the flags false and orderNo null.
            isAll = intent.getBooleanExtra("isall", false);
            hasCancel = intent.getBooleanExtra("hascancel", false);
            paid = intent.getBooleanExtra("haspaid", false);
            orderNo = intent.getStringExtra("order_no");
        }

        // Without an order number nothing is loaded, and the views keep their layout defaults.
        if (Tools.isNotEmpty(orderNo)) {
            loadOrderDetail();
        }
    }

    /**
     * Rebuilds the ticket rows from scratch. removeAllViews runs first, so a second call does not
     * append duplicates; then one tradenorow is inflated per ticket. A ticket whose available
     * string contains "yes" shows an empty status. Any other value shows "used" in blue with the
     * number struck through.
     */
    private void renderTickets() {
        tradeno_content.removeAllViews();


        for (int i = 0; i < orderItem.tickets.size(); i++) {
            // Inflated with the container as parent but attachToRoot false, so the row gets its
            // layout params and is added explicitly below.
            LinearLayout subView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tradenorow, tradeno_content, false);
            TextView t_no = (TextView) subView.findViewById(R.id.tv_no);
            TextView t_status = (TextView) subView.findViewById(R.id.tv_status);
            t_no.setText(orderItem.tickets.get(i).ticket_no);

            if (orderItem.tickets.get(i).available.contains("yes")) {
                t_status.setText("");
            } else {
                t_status.setText("已使用");
                t_status.setTextColor(0xff408FB8);
                t_no.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            tradeno_content.addView(subView);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message, including a posted countdownTask, so the
        // countdown stops touching views once the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Fills the header from orderItem, then applies the status rules in sequence, so a later rule
     * overrides an earlier one. For "refunding", the else branch first shows the trade-number row
     * and the service label. The contains("refund") rule at the end then hides the refund button.
     */
    private void bindOrderDetails() {
        Resources resources = this.getResources();
        // The customer-service icon. setBounds is needed because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without bounds.
        Drawable drawable = resources.getDrawable(R.drawable.icon_kf);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        this.orderNoLabel.setText("订单编号");
        // When both product and merchant are present, the merchant name wins because it is written
        // last.
        if (orderItem.product != null) {
            this.titleText.setText(orderItem.product.name);
        }
        if (orderItem.merchant != null) {
            this.titleText.setText(orderItem.merchant.merchant_name);
        }
        // Example: a total printing as 99.0 with product_count 2 gives "99.0/2份".
        this.totalPriceText.setText(String.valueOf(orderItem.total) + "/" + orderItem.product_count + "份");
        this.orderNumberText.setText(orderItem.order_no);

        this.updatedAtText.setText(orderItem.updated_at);

        this.createdAtText.setText(orderItem.created_at);

        if (orderItem.merchant != null) {
            this.merchantNameText.setText(orderItem.merchant.merchant_name);
            this.contactText.setText(orderItem.merchant.merchant_tel);
        }
        // A non-empty order mobile replaces the merchant phone in the contact field.
        if (Tools.isNotEmpty(orderItem.mobile)) {
            this.contactText.setText(orderItem.mobile);
        }

        // Uses the product thumbnail first and the merchant logo as a fallback. With neither, the
        // image view keeps its layout content.
        if (orderItem.product != null && Tools.isNotEmpty(orderItem.product.thumb_200_200)) {
            Picasso.with(this).load(orderItem.product.thumb_200_200).into(this.thumbImage);
        } else if (orderItem.merchant != null && Tools.isNotEmpty(orderItem.merchant.merchant_logo))
            Picasso.with(this).load(orderItem.merchant.merchant_logo).into(this.thumbImage);

        // Only this branch turns the service button into the pay action ("去支付"). onClick tests
        // that label to choose between payment and calling.
        if (orderItem.status.equalsIgnoreCase("unpaid")) {
            rel_enrolltime.setVisibility(View.GONE);
            rel_tradenotip.setVisibility(View.GONE);
            serviceButton.setText("去支付");
            tv_wait2payprompt.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                // Milliseconds until expiry. expired_at must match yyyy-MM-dd HH:mm:ss; otherwise
                // the parse throws and countdownSeconds keeps its previous value.
                countdownSeconds = sdf.parse(orderItem.expired_at).getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: an expiry 90500 ms away gives 90 seconds. An expiry already past gives a
            // negative value, clamped to 0, so no countdown is posted.
            countdownSeconds = countdownSeconds / 1000;
            if (countdownSeconds < 0) {
                countdownSeconds = 0;
            }
            if (countdownSeconds > 0) {
                handler.post(countdownTask);
            }

            serviceButton.setCompoundDrawables(null, null, null, null);
        } else {
            tv_wait2payprompt.setVisibility(View.GONE);
            serviceButton.setText("客服");
            serviceButton.setCompoundDrawables(drawable, null, null, null);
            payTimeLabel.setText("支付时间");
            rel_tradenotip.setVisibility(View.VISIBLE);
            // Only a paid order gets the refund-request label, which onClick treats as the refund
            // action.
            if (orderItem.status.equalsIgnoreCase("paid")) {
                refundButton.setText("申请退款");
            }
            if (orderItem.status.equalsIgnoreCase("cancel")) {
                refundButton.setVisibility(View.GONE);
            }
        }
        // Uses contains rather than equals, so any status with "cancel" in it hides the refund
        // button and the trade-number row, after the branch above has run.
        if (orderItem.status.contains("cancel")) {
            refundButton.setVisibility(View.GONE);
            rel_tradenotip.setVisibility(View.GONE);
        }
        // At most one badge is set. A status matching none of these leaves the badge as the layout
        // has it.
        if (orderItem.status.equalsIgnoreCase("refunded")) {
            img_flagstatus.setImageResource(R.drawable.icon_refunded);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("used")) {
            img_flagstatus.setImageResource(R.drawable.icon_used);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("refunding")) {
            img_flagstatus.setImageResource(R.drawable.icon_refundinp);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("cancel")) {
            img_flagstatus.setImageResource(R.drawable.icon_closed);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("unpaid")) {
            img_flagstatus.setImageResource(R.drawable.icon_unpaid);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("paid")) {
            img_flagstatus.setImageResource(R.drawable.icon_paid);
            img_flagstatus.setVisibility(View.VISIBLE);
        } else if (orderItem.status.equalsIgnoreCase("refund")) {
            img_flagstatus.setImageResource(R.drawable.icon_refunded2);
            img_flagstatus.setVisibility(View.VISIBLE);
        }

        // Matches "refund", "refunded" and "refunding" alike. It runs last, so it overrides the
        // unpaid or paid labels set above.
        if (orderItem.status.contains("refund")) {
            refundButton.setVisibility(View.GONE);
            tv_wait2payprompt.setVisibility(View.GONE);
            serviceButton.setText("客服");
            serviceButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void loadOrderDetail() {
        // The helper receives this activity, which is how it reaches the static bridges.
        new CustomAsyncTask(this, new BuyTicketDetailLoadTask(this))
                .execute();
    }

    @SuppressLint("InflateParams")
    public void showPhoneListDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_phone_options, null);
        ListView dialoglistView = (ListView) view.findViewById(R.id.listView);
        phoneOptions = Arrays.asList(phoneNumbers);
        dialoglistView.setAdapter(
                new TicketOrderPhoneListAdapter(this, this, phoneOptions));
        dialoglistView.setOnItemClickListener(
                new BuyTicketPhoneClickListener(this));
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        // Sets the view again with zero spacing, so the list fills the dialog without the default
        // padding.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.rel_contact:
                // Needs a loaded order with a product id; before the load finishes, the tap does
                // nothing.
                if (orderItem != null && Tools.isNotEmpty(orderItem.product_id)) {
                    intent = new Intent();
                    intent.putExtra("id", orderItem.product_id);
                    intent.setClass(this, MerchantPackageDetailActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.lin_right:
                intent = new Intent();

                // The label set in bindOrderDetails decides the mode. Only "去支付" (go pay) contains
                // 支付, so only unpaid orders not overridden by a refund status go to payment.
                if (serviceButton.getText().toString().contains("支付")) {
                    intent.putExtra("orderno", orderNo);
                    if (orderItem != null && orderItem.product != null) {
                        intent.putExtra("titlename", orderItem.product.name);
                        intent.putExtra("datetime", orderItem.product.valid_date);
                    }
                    // Passes the whole label, for example "99.0/2份", not just the price.
                    intent.putExtra("totalprice", totalPriceText.getText().toString());
                    if (orderItem != null) {
                        intent.putExtra("totalNum", orderItem.product_count);
                    }
                    // The category comes from the merchant when present, otherwise from the
                    // product.
                    if (Tools.isNotEmpty(orderItem.merchant)) {
                        intent.putExtra("category", orderItem.merchant.merchant_category);
                    } else if (Tools.isNotEmpty(orderItem.product))
                        intent.putExtra("category", orderItem.product.category);
                    intent.putExtra("productid", orderItem.product_id);
                    intent.putExtra("orderType", "ticket");
                    // The order string the payment provider is given.
                    intent.putExtra("setorderinfo", orderItem.info);

                    intent.setClass(this, SubmitOrderActivity.class);
                    startActivity(intent);

                } else {
                    if (orderItem != null && orderItem.product != null && Tools.isNotEmpty(orderItem.product.contact_tel)) {
                        // Numbers are separated by single spaces: "123 456" gives two entries and
                        // opens the chooser, while "123" dials directly. The product's number
                        // takes precedence over the merchant's.
                        phoneNumbers = orderItem.product.contact_tel.split(" ");

                        if (phoneNumbers != null) {
                            if (phoneNumbers.length > 1) {
                                showPhoneListDialog();
                            } else {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phoneNumbers[0])));
                            }
                        }
                    } else if (orderItem != null && orderItem.merchant != null && Tools.isNotEmpty(orderItem.merchant.merchant_tel)) {
                        phoneNumbers = orderItem.merchant.merchant_tel.split(" ");

                        if (phoneNumbers != null) {
                            if (phoneNumbers.length > 1) {
                                showPhoneListDialog();
                            } else {
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phoneNumbers[0])));
                            }
                        }
                    }
                }
                break;

            case R.id.button_refund:
                // Runs the refund task only when the label contains 退款 (refund), which
                // bindOrderDetails sets for paid orders. Any other label runs the cancel task.
                if (refundButton.getText().toString().contains("退款")) {
                    new CustomAsyncTask(this, new TicketOrderRefundTask(this)).execute();
                } else {
                    new CustomAsyncTask(this, new CancelCallback(this)).execute();
                }
                break;
        }
    }

}
