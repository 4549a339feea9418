/*
 * A serializable page of FavoriteItem results, with data holding the items and int fields for
 * position and totals.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class LeFavoriteItemWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * In the sample, items from 1 to 6 out of a total of 6 fit within a per_page of 10, which
	 * matches last_page 1.
	 */
	public int current_page;// "current_page":1

	public List<FavoriteItem> data;// "data":[]

	public int last_page;// "last_page":1

	public int per_page;// "per_page":10

	public int total;// "total":6

	public int from;// "from":1

	public int to;// "to":6

}
