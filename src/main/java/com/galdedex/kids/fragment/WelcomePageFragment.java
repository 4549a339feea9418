/*
 * Shows one welcome image whose drawable id is passed through the "src" argument set by
 * newInstance; only the welcome_5 image gets WelcomeSkipClickListener.
 */
package com.galdedex.kids.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdedex.kids.R;

import unnamed.WelcomeSkipClickListener;

public class WelcomePageFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_welcome, container, false);
		// Relies on creation through newInstance, since that is what puts "src" into the
		// arguments.
		int imgResId = getArguments().getInt("src");
		
		ImageView imgView =  (ImageView)v.findViewById(R.id.image_welcome);
        imgView.setImageResource(imgResId);
        if(imgResId == R.drawable.welcome_5){
        	imgView.setOnClickListener(new WelcomeSkipClickListener(this));
        }
        
		return v;
	}
	
	/**
	 * 工厂方法
	 * @param imgResId
	 */
	public static WelcomePageFragment newInstance(int imgResId) {
		WelcomePageFragment f = new WelcomePageFragment();
		Bundle args = new Bundle();
		// Arguments survive fragment recreation, unlike constructor parameters, which is why the
		// image id travels in the bundle.
		args.putInt("src", imgResId);
		f.setArguments(args);
		return f;
	}
	
	
}
