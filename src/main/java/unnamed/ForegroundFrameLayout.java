/*
 * FrameLayout that, after normal drawing, paints its foreground drawable into the four padding
 * strips around the content and leaves the content area uncovered.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * Frame layout that draws a drawable over its padded edges.
 */
public class ForegroundFrameLayout extends FrameLayout {

    private Rect padding;
    private Drawable foreground;
    private Rect bounds;

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        final int w = getWidth();
        final int h = getHeight();
        // Nothing is painted unless both padding and foreground are set; bounds must then be
        // non-null as well, because it is reused for every strip.
        if (padding == null || foreground == null) {
            return;
        }

        final int saveCount = canvas.save();
        // Shifting by the scroll offset keeps the strips on the visible frame instead of letting
        // them move with scrolled content; restoreToCount undoes the shift.
        canvas.translate(getScrollX(), getScrollY());

        // Example with w 100, h 50 and padding 4 on every side: top (0,0,100,4), bottom
        // (0,46,100,50), left (0,4,4,46), right (96,4,100,46). The side strips only span between
        // top and bottom, so the corners are painted once.
        bounds.set(0, 0, w, padding.top);
        foreground.setBounds(bounds);
        foreground.draw(canvas);

        bounds.set(0, h - padding.bottom, w, h);
        foreground.setBounds(bounds);
        foreground.draw(canvas);

        bounds.set(0, padding.top, padding.left, h - padding.bottom);
        foreground.setBounds(bounds);
        foreground.draw(canvas);

        bounds.set(w - padding.right, padding.top, w, h - padding.bottom);
        foreground.setBounds(bounds);
        foreground.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering the view as the drawable's callback lets an animated or changing drawable
        // invalidate it; the callback is cleared on detach so the drawable no longer refers to a
        // detached view.
        if (foreground != null) { foreground.setCallback(this); }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (foreground != null) { foreground.setCallback(null); }
    }

    protected ForegroundFrameLayout() {
        super(null);
    }
}
