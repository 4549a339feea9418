/*
 * Click listener for one banner slide: it forwards that slide's SliderData to the BannerAdapter's
 * page listener, and does nothing while no listener is set.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.adapter.BannerAdapter;
import com.galdedex.kids.model.SliderData;

public class BannerClickListener implements View.OnClickListener {
	
	final BannerAdapter adapter;
	private final SliderData slider;
	
	public BannerClickListener( BannerAdapter adapter, SliderData slider ) {
		this.adapter = adapter;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		if ( BannerAdapter.getPageListener(adapter) == null ) return;
		BannerAdapter.getPageListener(adapter).onSliderClicked( slider );
	}
	
}
