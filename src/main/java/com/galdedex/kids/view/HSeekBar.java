/*
 * A SeekBar that hands progress-hint work to a HorizontalProgressHintDelegate built from the same
 * attributes. Listener registration and the delegate getter both go through that delegate.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class HSeekBar extends SeekBar implements ProgressHintDelegate.SeekBarHintDelegateHolder {
    private ProgressHintDelegate hintDelegate;

    public HSeekBar(Context context) {
        super(context);
        init(null, 0);
    }

    public HSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // In the layout editor preview no delegate is built, so hintDelegate stays null there and
        // getHintDelegate returns null.
        if (!isInEditMode()) {
            hintDelegate = new HorizontalProgressHintDelegate(this, attrs, defStyle);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // The listener is passed through the hint delegate, which returns the one actually registered.
        super.setOnSeekBarChangeListener(hintDelegate.setOnSeekBarChangeListener(listener));
    }

    /**
     * Exposes the delegate created in init, letting holders of this interface reach its hint
     * behaviour.
     */
    @Override public ProgressHintDelegate getHintDelegate() {
        return hintDelegate;
    }
}
