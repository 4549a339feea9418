/*
 * A serializable order result holding an order number and an info message, both strings.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class SetOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_no;// "order_no":"EKC2016040417520001"

	public String info;// "info":"门票出错"
}
