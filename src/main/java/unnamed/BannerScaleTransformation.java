/*
 * Picasso transformation that scales a banner bitmap to the screen width, keeping its aspect
 * ratio, and sets the banner pager's parent height to the new height. After every transform, even
 * for a null bitmap, it posts a BannerHeightRunnable to the adapter's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galdedex.kids.adapter.BannerAdapter;
import com.squareup.picasso.Transformation;

public class BannerScaleTransformation implements Transformation {
	final BannerAdapter adapter;
	
	private final int position;
	
	public BannerScaleTransformation( BannerAdapter adapter, int position ) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public Bitmap transform( Bitmap bitmap ) {
		Bitmap result = bitmap;
		if (bitmap != null) {
			int screenWidth = BannerAdapter.getContext(adapter).getResources().getDisplayMetrics().widthPixels;
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			Log.e("devuser", "position == " + position + "|||w == " + bmpWidth + " ||| h == " + bmpHeight);
			// Height follows the aspect ratio: a screen 1080 wide and a 540 by 300 bitmap give
			// 1080 / 540 * 300 = 600.
			int targetHeight = (int) ((float) screenWidth / bmpWidth * bmpHeight);
			// Exceptions and Errors thrown in this block are swallowed. If createScaledBitmap
			// itself fails, the source bitmap is returned unchanged.
			try {
				result = Bitmap.createScaledBitmap(bitmap, screenWidth, targetHeight, false);
				// Picasso expects the source to be recycled when a new bitmap is returned. Scaling to the
				// same size returns the source itself, which must stay usable.
				if (result != bitmap) {
					bitmap.recycle();
				}
				View parent = (View) BannerAdapter.getViewPager(adapter).getParent();
				ViewGroup.LayoutParams params = parent.getLayoutParams();
				params.height = targetHeight;
			} catch (Exception e) {

			} catch (Error e) {

			}
		}
		BannerAdapter.getHandler(adapter).post(new BannerHeightRunnable( this ));
		return result;
	}

	@Override
	public String key() {
		// Built from the pager parent's hash code plus a fixed suffix, so it is the same for every
		// position within one pager.
		return String.valueOf(((View) BannerAdapter.getViewPager(adapter).getParent()).hashCode()) + "BannerAdapter";
	}
}
