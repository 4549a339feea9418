/*
 * A serializable member summary holding only the id, nickname and avatar path strings.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class Member implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;// "id":3

	public String nickname;

	public String avatar;// "avatar":"avatar/MJwaTqvNY5olsQafMO9m.png"

}
