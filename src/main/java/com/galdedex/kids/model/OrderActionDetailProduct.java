/*
 * A serializable product summary used in OrderActionDetail.product, with an explicit non-default
 * serialVersionUID and a boolean valid flag.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class OrderActionDetailProduct implements Serializable {

	private static final long serialVersionUID = -2416860855280253264L;

	/**
	 * Because this is a primitive boolean, it is false until assigned.
	 */
	public boolean valid;

	public String id;

	public String name;// "name":"商品名称"

	public String custom_options;

	public String price;

	public String thumb_200_200;

	public String valid_date;
}
