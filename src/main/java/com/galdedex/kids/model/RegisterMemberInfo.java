/*
 * A serializable sign-up entry that pairs kid and adult int counts with a nested Member.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class RegisterMemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int kids_count;// "kids_count":1

	public int adult_count;// "adult_count":1

	public Member member;// "member":{}

}
