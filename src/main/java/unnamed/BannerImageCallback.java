/*
 * Picasso callback for one banner image: on failure it retries the slide's banner_uri through the
 * Universal Image Loader singleton with the adapter's display options. That singleton must already
 * be initialised with a configuration. Success does nothing.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.adapter.BannerAdapter;
import com.galdedex.kids.model.SliderData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;

public class BannerImageCallback implements Callback {
	
	final BannerAdapter adapter;
	
	private final SliderData slider;
	private final ImageView imageView;
	
	public BannerImageCallback( BannerAdapter adapter, SliderData slider, ImageView imageView) {
		this.adapter = adapter;
		this.slider = slider;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {
		ImageLoader.getInstance().displayImage( slider.banner_uri, imageView, adapter.options);
	}
	
}
