/*
 * A serializable container that splits EActivityDetail entries into two lists, ticket and
 * activity.
 */
package com.galdedex.kids.model;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

	private static final long serialVersionUID = -2416860855280253264L;

	public List<EActivityDetail> ticket;

	public List<EActivityDetail> activity;
}
