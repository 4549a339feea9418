/*
 * Shows a full-screen welcome tour with no title bar. A ViewPager is filled by TourPagerAdapter
 * with three drawable pages, and page changes go to TourPageChangeListener, which is given this
 * activity.
 */
package com.galdedex.kids.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.galdedex.kids.R;

import org.droidparts.annotation.inject.InjectView;

import unnamed.TourPageChangeListener;
import unnamed.TourPagerAdapter;

/**
 * 引导页
 */
public class ProductTourActivity extends BaseActivity {

    @InjectView(id = R.id.welcompager)
    private ViewPager mWelcomePager;

    private TourPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and fullscreen flag are set before setContentView, because the title
        // feature can no longer be requested once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcompage);
        hideTitleBar();
        // Array order is page order; adding a drawable id here adds a page.
        int[] entryResIds = {R.drawable.qdyindao01, R.drawable.qdyindao02, R.drawable.qdyindao03};
        pagerAdapter = new TourPagerAdapter(this, getSupportFragmentManager(), entryResIds);
        mWelcomePager.setOnPageChangeListener(new TourPageChangeListener(this));
        mWelcomePager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
