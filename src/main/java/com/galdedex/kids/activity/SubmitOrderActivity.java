/*
 * Shows one existing order and pays for it. onCreate calls readOrder to merge the extras with an
 * optional OrderActionDetail, fills the views, and marks the default Alipay channel. The channel
 * rows switch payChannel and redraw the radio images. The pay button checks that orderNo and
 * orderInfo exist, then runs PayTask through CustomAsyncTask. PayTask pays, confirms the payment
 * with the server, and in onReceiveData either opens PaySuccessActivity, sends the user to login,
 * or shows the error text.
 */
package com.galdedex.kids.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.OrderActionDetail;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

import org.droidparts.annotation.inject.InjectView;

import payment.PaymentProvider;

/**
 * 订单支付. Pays one existing order: the server-issued order string ("setorderinfo") goes to the
 * payment provider through the chosen channel; a paid order is confirmed with the server and
 * PaySuccessActivity opens. Callers pass the order either as extras (orderno, titlename, datetime,
 * totalprice, totalNum as int or String) or as an "OrderActionDetail", plus productid, orderType
 * ("action" or "ticket") and category, which PaySuccessActivity receives under its own keys.
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(id = R.id.tv_seriesname)
	private TextView tvName;
	@InjectView(id = R.id.tv_actiontime)
	private TextView tvTime;
	@InjectView(id = R.id.tv_totalNum)
	private TextView tvCount;
	@InjectView(id = R.id.tv_totalprice)
	private TextView tvTotal;
	@InjectView(id = R.id.tv_no)
	private TextView tvOrderNo;
	@InjectView(id = R.id.pay_by_zhifubao_layout, click = true)
	private View zhifubaoLayout;
	@InjectView(id = R.id.pay_by_weixin_layout, click = true)
	private View weixinLayout;
	@InjectView(id = R.id.zhifubao_pay_imageview)
	private ImageView zhifubaoCheck;
	@InjectView(id = R.id.weixin_pay_imageview)
	private ImageView weixinCheck;
	@InjectView(id = R.id.btn_submit_order, click = true)
	private TextView btnPay;

	/**
	 * The server-issued order string is passed unchanged to PaymentProvider.pay, and pay() will
	 * not start without it.
	 */
	private String orderInfo;
	private String orderNo;
	private String titleName;
	private String dateTime;
	private String totalPrice;
	private String totalNum;
	private String productId;
	private String orderType;
	private String category;
	/**
	 * Alipay stays selected until a channel row is tapped.
	 */
	private String payChannel = PaymentProvider.CHANNEL_ALIPAY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order_layout);
		setTitleText("订单支付");
		readOrder();
		btnPay.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		tvName.setText(titleName);
		tvTime.setText(dateTime);
		// The unit suffix is added only when the count is known: totalNum "2" shows "2份", and no
		// count shows a blank.
		tvCount.setText(Tools.isNotEmpty(totalNum) ? totalNum + "份" : "");
		tvTotal.setText(totalPrice);
		tvOrderNo.setText(orderNo);
		showChannel();
	}

	/** Reads the extras; an order row (OrderActionDetail) fills what the extras leave out. */
	private void readOrder() {
		// getExtras is used without a null check, so the intent must carry extras.
		Bundle extras = getIntent().getExtras();
		orderInfo = extras.getString("setorderinfo");
		orderNo = extras.getString("orderno");
		titleName = extras.getString("titlename");
		dateTime = extras.getString("datetime");
		totalPrice = extras.getString("totalprice");
		// The order details send their price line ("total/N份"); the count is shown on its own.
		if (totalPrice != null && totalPrice.contains("/")) {
			// Keeps the text before the first slash: "59.00/2份" becomes "59.00".
			totalPrice = totalPrice.substring(0, totalPrice.indexOf('/'));
		}
		// Sent as an int by the order forms and details, as a String by the order list.
		if (extras.get("totalNum") != null) {
			// String.valueOf on the boxed value gives the same "2" whether the extra is the int 2
			// or the String "2".
			totalNum = String.valueOf(extras.get("totalNum"));
		}
		productId = extras.getString("productid");
		orderType = extras.getString("orderType");
		category = extras.getString("category");
		// Each value from the order row fills a field only when the extras left that field empty,
		// so an extra always takes precedence.
		OrderActionDetail order = (OrderActionDetail) extras.getSerializable("OrderActionDetail");
		if (order != null) {
			if (Tools.isEmpty(orderNo)) {
				orderNo = order.order_no;
			}
			if (Tools.isEmpty(orderInfo)) {
				orderInfo = order.info;
			}
			// The title comes from the order's product, and otherwise from its activity's product.
			// The date is taken together with the title, replacing any "datetime" extra whenever
			// the title extra was empty.
			if (Tools.isEmpty(titleName) && order.product != null) {
				titleName = order.product.name;
				dateTime = order.product.valid_date;
			} else if (Tools.isEmpty(titleName) && order.activity != null && order.activity.product != null) {
				titleName = order.activity.product.name;
				dateTime = order.activity.product.valid_date;
			}
			if (Tools.isEmpty(totalPrice)) {
				totalPrice = String.valueOf(order.total);
			}
			if (Tools.isEmpty(totalNum)) {
				totalNum = String.valueOf(order.product_count);
			}
			if (Tools.isEmpty(productId)) {
				productId = order.product_id;
			}
		}
	}

	/**
	 * Exactly one radio image is selected: Alipay when payChannel equals the Alipay channel, and
	 * WeChat for any other value.
	 */
	private void showChannel() {
		boolean alipay = PaymentProvider.CHANNEL_ALIPAY.equals(payChannel);
		zhifubaoCheck.setImageResource(alipay ? R.drawable.radio_selected : R.drawable.radio_notselected);
		weixinCheck.setImageResource(alipay ? R.drawable.radio_notselected : R.drawable.radio_selected);
	}

	private void pay() {
		// Only an existing order can be paid: its number and the server's order string are needed.
		if (Tools.isEmpty(orderNo) || Tools.isEmpty(orderInfo)) {
			showAlert("订单信息有误，无法支付");
			return;
		}
		showLoadingDialog("正在支付\n......");
		// The loading dialog opened here is closed in PayTask.onReceiveData, whatever the outcome.
		new CustomAsyncTask(this, new PayTask(this)).execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_by_zhifubao_layout:
			payChannel = PaymentProvider.CHANNEL_ALIPAY;
			showChannel();
			break;
		case R.id.pay_by_weixin_layout:
			payChannel = PaymentProvider.CHANNEL_WECHAT;
			showChannel();
			break;
		case R.id.btn_submit_order:
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the order on under PaySuccessActivity's keys, with the title sent as "tvname". It
	 * then finishes, so Back from the success screen does not return to payment.
	 */
	private void openPaySuccess() {
		Intent intent = new Intent(this, PaySuccessActivity.class);
		intent.putExtra("tvname", titleName);
		intent.putExtra("totalprice", totalPrice);
		intent.putExtra("totalNum", totalNum);
		intent.putExtra("orderno", orderNo);
		intent.putExtra("orderType", orderType);
		intent.putExtra("category", category);
		intent.putExtra("productid", productId);
		startActivity(intent);
		finish();
	}

	/**
	 * Pays through the provider; a paid order is then marked paid on the server
	 * (PUT sales/order/{order_no}/pay with the provider's trade number). An unpaid answer comes back
	 * as a failed result carrying the provider's message.
	 */
	static class PayTask implements IAsyncTask {
		/**
		 * Holds the activity directly. doInBackground reads payChannel, orderInfo and orderNo from
		 * it rather than from the act argument.
		 */
		final SubmitOrderActivity activity;

		PayTask(SubmitOrderActivity activity) {
			this.activity = activity;
		}

		@Override
		public ResponseResult doInBackground(Activity act) {
			// The channel is read at the moment the task runs, so it is the last one tapped before
			// pay.
			PaymentProvider.Result paid = PaymentProvider.pay(activity.payChannel, activity.orderInfo);
			// An unpaid result stops here, and no server request is made.
			if (!paid.isPaid()) {
				return new ResponseResult(1, paid.memo, -1);
			}
			// The sno comes from the app's user, or from the stored user when the app holds none.
			LeUser leUser = EtvKidsApp.getInstance().getCurrentUser();
			if (leUser == null) {
				leUser = Tools.restoreLeUser();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("key", "YOUR_API_KEY");
			params.put("sno", leUser.sno);
			params.put("trade_no", paid.tradeNo);
			// The order number goes into the path, and the provider's trade number travels in the
			// parameters of a PUT request.
			return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/order/" + activity.orderNo + "/pay", params, "PUT");
		}

		@Override
		public void onReceiveData(Activity act, ResponseResult result) {
			activity.dismissLoadingDialog();
			if (result.isSuccess()) {
				activity.openPaySuccess();
			} else if (result.code == 2) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			} else {
				// Every other failure shows result.data in an alert and leaves the order unpaid on
				// this screen.
				activity.showAlert(result.data);
			}
		}
	}
}
