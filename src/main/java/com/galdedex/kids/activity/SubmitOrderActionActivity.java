/*
 * Collects an order for one activity before it is created on the server. onCreate reads the detail
 * and product id from the intent, and initViews fills the header once. After every change to
 * ticketCount, updateCount redraws the count, the total and one passenger row per place. Three
 * actions feed the form: the add and reduce buttons change ticketCount, a tap on the phone row
 * starts input that comes back in onActivityResult under request code 106, and the submit button
 * validates and then runs SubmitOrderTask through CustomAsyncTask. The listener and task classes
 * reach this form only through the static accessors at the end, which hand out the live fields
 * themselves.
 */
package com.galdedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.PassengerItem;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.widget.CustomCommonDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.CloseDialogAndFinishListener;
import unnamed.CloseDialogListener;
import unnamed.EditPassengerClickListener;
import unnamed.OpenPhoneInputClickListener;
import unnamed.ShowConfirmDialogClickListener;
import unnamed.SubmitOrderTask;

/**
 * Order form for a paid activity, opened from ActionDetailActivity with the extras
 * "activitydetail" (EActivityDetail) and "productid". The user sets the number of places, the
 * insured person of each place (name and ID number) and the contact phone. SubmitOrderTask creates
 * the order, then the join task either hands the order to SubmitOrderActivity for payment or, for a
 * free activity, opens the order details. The static accessors below let those classes read the form.
 */
