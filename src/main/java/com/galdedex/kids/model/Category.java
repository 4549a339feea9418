/*
 * A serializable record for one category entry, with public fields named after the keys in the
 * sample values beside them.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is held as a String even though the sample value is a bare number.
	 */
	public String id;// "id":12

	public String parent_id;// "parent_id":0

	public String name;// "name":"生日"

	public String icon;// "icon":"category/MJwaTqvNY5olsQafMO9m.png"

	/**
	 * Unlike the id fields, sort and enabled are ints, so they read 0 until assigned.
	 */
	public int sort;// "sort":1

	public int enabled;// "enabled":1

	public String created_at;// "created_at":"2016-04-08 11:29:29"

	public String updated_at;// "updated_at":"2016-04-08 11:29:29"

	public String deleted_at;// "deleted_at":null

}
