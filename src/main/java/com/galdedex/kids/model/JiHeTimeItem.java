/*
 * A serializable record with the same four string fields as Custom_options: code, name, value and
 * price.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class JiHeTimeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;// "code":"date_jihe"

	public String name;// "name":"体验日期"

	public String value;// "value":"date_jihe2"

	public String price;// "price":"0.00"

}
