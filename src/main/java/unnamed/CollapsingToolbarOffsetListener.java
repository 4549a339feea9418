/*
 * Reacts to app bar scroll offsets for a CollapsingToolbarLayout, where verticalOffset is zero
 * when expanded and more negative as the bar scrolls up. It moves each child through its
 * ViewOffsetHelper according to the child's layout mode and shows or hides the scrims near the
 * collapse point. It also hands a collapse fraction to CollapsingToolbarLayout.d and raises the
 * app bar's elevation only when fully collapsed.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CollapsingToolbarLayout$LayoutParams;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class CollapsingToolbarOffsetListener implements AppBarOffsetListener {
	
	final CollapsingToolbarLayout toolbarLayout;
	
	private CollapsingToolbarOffsetListener( CollapsingToolbarLayout toolbarLayout ) {
		this.toolbarLayout = toolbarLayout;
	}

	public CollapsingToolbarOffsetListener( CollapsingToolbarLayout toolbarLayout, AccessMarker marker ) {
		this(toolbarLayout);
	}
	
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		CollapsingToolbarLayout.b(toolbarLayout, verticalOffset);

		// The top inset is 0 when CollapsingToolbarLayout.a returns null for the layout, so the
		// height checks below then leave out any inset.
		int insetTop = CollapsingToolbarLayout.a(toolbarLayout) != null ? CollapsingToolbarLayout.a(toolbarLayout).getSystemWindowInsetTop() : 0;

		int totalScrollRange = appBarLayout.getTotalScrollRange();

		int childCount = toolbarLayout.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = toolbarLayout.getChildAt(i);

			CollapsingToolbarLayout$LayoutParams lp = (CollapsingToolbarLayout$LayoutParams) child.getLayoutParams();

			ViewOffsetHelper oh = CollapsingToolbarLayout.a(child);

			switch (lp.a) {
			case 1: // follows the offset while the child still fits
				if (toolbarLayout.getHeight() - insetTop + verticalOffset >= child
						.getHeight()) {
					oh.a(-verticalOffset);
				}
				break;

			case 2: // offset scaled by the child's factor
				oh.a(Math.round(-verticalOffset * lp.b));
				break;
			}
		}

		if (CollapsingToolbarLayout.b(toolbarLayout) != null || CollapsingToolbarLayout.c(toolbarLayout) != null) {
			// Scrims show once the visible height drops below the trigger plus the inset: height
			// 300, offset -200, trigger 120 and inset 20 give 100 < 140, so they are shown.
			toolbarLayout.setScrimsShown(toolbarLayout.getHeight() + verticalOffset < toolbarLayout.getScrimTriggerOffset() + insetTop);
		}

		if (CollapsingToolbarLayout.c(toolbarLayout) != null && insetTop > 0) {
			ViewCompat.postInvalidateOnAnimation(toolbarLayout);
		}

		final int expandRange = toolbarLayout.getHeight()
				- ViewCompat.getMinimumHeight(toolbarLayout) - insetTop;

		// Fraction of the expandable range scrolled: height 300, minimum height 100 and inset 20
		// give a range of 180, and an offset of -90 then gives 0.5.
		float offsetFactor = (float) Math.abs(verticalOffset) / (float) expandRange;

		CollapsingToolbarLayout.d(toolbarLayout).b(offsetFactor);

		// Elevation is applied only at the fully collapsed end; any partial scroll keeps it at 0.
		if (Math.abs(verticalOffset) == totalScrollRange) {
			ViewCompat.setElevation(appBarLayout, appBarLayout.getTargetElevation());

		} else {
			ViewCompat.setElevation(appBarLayout, 0f);
		}
	}

}
