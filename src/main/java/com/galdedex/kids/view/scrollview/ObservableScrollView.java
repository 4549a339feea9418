/*
 * After ScrollView has handled each scroll change, the callback is given the new horizontal and
 * vertical scroll offsets.
 */
package com.galdedex.kids.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll to its OnScrollChangedCallback.
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A callback has to be set before the view scrolls. The old offsets are not passed on.
        onScrollChangedCallback.onScroll(l, t);
    }
}
