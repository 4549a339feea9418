/*
 * Shows the members registered for an activity as avatars in a pull-to-refresh grid. The
 * EActivityDetail arrives as the "registermember" extra, its register_members list feeds
 * MemberAvatarAdapter, and the title shows the member count.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.RegisterMemberInfo;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.andexert.library.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.MemberAvatarAdapter;

/**
 * 参与家庭
 * 
 */
@SuppressLint("HandlerLeak")
public class JoinFamilyActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(id = R.id.reload)
	private RippleView reloadRippleView;
	@InjectView(id = R.id.gridview)
	private PullableGridView gridView;
	@InjectView(id = R.id.empty_layout)
	private LinearLayout emptylayout;

	private ArrayList<RegisterMemberInfo> members;
	private MemberAvatarAdapter adapter;
	private ArrayList<RegisterMemberInfo> filteredMembers;			
	private EActivityDetail activityDetail;
	@InjectView(id = R.id.activity_pulltorefresh_layout)
	private PullToRefreshLayout pullToRefreshLayout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinfamily);
		
		if(getIntent() != null) {
			// getSerializableExtra returns null when the extra is absent, and then the title is
			// not set here.
			activityDetail = (EActivityDetail) getIntent().getSerializableExtra("registermember") ;
		}
		if(activityDetail != null) {
			setTitleText("参与家庭(" + activityDetail.register_members_count + ")");			
		}
		loadMembers();
		
	}

	private void loadMembers(){
		filteredMembers = new ArrayList<RegisterMemberInfo>();
		members = new ArrayList<RegisterMemberInfo>();
		// The list from activityDetail replaces the one created just above, so the adapter works
		// on the detail's own list object.
		members = (ArrayList<RegisterMemberInfo>) activityDetail.register_members;
		refreshList(false);
	}


	/**
	 * The first call builds the adapter, using a new empty list when members is null or empty;
	 * later calls only notify it. The title count then comes from members.size() and replaces
	 * register_members_count, so five members give a count of 5.
	 */
	private void refreshList(boolean showProgressReload) {
		if(adapter == null) {
			if(members != null && !members.isEmpty()){
				adapter = new MemberAvatarAdapter(this, members);
			}else{
				adapter = new MemberAvatarAdapter(this, new ArrayList<RegisterMemberInfo>());
			}
			gridView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
		// The reload view is shown when showProgressReload is true and hidden only when the
		// adapter is empty; otherwise its visibility stays as it was.
		if(showProgressReload) {
			reloadRippleView.setVisibility(View.VISIBLE);
		}else if(adapter.getCount() == 0){
				reloadRippleView.setVisibility(View.GONE);
		}
		if(members != null) {
			setTitleText("参与家庭(" + members.size() + ")");
		}else{
			setTitleText("参与家庭(" + 0 + ")");
		}
	}

	@Override
	public void onClick(View v) {
		
	}

}
