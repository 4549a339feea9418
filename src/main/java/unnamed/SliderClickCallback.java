/*
 * Callback with one method, onSliderClicked, taking a SliderData item.
 */
package unnamed;

import com.galdedex.kids.model.SliderData;

public interface SliderClickCallback {
	
	 void onSliderClicked( SliderData slider );

}
