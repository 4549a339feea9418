/*
 * Shifts pager positions into the middle of an InfinitePagerAdapter's range so the user can swipe
 * both ways; setAdapter jumps to the first real page and nextItem steps one raw position forward.
 */
package com.galdedex.kids.view.slider.Tricks;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

public class InfiniteViewPager extends ViewPagerEx {
    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        // With an InfinitePagerAdapter of 5 real pages the offset is 500, so setCurrentItem(2)
        // lands on 500 + (2 % getCount()); for other adapters the offset is 0, so 6 with 4 pages
        // becomes 2.
        item = getOffsetAmount() + (item % getAdapter().getCount());
        super.setCurrentItem(item);
    }

    public void nextItem() {
        super.setCurrentItem(getCurrentItem() + 1);
    }

    private int getOffsetAmount() {
        if(getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter) getAdapter();
            return infAdapter.getRealCount() * 100;
        }else {
            return 0;
        }
    }
}
