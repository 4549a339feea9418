/*
 * A serializable merchant summary with an int id and string display fields, nested inside
 * FavoriteItem and OrderActionDetail.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class MerchantItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;// "id":1

	public String merchant_logo;// "merchant_logo":"merchant_logo/oRx9JGv5Qo3G9EQGEIJo.png"

	public String merchant_name;

	public String merchant_consumption;// "merchant_consumption":"4"

	public String merchant_location;// "merchant_location":"天河区"

	/**
	 * Several category ids are packed into one comma-separated string; the sample "10,12" splits
	 * into two ids.
	 */
	public String merchant_category;// "merchant_category":"10,12"

}
