/*
 * A serializable page of OrderActionDetail results, with data holding the items and int fields for
 * position and totals.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class OrderActionDetailWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * In the sample, one item from 1 to 1 out of a total of 1 fits within a per_page of 10, which
	 * matches last_page 1.
	 */
	public int current_page;// "current_page":1

	public List<OrderActionDetail> data;// "data":[]

	public int last_page;// "last_page":1

	public int per_page;// "per_page":10

	public int total;// "total":1

	public int from;// "from":1

	public int to;// "to":1

}
