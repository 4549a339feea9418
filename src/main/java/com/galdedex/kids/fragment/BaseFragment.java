/*
 * Caches the hosting activity as a Context in onCreate, builds the view through the overridable
 * createView hook, and then runs droidparts injection on that view so annotated fields are filled
 * before it is returned. onClick is an empty default for subclasses.
 */
package com.galdedex.kids.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import org.droidparts.Injector;

public class BaseFragment extends Fragment implements OnClickListener {
	public Context activity;

	private boolean viewCreated;

	public BaseFragment() {
		super();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View v = createView(savedInstanceState, inflater, container);
		// Injection runs only after createView returns, so a subclass cannot rely on injected
		// fields inside createView.
		Injector.inject(v, this);
		viewCreated = true;
		return v;
	}

	/**
	 * Fragment should override this method
	 */
	public View createView(Bundle savedInstanceState, LayoutInflater inflater,
			ViewGroup container) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}


}
