/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.galdedex.kids.media;

public class ShowBigImage {
}
