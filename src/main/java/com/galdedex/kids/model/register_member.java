/*
 * A serializable registration row for one order, with ids, contact details and int adult and kid
 * counts. It is used as the element type of OrderDetailItem.register_member.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class register_member implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;// "id":1

	public String member_id;

	public String merchant_id;// "merchant_id":"2"

	public String product_id;// "product_id":"30"

	public String order_no;// "order_no":"110"

	public String contact;

	public String contact_no;

	public String info;

	/**
	 * The counts are ints and read 0 until assigned.
	 */
	public int adult_count;// "adult_count":1

	public int kids_count;// "kids_count":1

	/**
	 * All three timestamps are nullable strings; the samples show null.
	 */
	public String created_at;// "created_at":null

	public String updated_at;// "updated_at":null

	public String deleted_at;// "deleted_at":null

}
