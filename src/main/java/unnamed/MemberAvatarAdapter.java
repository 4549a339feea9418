/*
 * Shows one avatar image per RegisterMemberInfo in an avatar_item row. Non-empty avatar paths load
 * through Picasso with a MemberAvatarCallback, which falls back to the lazily created imageLoader
 * field on failure. Empty paths show the default_head drawable. Each row's ImageView is cached in
 * a MemberAvatarViewHolder tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.RegisterMemberInfo;
import com.galdedex.kids.util.ImageLoader;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberAvatarAdapter extends BaseAdapter {

	final Context context;
	private final ArrayList<RegisterMemberInfo> members;
	private final LayoutInflater inflater;
	/**
	 * Null until the first failed Picasso load, when MemberAvatarCallback creates it. Every later
	 * fallback reuses that instance.
	 */
	ImageLoader imageLoader;

	public MemberAvatarAdapter(Context context, ArrayList<RegisterMemberInfo> members) {
		this.context = context;
		this.members = members;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (members != null) ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (members != null) ? members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberAvatarViewHolder viewHolder = null;
		final RegisterMemberInfo memberInfo = members.get(position);
		if (convertView == null) {
			viewHolder = new MemberAvatarViewHolder(this);
			convertView = this.inflater.inflate(R.layout.avatar_item, null);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberAvatarViewHolder) convertView.getTag();
		}

		final ImageView imageView = viewHolder.avatar;
		// Reads member.avatar directly, so every RegisterMemberInfo in the list needs a non-null
		// member.
		if ( Tools.isNotEmpty(memberInfo.member.avatar) ) {
			Picasso.with(context).load(memberInfo.member.avatar).into(viewHolder.avatar, new MemberAvatarCallback( this, memberInfo, imageView));
		} else {
			// Cancelling first stops a Picasso load started for this row's earlier item from later
			// replacing the default image.
			Picasso.with(context).cancelRequest(imageView);
			imageView.setImageResource(R.drawable.default_head);
		}

		return convertView;
	}

}
