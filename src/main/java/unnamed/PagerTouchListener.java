/*
 * Pauses the slider's auto-advance while a finger is on the pager, by cancelling and re-sending
 * message 1, the advance request that SliderHandler handles.
 */
package unnamed;

import android.view.MotionEvent;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.view.ViewPager;

public class PagerTouchListener implements ViewPager.CustomTouchListener {
    final TabMainFragment fragment;

    public PagerTouchListener(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // A down cancels the pending advance, and an up restarts it 5 s later.
        // Other actions change nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Removing first leaves a single pending advance, so repeated ups never queue more
                // than one.
                TabMainFragment.getHandler(this.fragment).removeMessages(1);
                TabMainFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
                break;
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                TabMainFragment.getHandler(this.fragment).removeMessages(1);
                break;
        }
    }
}
