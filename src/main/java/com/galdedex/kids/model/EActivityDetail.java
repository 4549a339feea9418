/*
 * A serializable record for one activity or ticket product, as shown by the type sample. It
 * gathers pricing, stock counts, image paths, validity, merchant contact fields, registered
 * members and allied merchants. It is nested in Product lists, list wrappers, MainPageResult and
 * OrderDetailItem.product.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class EActivityDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;

	public String new_id;

	public String merchant_id;// "merchant_id":100

	/**
	 * This is the only id field here held as an int; merchant_id, category and catalog are
	 * strings.
	 */
	public int product_attribute_set_id;// "product_attribute_set_id":1

	public String category;// "category":30

	public String catalog;// "catalog":22

	public String type;// "type":"activity"

	public String name;// "name":"溜娃"

	public String age_interval;// "age_interval":"6-10岁"

	public String location;// "location":"海珠区"

	public String image;// "image":"image/jV3qGGzqJbijec4CYz6D.png"

	public String description_image;// "description_image":""

	public String description;// "description":"长长长长长长长长长长长长长长长长长长长"

	public String ori_price;// "ori_price":"原价"

	/**
	 * Both prices are strings, so arithmetic needs parsing first; the ori_price sample is not
	 * numeric.
	 */
	public String price;// "price":"150.00"

	public String thumb_200_200;// "thumb_200_200":"image/jV3qGGzqJbijec4CYz6D_200x200.png"

	/**
	 * In the samples, each thumbnail path is the image path with a size suffix such as _200x200 or
	 * _498x498 inserted before the extension.
	 */
	public String thumb_498_498;// "thumb_498_498":"image/jV3qGGzqJbijec4CYz6D_498x498.png"

	/**
	 * A single string holding a start and an end separated by "~", as the sample shows; splitting
	 * on "~" yields the two bounds.
	 */
	public String valid_date;// "valid_date":"2016-05-31 00:00:00~2016-07-31
								// 23:59:59"

	public int register_count;// "register_count":5

	public int stock;// "stock":10

	public int sold;// "sold":10

	public int enabled;// "enabled":1

	public String created_at;// "created_at":"2016-04-08 10:59:15"

	public String updated_at;// "updated_at":"2016-05-07 18:23:29"

	public String deleted_at;// "deleted_at":null

	/**
	 * Options arrive here as one String rather than as a list of Custom_options objects.
	 */
	public String custom_options;

	public int register_members_count;

	public String merchant_name;

	public String merchant_address;

	public String contact_tel;

	public String allies_id;// "allies_id":13

	/**
	 * Each entry pairs kid and adult counts with a nested Member.
	 */
	public List<RegisterMemberInfo> register_members;// "register_members":[]

	public List<AlliesMerchantItem> allies_merchant;

}
