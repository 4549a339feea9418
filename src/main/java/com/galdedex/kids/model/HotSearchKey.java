/*
 * A serializable pair of a search keyword and its int hit count.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class HotSearchKey implements Serializable {

	private static final long serialVersionUID = 1L;

	public String keyword;

	public int hit;
}
