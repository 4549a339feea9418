/*
 * A serializable full order record: order numbers, ids, type, amounts, status, timestamps and
 * messages. It nests the ordered EActivityDetail, the MerchantTicketDetail merchant, the issued
 * TicketDetail list, registered members and head counts. Contact and batch strings fill in the
 * rest.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;// "id":6

	public String order_no;// "order_no":"EKC2016040417520001"

	public String member_id;// "member_id":"6"

	public String merchant_id;// "merchant_id":"2"

	public String product_id;// "product_id":"10"

	/**
	 * The type string separates kinds of order; the sample shows "ticket", which matches
	 * EActivityDetail.type values.
	 */
	public String type;// "type":"ticket"

	/**
	 * Amounts are floats, so a value like 100.5 is stored with float precision.
	 */
	public float total;// "total":100.5

	public float total_fee;// "total_fee":100.5

	public String status;// "status":"wait_pay"

	public String trade_no;// "trade_no":null

	public String info;// "info":"门票出错"

	public String expired_at;// "expired_at":"2016-04-04 18:02:00"

	public String pay_at;

	public String msg;// Activity Product

	public String refund_params;// refund_params Activity Product

	public EActivityDetail product;// "product":{}

	public MerchantTicketDetail merchant;// "merchant":{}

	/**
	 * Each TicketDetail entry carries its own ticket number and use time.
	 */
	public List<TicketDetail> tickets;// "tickets":[]

	public int adult_count;// "adult_count":9

	public int kids_count;// "kids_count":9

	/**
	 * The field shares its name with its element class, register_member.
	 */
	public List<register_member> register_member;

	public List<MyActivityItem> my_activity;

	public String contact;

	public String mobile;

	public String product_options;

	public String contact_no;

	public String batch_no;

	public String ali_msg;

	public String created_at;// "created_at":"2016-04-04 17:52:15"

	public String updated_at;// "updated_at":"2016-04-04 17:52:15"

	public String deleted_at;// "deleted_at":null

	/**
	 * This int reads 0 until assigned.
	 */
	public int refund_success_num;

	// product Activity
	public int product_count;// "product":5

}
