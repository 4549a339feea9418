package com.galdedex.kids.enums;

/*
 * Enumeration class that represents selection modes.
 */
public enum SelectionMode {
	/**
	 * Represents normal mode
	 */
	NONE,
	/**
	 * Represents select all items mode
	 */
	SELECT_ALL,
	/**
	 * Represents de-select all items mode
	 */
	DESELECT_ALL
}
