/*
 * Contract for choosing the next KenBurnsView Transition from the drawable's bounds and the
 * current viewport.
 */
package com.galdedex.kids.view;

import android.graphics.RectF;

import com.flaviofaria.kenburnsview.Transition;

public interface TransitionGenerator {

	public Transition generateNextTransition(RectF drawableBounds,
			RectF viewport);

}
