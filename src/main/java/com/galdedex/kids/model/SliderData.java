/*
 * A serializable banner entry with the same fields as Theme: id, catalog and type strings, a
 * banner image path, a link, and int position, sort and enabled values.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class SliderData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;// "id":1

	public String catalog;// "catalog":121

	public String type;// "type":"ticket"

	public String banner_uri;// "banner_uri":"image/Tytef9fv1ISUok0QKjQJ.png"

	/**
	 * The sample link is an empty string, so callers that follow it must handle a blank value.
	 */
	public String link_uri;// "link_uri":""

	public int position;// "position":0

	public int sort;// "sort":0

	public int enabled;// "enabled":1

	public String created_at;// "created_at":"2016-03-22 09:21:50"

	public String updated_at;// "updated_at":"2016-03-22 09:21:50"

	public String deleted_at;// "deleted_at":null
}
