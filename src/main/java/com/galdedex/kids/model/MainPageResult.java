/*
 * A serializable bundle that groups three lists in one object: activities, categories and themes.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class MainPageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<EActivityDetail> activity;

	public List<Category> category;

	public List<Theme> theme;
}
