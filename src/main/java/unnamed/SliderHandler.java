/*
 * Runs the slider's timed auto-advance and ends a pull-to-refresh. Message 1 moves the pager one
 * page and schedules the next advance 5 s later; message 3 redraws the fragment's views and stops
 * the refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdedex.kids.fragment.TabMainFragment;

public class SliderHandler extends Handler {
    final TabMainFragment fragment;

    public SliderHandler(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // With no adapter or no items nothing is rescheduled, so auto-advance stops until
            // message 1 is sent again.
            if (TabMainFragment.getSliderAdapter(this.fragment) != null && TabMainFragment.getSliderAdapter(this.fragment).getCount() > 0) {
                int i = TabMainFragment.getSliderPager(this.fragment).getCurrentItem() + 1;
                // At 5000 the pager jumps without animation to a low index with the same
                // remainder: 4 images gives 5000 % 4 = 0, then 4 * 100 + 0 = 400. With no images,
                // i becomes 300 and then 0 * 100 + 300 = 300.
                if (i == 5000) {
                    int imagesSize = TabMainFragment.getSliderAdapter(this.fragment).getDataSize();
                    if (imagesSize != 0)
                        i %= imagesSize;
                    else
                        i = 300;
                    i = imagesSize * 100 + i;
                    TabMainFragment.getSliderPager(this.fragment).setCurrentItem(i, false);
                    // Removing before sending keeps only one advance pending.
                    TabMainFragment.getHandler(this.fragment).removeMessages(1);
                    TabMainFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
                } else {
                    TabMainFragment.getSliderPager(this.fragment).setCurrentItem(i, true);
                    TabMainFragment.getHandler(this.fragment).removeMessages(1);
                    TabMainFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
                }
            }
        } else if (msg.what == 3) {
            TabMainFragment.refreshViews(this.fragment);
            TabMainFragment.setRefreshing(this.fragment, false);
            TabMainFragment.getRefreshLayout(this.fragment).finishRefresh();
        }
    }
}
