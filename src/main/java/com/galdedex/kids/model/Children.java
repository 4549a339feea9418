/*
 * A serializable node in a parent-linked hierarchy: parent_id points upward, and children_ids
 * lists the ids along the chain.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class Children implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;// "id":3540

	public String children;// "children":"待定"

	/**
	 * This is one comma-separated string, not a list. In the sample it ends with 3540, the same
	 * value as this record's own id, so callers that split it get this node's id as the last
	 * element.
	 */
	public String children_ids;// "children_ids":"3467,3538,3539,3540"

	public String name;// "name":"待定"

	public String nickname;// "nickname":"全国"

	/**
	 * Both id and parent_id are ints, unlike the string ids in most other model classes.
	 */
	public int parent_id;// "parent_id":1675

	public String icon;// "icon":null

	public int sort;// "sort":null

	public int enabled;// "enabled":1

	public String code;// "code":null

	public String created_at;// "created_at":"2016-01-06 09:12:57"

	public String updated_at;// "updated_at":"2016-01-06 09:12:57"

	public String deleted_at;// "deleted_at":null

}
