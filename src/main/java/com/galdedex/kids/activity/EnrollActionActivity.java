/*
 * Sign-up form for an activity order: the user sets a quantity with minus and plus buttons, enters
 * a contact name and a phone number, and submits. The merchant id, product id and flash-sale flag
 * come from the launching intent, and a flash sale caps the quantity at 1. submit checks quantity,
 * name and phone in that order. It then shows a loading dialog and runs EnrollOrderTask inside
 * CustomAsyncTask; that task gets this activity, which offers the form data through its getters.
 */
package com.galdedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;

import org.droidparts.annotation.inject.InjectView;

import unnamed.EnrollOrderTask;

/**
 * 报名活动界面
 */
public class EnrollActionActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(click=true,id=R.id.tv_submit)
	private TextView tv_submit;
	@InjectView(id=R.id.tv_totalCount)
	private TextView tv_totalCount;
	@InjectView(id=R.id.edit_contactname)
	private EditText edit_contactname;
	@InjectView(id=R.id.edit_phonenum)
	private EditText edit_phonenum;
	@InjectView(id=R.id.img_sub)
	private ImageView img_sub;
	@InjectView(id=R.id.img_plus)
	private ImageView img_plus;
	public SetOrderInfo orderInfo;
	private String merchantId;
	private String productId;
	/**
	 * Starts at 0 and is changed only in onClick, which never lets it go below 0.
	 */
	private int  count;
	/**
	 * Read from the "miaosha" extra; false when the extra is absent.
	 */
	private boolean isFlashSale;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_enrollaction);
		setTitleText("活动报名");
		Intent intent= getIntent();
		if(intent != null){
			merchantId = intent.getStringExtra("merchant_id");
			productId  = intent.getStringExtra("product_id");
			isFlashSale = intent.getBooleanExtra("miaosha",false);
		}
		// The quantity views are looked up again and given this activity as click listener;
		// tv_submit gets its click handling through its injection annotation.
		tv_totalCount = (TextView) findViewById(R.id.tv_totalCount);
		img_sub = (ImageView) findViewById(R.id.img_sub);
		img_plus = (ImageView) findViewById(R.id.img_plus);
		img_sub.setOnClickListener(this);
		img_plus.setOnClickListener(this);
	}
	
	/**
	 * 提交信息
	 */
	private void submit() {
		
		// Checks stop at the first failure: count 0 with an empty name shows only the quantity
		// message. Name and phone are trimmed, so input made only of spaces counts as empty.
		if(count == 0){
			showAlert("数量不能为0!");
			return;
		}
		if(Tools.isEmpty(edit_contactname.getText().toString().trim())){
			showAlert("请填写姓名!");
			return;
		}
		if(Tools.isEmpty(edit_phonenum.getText().toString().trim())){
			showAlert("请填写电话!");
			return;
		}
		showLoadingDialog("正在提交信息\n......");
		new CustomAsyncTask(this, new EnrollOrderTask(this)).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			submit();
			break;
		case R.id.img_sub:
			// Minus does nothing at 0.
			if(count > 0){
				count--;
				tv_totalCount.setText(count+"");
			}
			break;
		case R.id.img_plus:
			// For a flash sale, plus is refused once count reaches 1: 0 becomes 1, but at 1 the
			// alert shows and count stays 1.
			if(isFlashSale && count>=1){
				showAlert("秒杀商品，仅限购买1件！");
				return;
			}
			count++;
			tv_totalCount.setText(count+"");
			break;
		default:
			break;
		}
	}

	public int getCount() { return count; }
	public EditText getEditContactName() { return edit_contactname; }
	public EditText getEditPhoneNum() { return edit_phonenum; }
	public String getMerchantId() { return merchantId; }
	public String getProductId() { return productId; }
}
