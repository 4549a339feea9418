/*
 * A serializable district entry that carries a list of MerchantDistrictChildItem children. Unlike
 * its children, it has no parent_id field.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

/**
 * The is_hot flag and sort order below are ints and read 0 until assigned.
 */
public class MerchantDistrictItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;// "id":"3540"

	public String name;// "name":"sdsf1"

	public int sort;// "sort":0

	public int is_hot;// "is_hot":0

	public List<MerchantDistrictChildItem> children;// "children":[]

}
