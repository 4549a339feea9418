/*
 * A serializable pair of an order status string and an int count for that status.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class OrderSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	public String status;// "status":"wait_payment"

	public int status_count;// "status_count":5
}
