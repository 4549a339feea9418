/*
 * Carries one mutable string with no behavior of its own.
 */
package com.galdedex.kids.db;

public class Token {

	/**
	 * Starts null until a caller assigns it.
	 */
	public String target;
}
