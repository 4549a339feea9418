/*
 * A serializable theme banner with the same fields as SliderData: id, catalog and type strings, a
 * banner image path, a link string, and int position, sort and enabled values. It is held in
 * MainPageResult.theme.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class Theme implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;// "id":8

	public String catalog;// "catalog":11

	public String type;// "type":"activity"

	public String banner_uri;// "banner_uri":"image/vMuuY7071YucIxknniaU.png"

	/**
	 * The link is kept as plain text, with no parsing or validation in this class.
	 */
	public String link_uri;// "link_uri":"http:www.baidu.com"

	public int position;// "position":0

	public int sort;// "sort":0

	public int enabled;// "enabled":1

	public String created_at;// "created_at":"2016-04-06 10:15:33"

	public String updated_at;// "updated_at":"2016-04-06 10:15:33"

	public String deleted_at;// "deleted_at":null
}
