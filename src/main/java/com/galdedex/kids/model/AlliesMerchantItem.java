/*
 * A serializable holder for one allied merchant's name, address and telephone, all kept as plain
 * strings.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class AlliesMerchantItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String merchant_name;

	public String merchant_address;

	public String merchant_tel;
}
