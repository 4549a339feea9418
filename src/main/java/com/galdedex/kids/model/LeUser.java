/*
 * A serializable user record that combines personal fields, an optional merchant profile using
 * merchant_* fields, account and token strings, and int flags. The merchant fields mirror the ones
 * in MerchantTicketDetail. None of the fields are initialised, so strings start null and ints
 * start 0.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class LeUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both id and new_id are separate strings; the class gives no rule linking them.
	 */
	public String id;// "id":"9"
	public String new_id;
	public String nickname;// "nickname":"11"

	public String sno;// "sno":"12"

	public String avatar;

	public String mobile;

	public String angel_dob;

	/**
	 * Gender is an int code, while the date of birth above is a string.
	 */
	public int angel_gender;

	/**
	 * This block repeats the merchant fields that MerchantTicketDetail defines, so a user can
	 * carry a merchant profile inline.
	 */
	public String merchant_logo;
	public int merchant_has_ticket;
	public int merchant_has_activity;
	public String merchant_consumption;
	public String merchant_business_time;
	public int merchant_already_sold;
	public String merchant_location;
	public String merchant_description;
	public String merchant_name;
	public String merchant_contact;
	public String merchant_tel;
	public String merchant_comment;
	public String merchant_cordinate;
	public String merchant_address;
	public String merchant_background;
	public String merchant_age_interval;
	public String merchant_category;

	public String platform;// "platform":"wechat"

	public String created_at;// "created_at":"2015-08-25 16:42:30"

	public String updated_at;// "updated_at":"2015-08-25 16:42:30"

	public String last_ip;// "last_ip":null

	public int enabled;// "enabled":1

	public String token;

	public String deleted_at;

	public String remember_token;
	public String password;

	/**
	 * These flags are ints rather than booleans, so each reads 0 until assigned.
	 */
	public int is_merchant;
	public int is_yaoyaole;

	public int is_yaoyaole_has_baby;

}
