/*
 * Shows one merchant package; it reads a product id from the launching intent and, if the id is
 * non-empty, runs MerchantPackageDetailLoader in a CustomAsyncTask. The public static accessors
 * let that loader and the helper listeners reach private state, so they can store the detail and
 * merchant list and then call populateDetail and updatePreviewList to fill the views. The buy,
 * share and merchant-list clicks do nothing until a detail is stored. Merchants show three at a
 * time until the more row is tapped, and the service row either dials one number or lists several
 * in a dialog.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.AlliesMerchantItem;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AlliesMerchantAdapter;
import unnamed.DetailImageLoader;
import unnamed.MerchantPackageDetailLoader;
import unnamed.PackagePhoneDialClickListener;
import unnamed.PackagePhoneListAdapter;

public class MerchantPackageDetailActivity extends BaseActivity implements View.OnClickListener{
    
	@InjectView(id=R.id.img_bg)
	private ImageView img_bg;
	@InjectView(id=R.id.tv_activityname)
	private TextView tv_activityname;
	@InjectView(id=R.id.tv_price)
	private TextView tv_price;
	@InjectView(id=R.id.tv_activitydate)
	private TextView tv_activitydate;
	@InjectView(id=R.id.tv_activitytime)
	private TextView tv_activitytime;
	@InjectView(id=R.id.img1)
	private SmartImageView img1;
	@InjectView(id=R.id.img2)
	private SmartImageView img2;
	@InjectView(id=R.id.img3)
	private SmartImageView img3;
	@InjectView(id=R.id.slider)
	private TextView slider;
	@InjectView(click=true,id=R.id.tv_kefu)
	private TextView tv_kefu;
	@InjectView(click=true,id=R.id.h_scrollview)
	private View h_scrollview;
	@InjectView(click=true,id=R.id.rel_refundtip)
    private View rel_refundtip;
	@InjectView(click=true,id=R.id.rel_assemble)
    private View rel_assemble;
	@InjectView(click=true,id=R.id.rel_joinfamily)
    private View rel_joinfamily;
	@InjectView(click=true,id=R.id.rel_seemerchantlist)
    private View rel_seemerchantlist;
	@InjectView(click=true,id=R.id.lin_moreticket)
    private View lin_moreticket;	
    @InjectView(id = R.id.listview)
    private ListView listview;
    /**
     * Filled when the service row is tapped, by splitting contact_tel on single spaces;
     * showPhoneDialog reads it.
     */
    String []contactPhones ;
	@InjectView(id=R.id.tv_fitgae)
	private TextView tv_fitgae;
	private LinearLayout contentLayout;
	private TextView buyButton;
	private ImageView backImage;
	private ImageView shareButton;
	private EActivityDetail activityDetail;
	private String category;
	private String productId;
	/**
	 * The first three entries of allMerchants, or allMerchants itself when it has three or fewer.
	 */
	private List<AlliesMerchantItem> previewMerchants;
	@InjectView(id = R.id.emptyview)
	private ImageView emptyview;
	private AlliesMerchantAdapter merchantAdapter;
	private List<AlliesMerchantItem> allMerchants;
	@InjectView(id = R.id.view_gap)
    private View view_gap;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	/**
	 * showPhoneDialog replaces it with a fixed-size list backed by contactPhones.
	 */
	public List<String> contactPhoneList= new ArrayList<String>();


	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		buyButton = (TextView) findViewById(R.id.btn_expertshophead_buyticket);
		buyButton.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		tv_kefu = (TextView) findViewById(R.id.tv_kefu);
		tv_kefu.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		img_bg = (ImageView) findViewById(R.id.img_bg);
		backImage = (ImageView) findViewById(R.id.back_button);
		shareButton = (ImageView) findViewById(R.id.share_button);
		buyButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		tv_kefu.setOnClickListener(this);
	}

	private void fillDetailViews() {
		// Each image loads only when its URL is non-empty; otherwise the layout's default stays in
		// place.
		if (Tools.isNotEmpty(activityDetail.image)) {
			Picasso.with(this).load(activityDetail.image).into(img_bg);
		}
		if (Tools.isNotEmpty(activityDetail.description_image)) {
			Picasso.with(this).load(activityDetail.description_image).into(img1);
			img1.setVisibility(View.VISIBLE);
			img1.setRatio(1.49f);
			img1.refreshDrawableState();
		}
		tv_fitgae.setText("适合年龄          " + activityDetail.age_interval);	
		tv_activitydate.setText("活动时间          " + activityDetail.valid_date);
		tv_activityname.setText(activityDetail.name);
		tv_price.setText(activityDetail.price);
		// Zero stock disables the buy button and greys it; any other stock leaves the button as
		// laid out.
		if (activityDetail.stock == 0) {
			buyButton.setEnabled(false);
			buyButton.setBackgroundColor(this.getResources().getColor(R.color.alliestextgrey));
		}
		String descText = "<html><body>" + activityDetail.description + "</body></html>";
		// The loader gets the screen width and 0.67 of it, truncated, as its height: a
		// 1080-pixel-wide display gives 1080 by 723. The loader runs on a plain background thread.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		DetailImageLoader imageLoader = new DetailImageLoader(this, width, (int)(width * 0.67));
		new Thread(imageLoader).start();
	}

	private void bindPreviewList() {
		// subList returns a view backed by allMerchants, not a copy. For example, five merchants
		// give a preview of the first three, and the more row stays visible.
		if (allMerchants != null && !allMerchants.isEmpty() && allMerchants.size() > 3) {
			previewMerchants = allMerchants.subList(0, 3);
		} else {
			previewMerchants = allMerchants;
		}
		// The more row is hidden only when the full list fits in the preview, that is, when it is
		// null or has at most three items.
		if(allMerchants == null || allMerchants.size() <= 3){
			lin_moreticket.setVisibility(View.GONE);
		}
		// The adapter is built only once; later calls only notify it about the list it already
		// holds.
		if (merchantAdapter == null) {
			if (previewMerchants != null && !previewMerchants.isEmpty()) {
				merchantAdapter = new AlliesMerchantAdapter(this, previewMerchants);
			} else {
				previewMerchants = new ArrayList<AlliesMerchantItem>();
				merchantAdapter = new AlliesMerchantAdapter(this, previewMerchants);
			}
			listview.setAdapter(merchantAdapter);
			Tools.setListViewHeightBasedOnChildren(listview);
		} else {
			merchantAdapter.notifyDataSetChanged();
		}
	}
	
	private void readIntentAndLoad() {
		Intent intent = getIntent();
		if (intent != null) {
			category = intent.getStringExtra("category");
			productId = intent.getStringExtra("id");
			// With no non-empty id, no load starts, activityDetail stays null, and the detail
			// views keep their layout defaults.
			if (Tools.isNotEmpty(productId)) {
				new CustomAsyncTask(this, new MerchantPackageDetailLoader(this)).execute();
			}
		}
	}
	/**
	 * These static accessors expose private fields to other classes, which pass in the activity.
	 */
	public static TextView getSlider(MerchantPackageDetailActivity activity) {
		return activity.slider;
	}
	public static View getRelSeeMerchantList(MerchantPackageDetailActivity activity) {
		return activity.rel_seemerchantlist;
	}
	
	public static View getLinMoreTicket(MerchantPackageDetailActivity activity) {
		return activity.lin_moreticket;
	}
	
	/**
	 * The raw List is stored unchecked into a List<AlliesMerchantItem> field.
	 */
	public static void setAllMerchants(MerchantPackageDetailActivity activity, List allMerchants) {
		activity.allMerchants = allMerchants;
	}
	
	public static List getAllMerchants(MerchantPackageDetailActivity activity){
		return activity.allMerchants;
	}
	
	public static String getProductId(MerchantPackageDetailActivity activity) {
		return activity.productId;
	}
	
	public static EActivityDetail getActivityDetail(MerchantPackageDetailActivity activity) {
		return activity.activityDetail;
	}
	
	public static void setActivityDetail(MerchantPackageDetailActivity activity, EActivityDetail activityDetail) {
		activity.activityDetail = activityDetail;
	}
	
	/**
	 * Call setActivityDetail before this, because fillDetailViews reads activityDetail without a
	 * null check.
	 */
	public static void populateDetail(MerchantPackageDetailActivity activity) {
		activity.fillDetailViews();
	}
	
	/**
	 * Reads allMerchants, so setAllMerchants comes first; if no list is stored, an empty list is
	 * bound and the more row is hidden.
	 */
	public static void updatePreviewList(MerchantPackageDetailActivity activity) {
		activity.bindPreviewList();
	}
	public static AlertDialog getDialog(MerchantPackageDetailActivity activity) {
		return activity.dialog;
	}
	
	@SuppressLint("InflateParams")
	public void showPhoneDialog() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View phonelayout = inflater.inflate(R.layout.phone_layout, null);
		ListView phoneListView = (ListView) phonelayout.findViewById(R.id.phonelist);
		contactPhoneList = Arrays.asList(contactPhones);
		phoneListView.setAdapter(new PackagePhoneListAdapter(this, this, contactPhoneList));
		phoneListView.setOnItemClickListener(new PackagePhoneDialClickListener(this));
		builder = new AlertDialog.Builder(this);
		builder.setView(phonelayout);
		dialog = builder.create();
		// Sets zero spacing around the inflated layout inside the dialog.
		dialog.setView(phonelayout, 0, 0, 0, 0);
		dialog.show();
		
	}
	
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchantdetail_package_layout);
		hideTitleBar();
		initViews();
		readIntentAndLoad();
	}

	@Override
	public void onClick(View v) {
		// One intent is built per click; branches that break early never start it.
		Intent intent  = new Intent();
		switch (v.getId()) {
		case R.id.rel_joinfamily:
		// Both the join-family row and the horizontal scroller open JoinFamilyActivity with the
		// detail under "registermember", and this branch does not check the detail for null.
		case R.id.h_scrollview:
			intent.putExtra("registermember", activityDetail);
			intent.setClass(this, JoinFamilyActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_refundtip:
			// Points SliderActivity at the refund notice path under the API base URL.
			intent.putExtra("link", HttpUtils.API_URL + "/refund_notification/");
			intent.setClass(this, SliderActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_seemerchantlist:
			if (activityDetail == null) {
				break;
			}
			intent.putExtra("mEActivityDetail", activityDetail);
			intent.setClass(this, MerchantListActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_moreticket:
			if(merchantAdapter !=null && allMerchants!=null){
				// Switches the adapter to the full list, sets it on the list view again,
				// recomputes the height, and hides the more row; nothing happens if the adapter or
				// full list does not exist yet.
				merchantAdapter.setMerchants(allMerchants);
				listview.setAdapter(merchantAdapter);
				merchantAdapter.notifyDataSetChanged();
				Tools.setListViewHeightBasedOnChildren(listview);
				lin_moreticket.setVisibility(View.GONE);
			}
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_expertshophead_buyticket:
			if (activityDetail == null) {
				break;
			}
			intent.putExtra("mEActivityDetail", activityDetail);
			intent.putExtra("category", category);
			// The id is sent under "productid", while this screen read it under "id".
			intent.putExtra("productid", productId);
			intent.setClass(this, SubmitOrderBuyTicketActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_kefu:
			if (activityDetail != null && Tools.isNotEmpty(activityDetail.contact_tel)) {
				// For example, "111 222" splits into two numbers and opens the dialog, while a
				// single number opens the dialer with it filled in through ACTION_DIAL. Two spaces
				// in a row leave an empty entry.
				contactPhones = activityDetail.contact_tel.split(" ");
				if (contactPhones!=null) {
					if (contactPhones.length>1) {
						showPhoneDialog();
					}else {
						startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+contactPhones[0])));
					}
				}
			}
			break;
		case R.id.share_button:			
			if (activityDetail == null) {
				break;
			}
			intent.setClass(this, SharePopupWindow.class);
			// The share screen gets the product id, the name as its summary, and the main image
			// URL.
			intent.putExtra("ticketshareid", productId);
			intent.putExtra("Summary", activityDetail.name);
			intent.putExtra("pic", activityDetail.image);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
