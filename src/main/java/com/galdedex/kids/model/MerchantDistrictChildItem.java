/*
 * A serializable entry used as an element of MerchantDistrictItem.children. It has its own
 * parent_id string, an int sort order and an int hot flag.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class MerchantDistrictChildItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;// "id":"3540"

	public String parent_id;// "parent_id":"待定"

	public String name;// "name":"sdsf1"

	public int sort;// "sort":0

	/**
	 * This is an int flag rather than a boolean; the sample shows 0.
	 */
	public int is_hot;// "is_hot":0

}
