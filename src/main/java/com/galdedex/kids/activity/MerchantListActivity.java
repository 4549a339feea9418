/*
 * Lists the allied merchants carried in an activity detail that the launching intent passes under
 * the key "mEActivityDetail", the same key MerchantPackageDetailActivity sends. onCreate reads
 * that detail, uses an empty list when it holds no merchants, and binds an AlliesMerchantAdapter
 * to the list view, with an image shown when the list is empty. The select button switches the
 * adapter's multi mode on and off, and its own label records which mode is active.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.AlliesMerchantItem;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AlliesMerchantAdapter;

public class MerchantListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Taken directly from the detail's allies_merchant field, so when it is non-empty the adapter
	 * holds this same list object.
	 */
	private List<AlliesMerchantItem> merchantList;
	private EActivityDetail mEActivityDetail;
	@InjectView(id = R.id.gridview)
	private ListView listview;
	@InjectView(id = R.id.emptyview)
	private ImageView emptyview;
    @InjectView(click=true,id = R.id.select)
    private Button select;
    @InjectView(click=true,id = R.id.delete)
    private Button delete;
    @InjectView(id = R.id.bottomlyt)
    private LinearLayout bottomlyt;
    
	private AlliesMerchantAdapter adapter;
	private LeUser currentUser;
	private String title="";
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchantlist_layout);
		setTitleText("商家列表");
		
		if (getIntent() != null) {
			mEActivityDetail = (EActivityDetail) getIntent().getSerializableExtra("mEActivityDetail");
			merchantList  = mEActivityDetail.allies_merchant;
		}
		
		// Stores the preference "clickmymsg" as "1" each time this screen is created.
		LePreference.getInstance().save("clickmymsg", "1");
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		if (merchantList == null) {
			merchantList = new ArrayList<AlliesMerchantItem>();
		}
		listview.setOnItemClickListener(this);
		refreshList(true);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int idx, long id) {
	}
	
	private void refreshList(boolean clear) {
		if (adapter == null) {
				// An empty but non-null merchantList still gets a fresh ArrayList here, so in that
				// case the adapter does not hold merchantList itself.
				if (Tools.isEmpty(merchantList)) {
					adapter = new AlliesMerchantAdapter(this, new ArrayList<AlliesMerchantItem>());
				} else {
					adapter = new AlliesMerchantAdapter(this, merchantList);
				}
				listview.setAdapter(adapter);
				// The empty view is attached along with the adapter, so the image shows whenever
				// the adapter reports no rows.
				listview.setEmptyView(emptyview);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select:
			// The label is the only record of the mode: "全选" turns multi mode on and relabels the
			// button "取消全选", and that label turns it off again; any other text does nothing.
			if(select.getText().toString().equals("全选")){
				adapter.setMultiMode(true);
				adapter.notifyDataSetChanged();
				select.setText("取消全选");
			}else if(select.getText().toString().equals("取消全选")){
				adapter.setMultiMode(false);
				adapter.notifyDataSetChanged();
				select.setText("全选");
			}
			break;
		default:
			break;
		}
		
	}
}
