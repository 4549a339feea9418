/*
 * Picasso callback for an avatar: on failure it loads the member's avatar into the same view
 * through the activity's ImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.model.RegisterMemberInfo;
import com.galdedex.kids.util.ImageLoader;
import com.squareup.picasso.Callback;

/**
 * Callback for avatar loading from Picasso.
 */
public class AvatarLoadCallback implements Callback {

    final ActionDetailActivity activity;

    private final RegisterMemberInfo info;
    private final ImageView view;

    public AvatarLoadCallback(final ActionDetailActivity activity, final RegisterMemberInfo info, final ImageView view) {
        this.activity = activity;
        this.info = info;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // Do nothing...
    }

    @Override
    public void onError() {
        // If error, use backup image loader
        if (ActionDetailActivity.getImageLoader(activity) == null) {
            ActionDetailActivity.setImageLoader(activity, new ImageLoader(activity));
        }
        ActionDetailActivity.getImageLoader(activity).DisplayImage(
                info.member.avatar,
                view,
                false
        );
    }
}
