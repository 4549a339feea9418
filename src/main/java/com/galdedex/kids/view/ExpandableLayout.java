/*
 * Animates this layout's height open or shut in 21 steps. A background thread posts one height
 * update per step to the view's message queue, sleeping SLEEP_TIME ms between posts.
 * setLayoutHeight should be called first: expand does nothing while layoutHeight is not positive,
 * and both directions scale every step by layoutStep. Each finish listener is called from the
 * posted update for the final step.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galdedex.kids.util.Tools;

public class ExpandableLayout extends LinearLayout {
	private String TAG = ExpandableLayout.class.getSimpleName();
	
	private int layoutHeight = -1;
	int OPEN_LAYOUT_TIMES = 20;
	int SLEEP_TIME = 15;
	/**
	 * Before setLayoutHeight is called, this default gives collapse a starting height of 20 × 8 =
	 * 160 px.
	 */
	float layoutStep = 8.0f;
	
	public static interface OnExpandFinishListener{
		void onExpandFinish();
	}
	
	public static interface OnCollapseFinishListener{
		void onCollapseFinish();
	}
	
	OnExpandFinishListener onExpand = null;
	OnCollapseFinishListener onCollapse = null; 

	public ExpandableLayout(Context context) {
		super(context);
	}
	
	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnExpandFinishListener(OnExpandFinishListener onExpand){
		this.onExpand = onExpand;
	}
	
	public void setOnCollapseFinishListener(OnCollapseFinishListener onCollapse){
		this.onCollapse = onCollapse;
	}
	
	public void setLayoutHeight(int layoutHeight){
		this.layoutHeight = layoutHeight;
		// Per-step size is the value from Tools.getPixelRatio × height / 20; for example, a ratio
		// of 2 and a height of 100 give 10 px per step and a full height of 200 px.
		this.layoutStep = (1.0f * Tools.getPixelRatio(getContext()) * this.layoutHeight) / OPEN_LAYOUT_TIMES;
	}
	
	public void collapse(){
		new Thread(){
			public void run() {
				// There are 21 iterations (i = 0..20), so the heights run from 20 × layoutStep
				// down to exactly 0.
				for(int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++){
					final int index = i;
					post(new Thread(){
						public void run() {
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)((OPEN_LAYOUT_TIMES - index) * layoutStep));
							setLayoutParams(layoutParams);
							// Only the last posted step hides the view and notifies the listener,
							// after the height has reached 0.
							if(index == OPEN_LAYOUT_TIMES){
								setVisibility(View.GONE);
								if(onCollapse != null)
									onCollapse.onCollapseFinish();
							}
						};
					});
					try {						
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}
	
	public void expand(){
		if(layoutHeight > 0){
			// Expansion starts from a zero-height visible view, so it grows from nothing rather
			// than jumping.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
			setLayoutParams(layoutParams);
			setVisibility(View.VISIBLE);
			new Thread(){
				public void run() {
					for(int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++){
						final int index = i;
						post(new Thread(){
							public void run() {
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(index * layoutStep));
								setLayoutParams(layoutParams);
								if(index == OPEN_LAYOUT_TIMES){
									if(onExpand != null)
										onExpand.onExpandFinish();
								}
							};
						});
						try {						
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
			}.start();
		}
	}
}