public class SubmitOrderActionActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(id = R.id.tv_seriesname)
	private TextView tvName;
	@InjectView(id = R.id.tv_actiontime)
	private TextView tvTime;
	@InjectView(id = R.id.tv_actionlocation)
	private TextView tvLocation;
	@InjectView(id = R.id.tv_price)
	private TextView tvPrice;
	@InjectView(id = R.id.iv_reduce, click = true)
	private ImageView ivReduce;
	@InjectView(id = R.id.iv_add, click = true)
	private ImageView ivAdd;
	@InjectView(id = R.id.tv_totalNum)
	private TextView tvCount;
	@InjectView(id = R.id.passenger_content)
	private LinearLayout passengerContent;
	@InjectView(id = R.id.rel_phoneLayout)
	private View rel_phoneLayout;
	@InjectView(id = R.id.tv_phone)
	private TextView tvPhone;
	@InjectView(id = R.id.tv_totalprice)
	private TextView tvTotal;
	@InjectView(id = R.id.btn_submit_order, click = true)
	private TextView btnSubmit;

	/**
	 * Must be present in the intent: initViews and updateCount dereference it without a check.
	 */
	private EActivityDetail activityDetail;
	private String productId;
	/**
	 * Null after onCreate; within this class only setOrderInfo writes it.
	 */
	private SetOrderInfo orderInfo;
	/**
	 * One entry per filled passenger row; the add and edit dialogs write here and the order and
	 * join requests send the named ones as insurance_info.
	 */
	private ArrayList<PassengerItem> passengers = new ArrayList<PassengerItem>();
	/**
	 * Starts at one place. onClick never lets it go below zero, and submitOrder refuses zero.
	 */
	private int ticketCount = 1;
	/**
	 * Can stay null when neither the app nor Tools.restoreLeUser has a user, so every use in this
	 * class checks it first.
	 */
	private LeUser currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order_action);
		setTitleText("提交订单");
		// Leaving the form asks first, from the title bar's back button as from the Back key.
		backButton.setOnClickListener(new ShowConfirmDialogClickListener(this));
		// The stored user stands in when the app holds none, so the phone and the order can be
		// filled.
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		if (null == currentUser) {
			currentUser = Tools.restoreLeUser();
		}
		activityDetail = (EActivityDetail) getIntent().getSerializableExtra("activitydetail");
		productId = getIntent().getStringExtra("productid");
		initViews();
	}

	/**
	 * Called once from onCreate, after the intent fields are read. The phone shown here comes from
	 * currentUser until onActivityResult replaces it.
	 */
	private void initViews() {
		rel_phoneLayout.setOnClickListener(new OpenPhoneInputClickListener(this));
		btnSubmit.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		if (null != currentUser) {
			tvPhone.setText(currentUser.mobile);
		}
		tvName.setText(activityDetail.name);
		tvTime.setText(activityDetail.valid_date);
		tvLocation.setText(activityDetail.merchant_address);
		// The price text is shown exactly as received, with only the per-unit suffix added; only
		// the total gets two-decimal formatting.
		tvPrice.setText(activityDetail.price + "/份");
		updateCount();
	}

	/** Shows the count and the total, and one passenger row per place. */
	private void updateCount() {
		tvCount.setText("" + ticketCount);
		DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
		// Count times the parsed unit price, with two decimals. For example, 3 places at price
		// "12.5" show 37.50, and zero places show 0.00.
		tvTotal.setText(decimalFormat.format(ticketCount * Double.valueOf(activityDetail.price).doubleValue()));
		// Passengers beyond the number of places are dropped with their rows.
		while (passengers.size() > ticketCount) {
			passengers.remove(passengers.size() - 1);
		}
		// Every row is rebuilt on each call, so the listeners from earlier rows are discarded
		// along with those rows.
		passengerContent.removeAllViews();
		for (int i = 0; i < ticketCount; i++) {
			View row = LayoutInflater.from(this).inflate(R.layout.item_passenger_with_delete, passengerContent, false);
			TextView tips = (TextView) row.findViewById(R.id.tv_addpassengertips);
			// A visible tip marks an empty row: a tap adds a passenger. Otherwise the row shows the
			// passenger at the index in its tag, and a tap edits it.
			if (i < passengers.size()) {
				tips.setVisibility(View.GONE);
				row.findViewById(R.id.layout_name).setVisibility(View.VISIBLE);
				((TextView) row.findViewById(R.id.text_name)).setText(passengers.get(i).name);
			}
			// The row's index travels in its tag, so a listener can find the matching passengers
			// entry even after the rows are rebuilt.
			row.setTag(i);
			// The listener receives the tip view and the row, which lets it tell an empty row from
			// a filled one.
			row.setOnClickListener(new EditPassengerClickListener(this, tips, row));
			passengerContent.addView(row);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 106 is handled; all other results fall through.
		switch (requestCode) {
		// 填写手机号后返回
		case 106:
			if (resultCode == RESULT_OK) {
				// getExtras is read without a null check, so a RESULT_OK answer must carry extras.
				String newPhone = data.getExtras().getString("newPhone");
				if (Tools.isNotNullStr(newPhone)) {
					tvPhone.setText(newPhone);
				}
				if (null != currentUser) {
					currentUser.mobile = newPhone;
					// The updated user is handed back to the app, so later screens read the new
					// number.
					EtvKidsApp.getInstance().setCurrentUser(currentUser);
				}
			}
		}
	}

	/**
	 * Checks in order, stopping at the first failure: a non-zero count, then a phone number.
	 */
	private void submitOrder() {
		if (0 == ticketCount) {
			showAlert("人数不能为0!");
			return;
		}
		// The phone is taken from the text view rather than from currentUser, so the order uses
		// the number the user sees.
		if (Tools.isEmpty(tvPhone.getText().toString())) {
			showAlert("手机号不能为空!");
			return;
		}
		showLoadingDialog("正在提交订单\n......");
		new CustomAsyncTask(this, new SubmitOrderTask(this)).execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_reduce:
			// Reduce stops at zero. Zero places is allowed on screen, but submitOrder rejects it.
			if (0 < ticketCount) {
				ticketCount--;
				updateCount();
			}
			break;
		case R.id.iv_add:
			// Flash-sale items ("miaosha" in the catalog) are limited to one place.
			if (ticketCount >= 1 && Tools.isNotEmpty(activityDetail.catalog) && activityDetail.catalog.contains("miaosha")) {
				showAlert("秒杀商品，仅限购买1件!");
				return;
			}
			ticketCount++;
			updateCount();
			break;
		case R.id.btn_submit_order:
			submitOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * super is not called, so Back never closes the form directly; leaving always goes through
	 * this dialog.
	 */
	@Override
	public void onBackPressed() {
		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(this).setMessage("订单尚未提交，确定离开吗？")
				.setNegativeButton("继续填写", new CloseDialogListener(this))
				.setPositiveButton("离开", new CloseDialogAndFinishListener(this));
		// A finishing activity gets no dialog, so no window is attached to a screen that is going
		// away.
		if (!isFinishing()) {
			builder.create().show();
		}
	}

	/**
	 * Like the other accessors, this returns the live object, not a copy. Changes made through
	 * them, for example to the passengers list or the phone view, show on this form.
	 */
	public static EActivityDetail getActivityDetail(SubmitOrderActionActivity activity) {
		return activity.activityDetail;
	}

	public static SetOrderInfo getOrderInfo(SubmitOrderActionActivity activity) {
		return activity.orderInfo;
	}

	/**
	 * Stores the order so that getOrderInfo can return it later; this is the only place orderInfo
	 * is assigned.
	 */
	public static void setOrderInfo(SubmitOrderActionActivity activity, SetOrderInfo orderInfo) {
		activity.orderInfo = orderInfo;
	}

	public static ArrayList<PassengerItem> getPassengers(SubmitOrderActionActivity activity) {
		return activity.passengers;
	}

	public static TextView getPhoneText(SubmitOrderActionActivity activity) {
		return activity.tvPhone;
	}

	public static String getProductId(SubmitOrderActionActivity activity) {
		return activity.productId;
	}

	public static int getTicketCount(SubmitOrderActionActivity activity) {
		return activity.ticketCount;
	}

	public static TextView getTotalText(SubmitOrderActionActivity activity) {
		return activity.tvTotal;
	}

	public static LeUser getUser(SubmitOrderActionActivity activity) {
		return activity.currentUser;
	}
}
