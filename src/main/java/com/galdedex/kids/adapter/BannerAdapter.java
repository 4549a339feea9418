/*
 * Feeds an endless-looking image carousel to a custom ViewPager. setData copies the slider list,
 * rebuilds the dot indicators and resets to page 0. With two or more sliders getCount reports 5000
 * pages, and positions wrap by modulo. instantiateItem maps a page to its slider and loads the
 * image through Picasso, falling back to Universal Image Loader; onPageSelected updates the dots
 * and jumps back toward the middle at either end. setIndicatorLayout must be called before setData
 * and before any page change, because both read the indicator layout.
 */
package com.galdedex.kids.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdedex.kids.R;
import com.galdedex.kids.model.SliderData;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.ViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BannerClickListener;
import unnamed.BannerImageCallback;
import unnamed.BannerItemListener;
import unnamed.BannerScaleTransformation;
import unnamed.SliderClickCallback;

public class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	final private Handler handler = new Handler();
	final private ArrayList<SliderData> sliders = new ArrayList<SliderData>();
	final private Context context;
	final private ViewPager viewPager;
	private SliderClickCallback pageListener;
	private LinearLayout indicatorLayout;
	public DisplayImageOptions options;
	private BannerItemListener itemListener;

	/**
	 * Views keyed by banner URI; instantiateItem reuses a stored view instead of creating a new
	 * one.
	 */
	HashMap<String,ImageView> imageViews = new HashMap<String,ImageView>();
	
	@SuppressWarnings("deprecation")
	public BannerAdapter(Context context, final ViewPager viewPager) {
		this.context = context;
		this.viewPager = viewPager;
		// Registers itself for page changes, so onPageSelected runs for the pager passed in.
		viewPager.setOnPageChangeListener(this);
		// Failed loads show the default picture. RGB_565 uses half the bitmap memory of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.img_default_pic)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                  context).writeDebugLogs().build();
        // Initializes the global ImageLoader singleton with this context each time an adapter is
        // built.
        ImageLoader.getInstance().init(config);

	}

	public static Context getContext(BannerAdapter adapter) {
		return adapter.context;
	}

	public static ViewPager getViewPager(BannerAdapter adapter) {
		return adapter.viewPager;
	}

	public static Handler getHandler(BannerAdapter adapter) {
		return adapter.handler;
	}

	public static SliderClickCallback getPageListener(BannerAdapter adapter) {
		return adapter.pageListener;
	}

	public static BannerItemListener getItemListener(BannerAdapter adapter) {
		return adapter.itemListener;
	}

	public void setItemListener(BannerItemListener listener) {
		this.itemListener = listener;

	}

	public void setData(List<SliderData> datas) {
		sliders.clear();
		sliders.addAll(datas);
		// Dots are rebuilt only when their count differs from the new list, so a same-size update
		// keeps the existing ones. Each dot is 10dp square with an 8dp right gap.
		if (indicatorLayout.getChildCount() != datas.size()) {
			indicatorLayout.removeAllViews();
			for (int i = 0; i < sliders.size(); i++) {
				ImageView view = new ImageView(context);
				int wh = Tools.getPixelByDip(context, 10);
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						wh, wh);
				linearParams.rightMargin = Tools.getPixelByDip(context, 4) * 2;
				view.setLayoutParams(linearParams);
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setImageResource(R.drawable.radio_notselected);
				indicatorLayout.addView(view);
			}
		}

		notifyDataSetChanged();
		viewPager.setCurrentItem(0);
	}

	public void setIndicatorLayout(LinearLayout indicatorLayout) {
		this.indicatorLayout = indicatorLayout;
	}

	public int getDataSize() {
		return this.sliders.size();
	}

	@Override
	public int getCount() {
		// 多于一张时返回一个很大的数以实现循环滚动
		return sliders.size() <= 1 ? sliders.size() : 5000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	private void loadBanner(ImageView view, int position) {

		// position must already be a real slider index; instantiateItem reduces it before calling.
		SliderData data = sliders.get(position);
		if (data == null || TextUtils.isEmpty(data.banner_uri))
			return;
		
		// 由url加载
		try {
			Picasso.with(context).load(data.banner_uri)
					.transform(new BannerScaleTransformation(this, position))
					.into(view, new BannerImageCallback(this, data, view));
		} catch (NullPointerException e) {
			ImageLoader.getInstance().displayImage(data.banner_uri, view,
					options);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 sliders, page 3001 maps to slider 1. An empty list makes getCount 0, so the pager
		// requests no pages.
		position = position % sliders.size();
		final SliderData data = this.sliders.get(position);
		// 由url加载
		ImageView v = imageViews.get(data.banner_uri);
		if(v == null){
			v = new ImageView(context);
			v.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		loadBanner(v,position);


		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A reused view may still be attached from an earlier page, so it is detached first; any
		// exception here is ignored.
		try{
			// view has already a parent
			container.removeView(v);
		} catch (Exception e) {}
		container.addView(v, params);
		v.setOnClickListener(new BannerClickListener(this, data));
		return v;
	}

	public void setPageListener(SliderClickCallback listener) {
		this.pageListener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object != null) {
			container.removeView((View) object);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		int num = indicatorLayout.getChildCount();
		// With 3 dots, page 0 selects dot 0 and jumps to page 300, and page 4999 selects dot 1 and
		// jumps to page 301. Both jumps happen without animation and keep the same dot.
		int index = position % num;
		updateIndicator(index);
		if (num > 1) {
			// 滚到两端时跳回中间，保持循环
			if (position == 4999 || position == 0) {
				viewPager.setCurrentItem(num * 100 + index, false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Marks the dot at position as selected and every other dot as not selected.
	 */
	private void updateIndicator(int position) {
		final int childCount = indicatorLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final int id = (i == position ? R.drawable.radio_selected
					: R.drawable.radio_notselected);
			ImageView child = (ImageView) indicatorLayout.getChildAt(i);
			child.setImageResource(id);
			child.invalidate(); // Force redraw
		}
	}

}
