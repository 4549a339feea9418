/*
 * A serializable ticket issued for an order, with its order number, availability, use time and
 * ticket code.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class TicketDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;// "id":10

	public String order_no;// "order_no":"EKC2016040418090002"

	/**
	 * Availability is stored as a String even though the sample value is a boolean.
	 */
	public String available;// "available":false

	/**
	 * The use time is a string; the sample shows null.
	 */
	public String use_at;// "use_at":null

	public String ticket_no;// "ticket_no":"VBVV0VEK"

	public String created_at;// "created_at":"2016-04-04 18:09:49"

	public String updated_at;// "updated_at":"2016-04-04 18:09:49"

	public String deleted_at;// "deleted_at":null
}
