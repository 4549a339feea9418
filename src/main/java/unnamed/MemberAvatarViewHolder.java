/*
 * Keeps the avatar ImageView of one avatar_item row for reuse.
 */
package unnamed;

import android.widget.ImageView;

class MemberAvatarViewHolder {
	final MemberAvatarAdapter adapter;
	
	MemberAvatarViewHolder( MemberAvatarAdapter adapter ) {
		this.adapter = adapter;
	}

	public ImageView avatar;
}
