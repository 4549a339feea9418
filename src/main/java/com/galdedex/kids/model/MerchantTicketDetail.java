/*
 * A serializable full merchant record with logo, hours, location, description, contact,
 * coordinate, background image, category and enabled fields. It nests a Product holding the
 * merchant's ticket and activity lists, and it is held by MerchantTicketListWrapper.data and
 * OrderDetailItem.merchant.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class MerchantTicketDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;// "id":1

	public String merchant_logo;// "merchant_logo":"merchant_logo/oRx9JGv5Qo3G9EQGEIJo.png"

	public String merchant_name;

	/**
	 * These two availability flags are ints with the sample value 1, not booleans.
	 */
	public int merchant_has_ticket;// "merchant_has_ticket":1

	public int merchant_has_activity;// "merchant_has_activity":1

	/**
	 * Consumption is a string, even though the sample value is a bare number.
	 */
	public String merchant_consumption;// "merchant_consumption":4

	public String merchant_business_time;// "merchant_business_time":"2:00~2:00"

	public int merchant_already_sold;// "merchant_already_sold":10

	// "merchant_location":"0"
	public String merchant_location;

	public String merchant_description;// "merchant_description":"最好不要是空"

	public String merchant_tel;

	public String merchant_address;

	public String merchant_cordinate;

	public String merchant_comment;// "merchant_comment":"1"

	public String merchant_age_interval;// "merchant_age_interval":"0-12岁"

	public String merchant_background;// "merchant_background":"merchant_background/7itzs4mAzdrw3NgHOZy8.png"

	/**
	 * The category ids are one comma-separated string, so "10,12" names two categories.
	 */
	public String merchant_category;// "merchant_category":"10,12"

	public String description_image;// "description_image":"description_image/7itzs4mAzdrw3NgHOZy8.png"

	public int enabled;// "enabled":1

	/**
	 * This splits the merchant's EActivityDetail entries into separate ticket and activity lists.
	 */
	public Product product;

	/**
	 * Because this is a primitive boolean, it is false until set.
	 */
	public boolean is_favorite;

}
