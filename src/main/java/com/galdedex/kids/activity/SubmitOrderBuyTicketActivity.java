/*
 * Collects a ticket order for one activity. onCreate reads the activity detail, category and
 * product id from the launching intent, and takes the user from the app or from saved storage.
 * initViews then fills the name, price, phone, merchant and meeting-time rows. onClick adjusts
 * quantity and total, opens picker dialogs for merchant and time, and sends the form to
 * submitOrder, which validates it and runs SubmitTicketOrderTask inside CustomAsyncTask. Classes
 * built with this activity reach its private state through the static accessors at the end, and
 * setOrderInfo is the only place orderInfo is assigned.
 */
package com.galdedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.AlliesMerchantItem;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.JiHeTimeItem;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.widget.CustomJiHePlaceDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MerchantCancelListener;
import unnamed.MerchantSelectListener;
import unnamed.TicketOrderPhoneClickListener;
import unnamed.SubmitTicketOrderTask;
import unnamed.TimeCancelListener;
import unnamed.TimeSelectListener;

public class SubmitOrderBuyTicketActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Declared with click = true for the injection library, though initViews also sets this row's
	 * listener explicitly to TicketOrderPhoneClickListener.
	 */
	@InjectView(id=R.id.rel_phoneLayout,click = true)    private View rel_phoneLayout;
	@InjectView(id=R.id.rel_choosetime,click=true)       private View rel_choosetime ;
	@InjectView(id=R.id.rel_choosemerchant,click= true)  private View rel_choosemerchant;
	@InjectView(id=R.id.rel_exchangetip,click=true)      private View rel_exchangetip;
	
	private TextView btnSubmit,tvPrice,tvName,tvTime,tvPhone,tvCount,tvMerchant;
	private ImageView ivAdd,ivReduce;
	/**
	 * Ticket quantity. It starts at 1, so the first total equals one unit price. The reduce button
	 * can take it down to 0, which submitOrder rejects.
	 */
	private int count = 1;
	private TextView tvTotal;
	private EActivityDetail activityDetail;
	private SetOrderInfo orderInfo ;
	/**
	 * Stays null unless the custom options JSON has a meeting-time entry. Both the time row's
	 * visibility and the time picker depend on its size.
	 */
	private ArrayList <JiHeTimeItem> timeItems;
	/**
	 * Merchant name and phone pairs built from allies_merchant, so they can feed the same picker
	 * dialog as the time items.
	 */
	private ArrayList <JiHeTimeItem> merchantItems = new ArrayList <JiHeTimeItem>() ;
	private LeUser currentUser;
	private String category;
	private String productId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.submitorder_buyticket_activity);
		this.setTitleText("提交订单");
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		if (null == currentUser) {
			currentUser = Tools.restoreLeUser();
		}

		if (null != this.getIntent()) {
			activityDetail = (EActivityDetail) this.getIntent().getSerializableExtra("mEActivityDetail");
            category = this.getIntent().getStringExtra("category");
            productId = this.getIntent().getStringExtra("productid");
		}

		// initViews needs the layout set above and the activityDetail read from the intent, so it
		// must stay after both.
		initViews();
		
		// With no merchants the merchant row is hidden, and submitOrder's merchant check does not
		// apply either.
		if (activityDetail.allies_merchant == null || activityDetail.allies_merchant.size()==0) {
			rel_choosemerchant.setVisibility(View.GONE);
		}
				
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// 修改手机号后返回
		case 106:
			if(resultCode == RESULT_OK){
				Bundle extras = data.getExtras();
				String newPhone = extras.getString("newPhone");// 返回的结果存在extras
				if(Tools.isNotNullStr(newPhone)){
					tvPhone.setText(newPhone);
					if(null != currentUser){
						currentUser.mobile=newPhone;
						EtvKidsApp.getInstance().setCurrentUser(currentUser);
					}
				};
			}
		}
	}

	 
	/**
	 * 初始化视图并填充订单信息
	 */
	private void initViews() {
		 
        ivReduce= (ImageView)this.findViewById(R.id.iv_reduce);
		ivAdd = (ImageView)this.findViewById(R.id.iv_add);
		btnSubmit= (TextView)this.findViewById(R.id.btn_submit_order);
		tvTotal = (TextView)this.findViewById(R.id.tv_total);
		
		ivReduce.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		btnSubmit.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		
		tvName = (TextView)this.findViewById(R.id.tv_name);
		tvMerchant = (TextView)this.findViewById(R.id.tv_merchant);
		tvPrice = (TextView)this.findViewById(R.id.tv_price);
		tvTime =(TextView)this.findViewById(R.id.tv_time);
		tvCount = (TextView)this.findViewById(R.id.tv_count);
		tvPhone = (TextView)this.findViewById(R.id.tv_phone);
		rel_phoneLayout.setOnClickListener(new TicketOrderPhoneClickListener(SubmitOrderBuyTicketActivity.this));
		
		if(null != activityDetail){
			// With exactly one merchant it is prefilled here. The picker in onClick only opens for
			// two or more, so submitOrder's merchant check passes as long as this name is not
			// empty.
			if (null != activityDetail.allies_merchant && activityDetail.allies_merchant.size() == 1) {
				tvMerchant.setText(activityDetail.allies_merchant.get(0).merchant_name);
			}
			if (null != activityDetail.allies_merchant && !activityDetail.allies_merchant.isEmpty()) {
				JiHeTimeItem jiHeTimeItem;
				// Null entries are skipped, so merchantItems can be shorter than allies_merchant.
				for (AlliesMerchantItem alliesMerchantItem : activityDetail.allies_merchant) {
					if(null != alliesMerchantItem){
					jiHeTimeItem = new JiHeTimeItem();
					jiHeTimeItem.name = alliesMerchantItem.merchant_name;
					jiHeTimeItem.value = alliesMerchantItem.merchant_tel;
					merchantItems.add(jiHeTimeItem);}
				}
			}
			
			tvName.setText(activityDetail.name);
			tvPrice.setText(activityDetail.price+"/份");
			// The initial total is count times the parsed price, written as a plain double string:
			// price "30" gives "30.0". Double.valueOf throws if price is not numeric.
			tvTotal.setText("" + count * Double.valueOf(activityDetail.price).doubleValue());
			if (null!=currentUser) {
				tvPhone.setText(currentUser.mobile);
			}
			if (Tools.isNotNullStr(activityDetail.custom_options)) {
				try {
					JSONObject customOption = new JSONObject(activityDetail.custom_options);
					// The meeting-time entry holds a JSON list that is deserialized into
					// JiHeTimeItem objects. A JSONException is only logged, which leaves timeItems
					// null and hides the time row.
					if (null != customOption && customOption.has("集合时间")) {
						timeItems = (ArrayList<JiHeTimeItem>) JsonSerializer.getInstance().deserialize(customOption.getString("集合时间"), ArrayList.class, JiHeTimeItem.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		    if(null == timeItems || timeItems.isEmpty()){
		    	rel_choosetime.setVisibility(View.GONE);
		    }else{
		    	// A single time is filled in directly; several times require the picker dialog.
		    	if(timeItems.size() == 1){
		    		tvTime.setText(timeItems.get(0).name);
		    	}
		    }
		}
	}

	private void submitOrder() {
		// Checks run in order and stop at the first failure with an alert: zero quantity, then
		// missing merchant when any merchant exists, then empty phone.
		if (0 == count) {
			showAlert("人数不能为0!");
			return;
		}
		if (null != activityDetail.allies_merchant && activityDetail.allies_merchant.size() >= 1 && Tools.isEmpty(tvMerchant.getText().toString())) {
			showAlert("请选择商家!");
			return;
		}
		if (Tools.isEmpty(tvPhone.getText().toString())) {
			showAlert("手机号不能为空!");
			return;
		}

		// The request is sent from SubmitTicketOrderTask, which reads the form through the static
		// accessors.
		new CustomAsyncTask(this, new SubmitTicketOrderTask(this)).execute();
		
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_reduce:
			// The lower bound is 0, not 1. The total here is written unformatted: price 12.5 and
			// count 2 give "25.0".
			if (0 < count) {
				count--;
				tvCount.setText("" + count);
				tvTotal.setText("" + count * Double.valueOf(activityDetail.price).doubleValue());
			}
			break;
		case R.id.iv_add:
			// Flash-sale items, marked by "miaosha" in catalog, are capped at one. Once count is 1
			// or more, the add button only shows an alert.
			if(count>=1 && activityDetail != null && Tools.isNotEmpty(activityDetail.catalog) && activityDetail.catalog.contains("miaosha")){
				showAlert("秒杀商品，仅限购买1件!");
				return;
			}
			count++;
			tvCount.setText("" + count);
			// Adding formats the total with at least one integer digit and exactly two decimals:
			// price 12.5 and count 3 give "37.50".
			DecimalFormat decimalFormat=new DecimalFormat("#####0.00");
			tvTotal.setText(""+decimalFormat.format(count * Double.valueOf(activityDetail.price).doubleValue()));
			break;
		case R.id.btn_submit_order:
			submitOrder();
			break;
		case R.id.rel_choosemerchant:
			// Opens only with more than one merchant, since initViews already fills in a single
			// merchant. The isFinishing check keeps a dialog from being shown on a closing
			// activity.
			if (null != activityDetail.allies_merchant && activityDetail.allies_merchant.size() > 1) {
				CustomJiHePlaceDialog.Builder customerJihePlaceBuilder = new CustomJiHePlaceDialog.Builder(SubmitOrderBuyTicketActivity.this).setTitle("选择商家").setPositiveButton("取消", new MerchantCancelListener(SubmitOrderBuyTicketActivity.this));
				if (!isFinishing() && null != merchantItems && !merchantItems.isEmpty()) {
					customerJihePlaceBuilder.datalist = merchantItems;
					customerJihePlaceBuilder.setOnSelectPlaceListener(new MerchantSelectListener(SubmitOrderBuyTicketActivity.this));
					customerJihePlaceBuilder.create().show();
				}
			}
			break;
		case R.id.rel_choosetime:
			// Same rule as the merchant picker, using timeItems and the time listeners.
			if (null != timeItems && timeItems.size() > 1) {
				CustomJiHePlaceDialog.Builder customerJihePlaceBuilder = new CustomJiHePlaceDialog.Builder(SubmitOrderBuyTicketActivity.this).setTitle("选择时间").setPositiveButton("取消", new TimeCancelListener(SubmitOrderBuyTicketActivity.this));
				if (!isFinishing() && null != timeItems && !timeItems.isEmpty()) {
					customerJihePlaceBuilder.datalist = timeItems;
					customerJihePlaceBuilder.setOnSelectPlaceListener(new TimeSelectListener(SubmitOrderBuyTicketActivity.this));
					customerJihePlaceBuilder.create().show();
				}
			}
			break;

		case R.id.tv_ideo_packagedetial:
			// Opens the package detail screen, passing this activity's id.
			intent.putExtra("id", activityDetail.id);
			intent.setClass(SubmitOrderBuyTicketActivity.this, MerchantPackageDetailActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * The static accessors below let classes outside the activity read and set its private form
	 * state, given the activity instance.
	 */
	public static TextView getTvTotal(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.tvTotal;
	}

	public static EActivityDetail getActivityDetail(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.activityDetail;
	}

	public static SetOrderInfo getOrderInfo(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.orderInfo;
	}

	public static void setOrderInfo(SubmitOrderBuyTicketActivity activity, SetOrderInfo submitOrderInfo) {
		activity.orderInfo = submitOrderInfo;
		
	}

	public static TextView getTvTime(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.tvTime;
	}

	public static TextView getTvMerchant(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.tvMerchant;
	}

	public static int getCount(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.count;
	}

	public static LeUser getUser(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.currentUser;
	}

	public static String getCategory(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.category;
	}

	public static String getProductId(SubmitOrderBuyTicketActivity submitOrderBuyTicketActivity) {
		return submitOrderBuyTicketActivity.productId;
	}
	
}
