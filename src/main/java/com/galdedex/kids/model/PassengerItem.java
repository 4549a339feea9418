/*
 * A serializable passenger record holding a name and an identify string.
 */
package com.galdedex.kids.model;

import java.io.Serializable;

public class PassengerItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;// "name":"01"

	public String identify;

}
