/*
 * Backs a ViewPager with the fragments of a list given at construction: getItem returns the
 * fragment at a position, and getCount returns the list size.
 */
package com.galdedex.kids.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galdedex.kids.fragment.BaseFragment;

import java.util.List;

/**
 * One page per fragment, in list order. The list is kept by reference, so changes to it need
 * notifyDataSetChanged. FragmentPagerAdapter calls getItem only for pages it has not created yet.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter{
	
	
	
	/**
	 * Only calls the base implementation, so page selection behaves as in FragmentPagerAdapter.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	/**
	 * Shared with the caller; the adapter never copies or changes it.
	 */
	List<BaseFragment>fragments;
	public TabFragmentPagerAdapter(FragmentManager fm,List<BaseFragment>fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// An index past the end of the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
