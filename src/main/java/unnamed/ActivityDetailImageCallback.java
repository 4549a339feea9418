/*
 * Picasso callback for one activity-detail image: success does nothing, and failure reloads the
 * same path into the same ImageView through the adapter's ImageLoader, creating that instance on
 * the first failure so all rows share it.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.util.ImageLoader;
import com.squareup.picasso.Callback;

class ActivityDetailImageCallback implements Callback {
	final ActivityDetailAdapter adapter;
	private final EActivityDetail detail;
	private final ImageView imageView;
	
	ActivityDetailImageCallback(ActivityDetailAdapter adapter, EActivityDetail detail, ImageView imageView) {
		this.adapter = adapter;
		this.detail = detail;
		this.imageView = imageView;
	}
	
	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {
		if ( adapter.imageLoader == null ){
			adapter.imageLoader = new ImageLoader( adapter.context );
		}
		adapter.imageLoader.DisplayImage( detail.image, imageView, false);
	}
	
}
