/*
 * A serializable head count for one member: int kid and adult counts plus the member id string.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class MyActivityItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int kids_count;// "kids_count":1

	public int adult_count;// "adult_count":1

	public String member_id;// "member_id":"1"
}
