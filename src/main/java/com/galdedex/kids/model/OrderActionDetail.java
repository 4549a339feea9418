/*
 * A serializable order row that combines order numbers, ids, amounts and status with a nested
 * merchant summary, product summary and OrderDetailItem activity. It is held in
 * OrderActionDetailWrapper.data.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class OrderActionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_no;// "order_no":"EKC2016041718250001"

	public String member_id;// "member_id":"6"

	public String merchant_id;// "merchant_id":"1"

	public String product_id;// "product_id":"10"

	/**
	 * Both total and total_fee are floats, so fractional amounts are stored with float precision.
	 */
	public float total;// "total":150

	public float total_fee;// "total_fee":150

	public String status;// "status":"ordered"

	public String trade_no;// "trade_no":null

	public String info;

	/**
	 * This flag has no sample key and stays false until code sets it.
	 */
	public boolean isChecked;

	public String created_at;// "created_at":"2016-04-17 17:26:00"

	public MerchantItem merchant;// "merchant":{}

	public OrderActionDetailProduct product;// "product":{}

	public OrderDetailItem activity;// "activity":{}

	/**
	 * In the sample, a count of 5 sits next to totals of 150, so the amounts do not need to be
	 * multiplied by this count.
	 */
	public int product_count;// "product_count":5
}
