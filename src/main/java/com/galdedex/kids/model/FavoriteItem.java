/*
 * A serializable favourite entry linking a member id to a merchant id, with a nested MerchantItem
 * that carries the merchant's display fields.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class FavoriteItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;// "id":13

	public String merchant_id;// "merchant_id":"2"

	public String member_id;// "member_id":"2"

	public int enabled;// "enabled":1

	public String created_at;// "created_at":"2016-04-08 16:20:34"

	public String updated_at;// "updated_at":"2016-04-08 16:20:34"

	public String deleted_at;// "deleted_at":null

	/**
	 * No sample key exists for this flag, so it stays false until code sets it.
	 */
	public boolean isChecked;

	public MerchantItem merchant;// "merchant":{}
}
