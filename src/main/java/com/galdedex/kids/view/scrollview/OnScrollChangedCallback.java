/*
 * l and t are the new horizontal and vertical scroll offsets, in pixels.
 */
package com.galdedex.kids.view.scrollview;

/**
 * Told by an ObservableScrollView each time it scrolls, with its new scroll position.
 */
public interface OnScrollChangedCallback {

    void onScroll(int l, int t);
}
