/*
 * Picasso callback for an activity image in MerchantDetailTicketAdapter. When the load fails, it
 * loads the same activity.image URL into the same ImageView again through the adapter's
 * ImageLoader. That ImageLoader is created on the first failure and kept on the adapter, so later
 * failures reuse it. A successful load needs no further work.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.util.ImageLoader;
import com.squareup.picasso.Callback;

class ActivityImageCallback implements Callback {
    private final EActivityDetail activity;
    private final ImageView imageView;
    final MerchantDetailTicketAdapter adapter;

    ActivityImageCallback(MerchantDetailTicketAdapter adapter, EActivityDetail activity, ImageView imageView) {
        this.adapter = adapter;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
        if (adapter.imageLoader == null) {
            adapter.imageLoader = new ImageLoader(adapter.context);
        }
        adapter.imageLoader.DisplayImage(activity.image, imageView, false);
    }

    @Override
    public void onSuccess() {

    }
}
