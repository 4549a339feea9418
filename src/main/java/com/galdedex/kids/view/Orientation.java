/*
 * Names three orientations: none, horizontal and vertical.
 */
package com.galdedex.kids.view;

enum Orientation {
	None,
	Horizontal,
	Vertical;
}
