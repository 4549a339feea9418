/*
 * Shows the details of one activity order. onCreate looks up the views, reads the "freeAction"
 * flag and the "order_no" extra from the launching intent and, when a number is present, runs
 * OrderDetailLoadTask through CustomAsyncTask. bindOrderDetail turns the stored OrderDetailItem
 * into texts, visibilities, a status stamp and the right-hand action label, and for unpaid orders
 * posts OrderCountdownRunnable on the handler. onClick then branches on the labels set there:
 * refund or cancel, pay or call support, or open the product page. Static accessors expose the
 * order number, prompt view, detail, countdown, dialog and binding step to code outside the class.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.JiHeTimeItem;
import com.galdedex.kids.model.OrderDetailItem;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderCountdownRunnable;
import unnamed.OrderDetailLoadTask;
import unnamed.ActionOrderRefundTask;
import unnamed.CancelRequestTask;
import unnamed.ActionOrderPhoneDialClickListener;
import unnamed.ActionOrderPhoneListAdapter;

@SuppressLint("HandlerLeak")
public class OrderDetailsActionActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(click = true, id = R.id.rela_parent)
	private View rela_parent;

	@InjectView(click = true, id = R.id.tv_wait2payprompt)
	private TextView tv_wait2payprompt;
	@InjectView(click = true, id = R.id.tv_refundTip)
	private TextView tv_refundTip;

	@InjectView(click = true, id = R.id.lin_kefu)
	private View lin_kefu;
	@InjectView(click = true, id = R.id.lin_right)
	private View lin_right;
	@InjectView(click = true, id = R.id.tv_cancel)
	private TextView tv_cancel;
	private String orderNo;
	@InjectView(id = R.id.tv_orderno)
	private TextView tv_orderno;
	private TextView tvLabel;

	/**
	 * Returns the value read from the "order_no" extra in onCreate, or null when the intent had no
	 * such extra.
	 */
	public static String getOrderNo(OrderDetailsActionActivity instance) {
		return instance.orderNo;
	}

	public static TextView getWait2PayPrompt(OrderDetailsActionActivity instance) {
		return instance.tv_wait2payprompt;
	}

	/**
	 * 右边的操作按钮
	 */
	private TextView tvRightAction;

	@InjectView(id = R.id.tv_enrolltime)
	private TextView tv_enrolltime;
	@InjectView(id = R.id.tv_personnum)
	private TextView tv_personnum;
	@InjectView(id = R.id.tv_jihelocation)
	private TextView tv_jihelocation;
	@InjectView(id = R.id.tv_activitylocation)
	private TextView tv_activitylocation;
	@InjectView(id = R.id.tv_phone)
	private TextView tv_phone;

	@InjectView(id = R.id.cover)
	private ImageView cover;

	@InjectView(id = R.id.img_flagstatus)
	private ImageView img_flagstatus;

	private boolean freeAction;
	private ArrayList<JiHeTimeItem> jiHeLocations;
	private int countdownLimit = 30 * 60;

	private OrderDetailItem orderDetail;

	/**
	 * 倒计时的秒数
	 */
	private long countdownSeconds;
	/**
	 * 总金额/人数文本框
	 */
	private TextView tvTotalPrice;

	// 倒计时任务
	Runnable countdownTask = new OrderCountdownRunnable(this);

	/**
	 * 时间标签：创建时间或者支付时间
	 */
	private TextView tvTimeLabel;

	// 项目名称
	private TextView tvProductName;
	@InjectView(id = R.id.rel_enrolltime)
	private View rel_enrolltime;

	public static OrderDetailItem getOrderDetail(OrderDetailsActionActivity instance) {
		return instance.orderDetail;
	}

	/**
	 * bindOrderDetail reads every field of this object, so it must be set before bindDetailView is
	 * called.
	 */
	public static void setOrderDetail(OrderDetailsActionActivity instance, OrderDetailItem orderDetail) {
		instance.orderDetail = orderDetail;
	}

	public static long getCountdown(OrderDetailsActionActivity instance) {
		return instance.countdownSeconds;
	}

	/**
	 * Takes seconds; bindOrderDetail recomputes the value from expired_at each time it runs.
	 */
	public static void setCountdown(OrderDetailsActionActivity instance, long countdown) {
		instance.countdownSeconds = countdown;
	}

	public static void bindDetailView(OrderDetailsActionActivity instance) {
		instance.bindOrderDetail();
	}

	/**
	 * Requires orderDetail and orderDetail.status to be non-null, because status is compared
	 * without a null check. It also relies on onCreate having looked up the views.
	 */
	private void bindOrderDetail() {
		String strTime = orderDetail.expired_at;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			Date dt = simpleDateFormat.parse(strTime);
			long currentTime = System.currentTimeMillis();
			// Gives milliseconds until expiry. If parsing fails, the earlier value is kept, and it
			// still goes through the division and clamp below.
			countdownSeconds = dt.getTime() - currentTime;
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// Example: expired_at ten minutes ahead gives 600000 ms, which becomes 600 s. A time
		// already past goes negative and is clamped to 0, so no countdown is posted.
		countdownSeconds = countdownSeconds / 1000;
		if (countdownSeconds < 0) {
			countdownSeconds = 0;
		}

		Drawable drawable;
		// This icon is put on the left of the right-hand action whenever it shows the support
		// label.
		drawable = getResources().getDrawable(R.drawable.rightbutton);
		/// 这一步必须要做,否则不会显示.
		drawable.setBounds(
				0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()
		);
		if (Tools.isNotEmpty(orderDetail.type) && orderDetail.type.contains("activity_free")) {
			tvTotalPrice.setVisibility(View.GONE);
		} else {
			// Example: total 99 and product_count 2 display "99/2份". The free branch below shows
			// this view again with different text.
			tvTotalPrice.setText(orderDetail.total + "/" + orderDetail.product_count + "份");
		}
		tv_orderno.setText(orderDetail.order_no);
		tv_enrolltime.setText(orderDetail.created_at);
		tv_personnum.setText(orderDetail.product_count + "");
		if (orderDetail.product != null) {
			tvProductName.setText(orderDetail.product.name);
			if (Tools.isNotNullStr(orderDetail.product.custom_options)) {
				try {
					JSONObject customOptions = new JSONObject(orderDetail.product.custom_options);

					if (customOptions != null && customOptions.has("集合地点")) {
						String strJiHeSites = customOptions.getString("集合地点");
						// The "集合地点" key holds a JSON array of JiHeTimeItem. A malformed object
						// only prints the exception, and the location text stays as it was.
						jiHeLocations = (ArrayList) JsonSerializer.getInstance().deserialize(strJiHeSites, ArrayList.class, JiHeTimeItem.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Only the first assembly point is shown. The list keeps its earlier value when the new
		// options lack the key.
		if (jiHeLocations != null && jiHeLocations.isEmpty() == false) {
			tv_jihelocation.setText(jiHeLocations.get(0).name);
		}
		if (orderDetail.merchant != null) {
			tv_activitylocation.setText(orderDetail.merchant.merchant_address);
			tv_phone.setText(orderDetail.merchant.merchant_tel);
			if (Tools.isNotEmpty(orderDetail.merchant)) {
				if (Tools.isNotEmpty(orderDetail.merchant.merchant_logo)) {
					// Picasso loads the logo asynchronously. The cover is made visible only when a
					// logo URL exists.
					Picasso.with(this).load(orderDetail.merchant.merchant_logo)
							.into(cover);
					cover.setVisibility(View.VISIBLE);
				}
			}
		}
		// The order's own mobile number replaces the merchant phone set just above.
		if (Tools.isNotEmpty(orderDetail.mobile)) {
			tv_phone.setText(orderDetail.mobile);
		}

		// A free order is detected either from the intent flag or from a type containing
		// "activity_free". The price view is then reused to show the activity time in grey.
		if (freeAction || (Tools.isNotEmpty(orderDetail.type) && orderDetail.type.contains("activity_free"))) {
			tv_wait2payprompt.setVisibility(View.GONE);
			tv_refundTip.setVisibility(View.GONE);

			tvLabel.setText("活动编号");
			tvTimeLabel.setText("报名时间");
			lin_kefu.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.GONE);
			lin_right.setVisibility(View.GONE);

			this.tvTotalPrice.setVisibility(View.VISIBLE);
			if (orderDetail.product != null) {
				this.tvTotalPrice.setTextColor(0xffaaaaaa);
				this.tvTotalPrice.setText("活动时间\n" + orderDetail.product.valid_date);

				tvRightAction.setCompoundDrawables(null,
						null,
						null,
						null);
			}
		} else {
			tvLabel.setText("订单编号");

			lin_kefu.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.VISIBLE);
			lin_right.setVisibility(View.VISIBLE);

			// Status matching is case-insensitive. Any status other than paid, cancel or used is
			// treated as awaiting payment.
			if (orderDetail.status.equalsIgnoreCase("paid")) {
				tv_wait2payprompt.setVisibility(View.GONE);

				// 设置tv的左边图标
				tvRightAction.setText("客服");
				tvRightAction.setCompoundDrawables(drawable,
						null,
						null,
						null);
				tvTimeLabel.setText("支付时间");
				tv_cancel.setText("申请退款");
				tv_enrolltime.setText(orderDetail.updated_at);
			} else if (orderDetail.status.equalsIgnoreCase("cancel") || orderDetail.status.equalsIgnoreCase("used")) {
				tv_wait2payprompt.setVisibility(View.GONE);

				// 设置tv的左边图标
				tvRightAction.setText("客服");
				tvRightAction.setCompoundDrawables(drawable,
						null,
						null,
						null);
				tv_cancel.setVisibility(View.GONE);
			} else {
				// The unpaid state hides the enrolment row and labels the action "去支付". onClick
				// recognises that label by its "支付" substring to start payment.
				rel_enrolltime.setVisibility(View.GONE);
				tvRightAction.setText("去支付");
				tv_wait2payprompt.setVisibility(View.VISIBLE);

				tvRightAction.setCompoundDrawables(null,
						null,
						null,
						null);
				// 是否显示倒计时
				if (countdownSeconds > 0) {
					// The countdown only starts when time remains. onDestroy removes it from the
					// handler.
					handler.post(countdownTask);
				}
			}

		}

		// 根据订单状态显示对应的印章
		if (orderDetail.status.equalsIgnoreCase("cancel")) {
			// The stamp is chosen from the status alone, so it appears for free orders too. Any
			// other status leaves the stamp as it is in the layout.
			img_flagstatus.setImageResource(R.drawable.stamp_06);
			img_flagstatus.setVisibility(View.VISIBLE);
		} else if (orderDetail.status.equalsIgnoreCase("used")) {
			img_flagstatus.setImageResource(R.drawable.stamp_05);
			img_flagstatus.setVisibility(View.VISIBLE);
		} else if (orderDetail.status.equalsIgnoreCase("paid")) {
			img_flagstatus.setImageResource(R.drawable.stamp_07);
			img_flagstatus.setVisibility(View.VISIBLE);
		}

		// 状态
		if (orderDetail.status.contains("refund")) {
			// This check runs last and is case-sensitive. Any status containing "refund" overrides
			// the earlier branches: the cancel button and prompt are hidden, and the action
			// switches to support.
			tv_cancel.setVisibility(View.GONE);
			tv_wait2payprompt.setVisibility(View.GONE);

			tvRightAction.setText("客服");
			tvRightAction.setCompoundDrawables(drawable,
					null,
					null,
					null);
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Passing null removes all pending callbacks and messages, so the posted countdown
			// cannot run after the activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void loadOrderDetail() {
		// The task gets this activity, so it can store the result and trigger binding through the
		// static accessors.
		CustomAsyncTask task = new CustomAsyncTask(this, new OrderDetailLoadTask(this));
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		setTitleText("订单详情");

		tv_wait2payprompt = (TextView) findViewById(R.id.tv_wait2payprompt);
		tv_refundTip = (TextView) findViewById(R.id.tv_refundTip);
		tvLabel = (TextView) findViewById(R.id.tv_label);
		tvRightAction = (TextView) findViewById(R.id.tv_rightaction);
		tvTimeLabel = (TextView) findViewById(R.id.tv_time_label);
		tv_orderno = (TextView) findViewById(R.id.tv_orderno);
		tv_enrolltime = (TextView) findViewById(R.id.tv_enrolltime);
		tv_personnum = (TextView) findViewById(R.id.tv_personnum);

		tv_jihelocation = (TextView) findViewById(R.id.tv_jihelocation);
		tv_activitylocation = (TextView) findViewById(R.id.tv_activitylocation);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		cover = (ImageView) findViewById(R.id.cover);
		img_flagstatus = (ImageView) findViewById(R.id.img_flagstatus);
		tvProductName = (TextView) findViewById(R.id.tv_productname);

		tvTotalPrice = (TextView) findViewById(R.id.tv_totalprice);

		Intent data = getIntent();
		if (data != null) {
			this.freeAction = data.getBooleanExtra("freeAction", false);
			orderNo = data.getStringExtra("order_no");
		}
		// Without an order number nothing is loaded, and the views keep their layout defaults.
		if (Tools.isNotEmpty(orderNo)) {
			loadOrderDetail();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 退款
			case R.id.tv_cancel:
				// The branch is chosen by the button's visible text. Paid orders get "申请退款", which
				// contains "退款" and so starts a refund; any other text cancels the order. The
				// labels in bindOrderDetail and these checks must change together.
				if (tv_cancel.getText().toString().contains("退款")) {
					CustomAsyncTask task = new CustomAsyncTask(this, new ActionOrderRefundTask(this));
					task.execute();
				} else {
					// 取消订单
					CustomAsyncTask task = new CustomAsyncTask(this, new CancelRequestTask(this));
					task.execute();
				}
				break;
			case R.id.lin_kefu:
			case R.id.lin_right:
				//客服、去支付
				Intent intentsubmitwork = new Intent();
				// Only "去支付" contains "支付". The "客服" label falls through to the support branch.
				if (tvRightAction.getText().toString().contains("支付")) {
					intentsubmitwork.putExtra("orderno", orderNo);
					if (orderDetail != null && orderDetail.product != null) {
						intentsubmitwork.putExtra("titlename", orderDetail.product.name);
						intentsubmitwork.putExtra("datetime", orderDetail.product.valid_date);
					}
					// This passes the displayed text, for example "99/2份" or the free-activity
					// time text, not a numeric amount.
					intentsubmitwork.putExtra("totalprice", tvTotalPrice.getText().toString());
					if (orderDetail != null) {
						intentsubmitwork.putExtra("totalNum", orderDetail.product_count);
					}
					// The merchant category is preferred, and the product category is used only
					// when there is no merchant.
					if(Tools.isNotEmpty(orderDetail.merchant)){
						intentsubmitwork.putExtra("category",orderDetail.merchant.merchant_category);
					}else if(Tools.isNotEmpty(orderDetail.product)){
						intentsubmitwork.putExtra("category", orderDetail.product.category);
					}
					// The order string the payment provider is given.
					intentsubmitwork.putExtra("setorderinfo", orderDetail.info);
					intentsubmitwork.putExtra("productid", orderDetail.product_id);
					intentsubmitwork.putExtra("orderType", "action");
					intentsubmitwork.setClass(this, SubmitOrderActivity.class);
					startActivity(intentsubmitwork);

				} else {
					//客服
					if (orderDetail != null
							&& orderDetail.product != null
							&& Tools.isNotEmpty(orderDetail.product.contact_tel)) {
						// The product's contact number wins over the merchant's. Numbers are split
						// on single spaces: "123 456" gives two entries and opens the chooser
						// dialog, while a single entry opens the dialer directly.
						phoneNumbers = orderDetail.product.contact_tel.split(" ");
						if (phoneNumbers != null) {
							if (phoneNumbers.length > 1) {
								showPhoneListDialog();
							} else {
								// ACTION_DIAL only fills in the dialer and does not place the
								// call, so no call permission is needed.
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers[0])));
							}
						}
					} else if (orderDetail != null
							&& orderDetail.merchant != null
							&& Tools.isNotEmpty(orderDetail.merchant.merchant_tel)) {
						phoneNumbers = orderDetail.merchant.merchant_tel.split(" ");
						if (phoneNumbers != null) {
							if (phoneNumbers.length > 1) {
								showPhoneListDialog();
							} else {
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers[0])));
							}
						}
					}
				}
				break;
			case R.id.rela_parent:
				// Opens the product page only when a product id is known.
				if (orderDetail != null && Tools.isNotEmpty(orderDetail.product_id)) {
					Intent intent = new Intent();
					intent.putExtra("id", orderDetail.product_id);
					intent.setClass(this, ActionDetailActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}


	private AlertDialog.Builder dialogBuilder;
	private AlertDialog dialog;
	/**
	 * Filled by onClick just before showPhoneListDialog, which reads it, so it must be set before
	 * the dialog is shown.
	 */
	String[] phoneNumbers;

	/**
	 * Null until showPhoneListDialog has run once.
	 */
	public static AlertDialog getDialog(OrderDetailsActionActivity instance) {
		return instance.dialog;
	}

	public List<String> phoneList = new ArrayList<String>();

	@SuppressLint("InflateParams")
	public void showPhoneListDialog() {
		View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_phone_list, null);

		ListView lv = (ListView) v.findViewById(R.id.list_phones);

		// Arrays.asList returns a fixed-size list backed by phoneNumbers, so the adapter's list
		// cannot grow or shrink.
		phoneList = Arrays.asList(phoneNumbers);
		ActionOrderPhoneListAdapter adapter = new ActionOrderPhoneListAdapter(this, this, phoneList);
		lv.setAdapter(adapter);
		// Taps on a number are handled by ActionOrderPhoneDialClickListener, which is given this
		// activity.
		lv.setOnItemClickListener(new ActionOrderPhoneDialClickListener(this));
		// 创建自定义样式dialog
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(v);
		dialog = dialogBuilder.create();// 创建
		// Sets the same view again with zero spacing on all four sides, so no extra padding
		// surrounds the list.
		dialog.setView(v, 0, 0, 0, 0);
		dialog.show();
	}
}
