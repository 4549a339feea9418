/*
 * Picasso callback for one member avatar: success does nothing, and failure retries the same
 * avatar path into the same view through the adapter's ImageLoader, creating that shared instance
 * on first use.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.model.RegisterMemberInfo;
import com.galdedex.kids.util.ImageLoader;
import com.squareup.picasso.Callback;

class MemberAvatarCallback implements Callback {
	final MemberAvatarAdapter adapter;
		
		private final RegisterMemberInfo memberInfo;
		private final ImageView avatarView;
		
		MemberAvatarCallback( MemberAvatarAdapter adapter, RegisterMemberInfo memberInfo, ImageView avatarView) {
			this.adapter = adapter;
			this.memberInfo = memberInfo;
			this.avatarView = avatarView;
		}
		
		@Override
		public void onSuccess() {
			
		}

		@Override
		public void onError() {
			if ( adapter.imageLoader == null ) adapter.imageLoader = new ImageLoader( adapter.context );
			adapter.imageLoader.DisplayImage( memberInfo.member.avatar, avatarView, false);
		}
		
	}
