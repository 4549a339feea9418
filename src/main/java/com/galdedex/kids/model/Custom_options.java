/*
 * A serializable record for one custom option, holding its code, display name, chosen value and
 * price, all as strings.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class Custom_options implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;// "code":"jihe"

	public String name;// "name":"亲子乐园集合"

	public String value;// "value":"jihe2"

	public String price;// "price":"原价"

}
