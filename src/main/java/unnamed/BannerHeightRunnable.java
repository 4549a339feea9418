/*
 * Posted by BannerScaleTransformation after each transform; when the handler runs it, it calls
 * onImageLoaded on the adapter's item listener, if one is set.
 */
package unnamed;

import com.galdedex.kids.adapter.BannerAdapter;

class BannerHeightRunnable implements Runnable {
	final BannerScaleTransformation transformer;
	
	BannerHeightRunnable( BannerScaleTransformation transformer ) {
		this.transformer = transformer;
	}
	
	@Override
	public void run() {
		if ( BannerAdapter.getItemListener(transformer.adapter) != null )
		BannerAdapter.getItemListener(transformer.adapter).onImageLoaded();
	}
}
