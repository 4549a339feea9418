/*
 * Shows the detail screen for one activity whose id comes from the launching intent's "id" extra.
 * onCreate inflates the layout, hides the shared title bar, binds the header and bottom-bar views,
 * and then starts a CustomAsyncTask around an ActionDetailLoadTask. refreshView is the static
 * entry point that runs fillData. fillData reads activityDetail without a null check, so
 * setActivityDetail must run before refreshView. onClick dispatches on view id to the family list,
 * back, dialling customer service, share, join or buy, the refund notice and the meeting-place
 * chooser. Static getters and setters give classes outside this one access to its private fields.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.JiHeTimeItem;
import com.galdedex.kids.model.RegisterMemberInfo;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.FileManager;
import com.galdedex.kids.util.ImageLoader;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.SmartImageView;
import com.galdedex.kids.widget.CustomJiHePlaceDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ActionDetailLoadTask;
import unnamed.DialItemClickListener;
import unnamed.DismissDialogListener;
import unnamed.SelectPlaceListener;
import unnamed.ClickForwarder;
import unnamed.AvatarLoadCallback;
import unnamed.HtmlSpanRunnable;
import unnamed.ActionDetailPhoneListAdapter;

@SuppressLint("NewApi")
public class ActionDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read only by fillData, where it joins activityDetail.type in choosing the free-join label
	 * over the purchase label. It starts false.
	 */
	public boolean joinImmediately;

	/**
	 * With click = true the injector routes taps on this view to onClick, as it does for every
	 * injected field below that sets the flag.
	 */
	@InjectView(id = R.id.rel_joinfamily, click = true)
	private View rel_joinfamily;

	@InjectView(id = R.id.lin_family, click = true)
	private View lin_family;
	@InjectView(id = R.id.img1)
	private SmartImageView img1;
	@InjectView(id = R.id.img2)
	private SmartImageView img2;
	@InjectView(id = R.id.img3)
	private SmartImageView img3;
	@InjectView(id = R.id.tv_activityname)
	private TextView tv_activityname;
	@InjectView(id = R.id.tv_price)
	private TextView tv_price;
	@InjectView(id = R.id.tv_activitydate)
	private TextView tv_activitydate;
	@InjectView(id = R.id.tv_fitgae)
	private TextView tv_fitgae;
	@InjectView(id = R.id.tv_activitytime)
	private TextView tv_activitytime;
	@InjectView(id = R.id.slider)
	private TextView slider;
	@InjectView(id = R.id.img_bg)
	private ImageView img_bg;
	@InjectView(id = R.id.tv_registercount)
	private TextView tv_registercount;
	@InjectView(id = R.id.view_gap)
	private View view_gap;
	@InjectView(id = R.id.h_scrollview, click = true)
	private View h_scrollview;
	@InjectView(id = R.id.tv_kefu, click = true)
	private TextView tv_kefu;

	/**
	 * Holds the intent's "id" extra and is forwarded as "productid" when opening the order screen.
	 */
	private String activityId;
	/**
	 * Meeting time and place choices, filled through setTimeItems. The rel_assemble chooser opens
	 * only when this list holds two or more items.
	 */
	private ArrayList<JiHeTimeItem> timeItems;

	private TextView btnJoin;
	private ImageView btnBack;
	private ImageView btnShare;
	private TextView merchantName;
	private TextView merchantAddress;
	private TextView familyCount;
	private TextView priceTip;
	private LinearLayout memberContainer;
	private ImageLoader imageLoader;
	@InjectView(id = R.id.rel_refundtip, click = true)
	private View rel_refundtip;

	@InjectView(id = R.id.rel_assemble, click = true)
	private View rel_assemble;

	private EActivityDetail activityDetail;
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog alertDialog;
	/**
	 * Rebuilt on each tv_kefu tap by splitting contact_tel, and read by showContactPhoneDialog.
	 */
	String contactPhones[];

	/**
	 * Static accessors like this one let other classes read or replace fields that are otherwise
	 * private.
	 */
	public static TextView getBtnJoin(ActionDetailActivity activity) {
		return activity.btnJoin;
	}

	public static TextView getSlider(ActionDetailActivity activity) {
		return activity.slider;
	}

	public static View getRelRefundTip(ActionDetailActivity activity) {
		return activity.rel_refundtip;
	}

	public static TextView getPriceTip(ActionDetailActivity activity) {
		return activity.priceTip;
	}

	public static View getRelJoinFamily(ActionDetailActivity activity) {
		return activity.rel_joinfamily;
	}

	public static TextView getTvPrice(ActionDetailActivity activity) {
		return activity.tv_price;
	}

	public static View getViewGap(ActionDetailActivity activity) {
		return activity.view_gap;
	}

	public static String getActivityId(ActionDetailActivity activity) {
		return activity.activityId;
	}

	public static EActivityDetail getActivityDetail(ActionDetailActivity activity) {
		return activity.activityDetail;
	}

	/**
	 * Must be called before refreshView, because fillData dereferences the stored detail.
	 */
	public static void setActivityDetail(ActionDetailActivity activity,
			EActivityDetail activityDetail) {
		activity.activityDetail = activityDetail;
	}

	/**
	 * Takes a raw ArrayList, so the element type is not checked when it is stored.
	 */
	public static void setTimeItems(ActionDetailActivity activity,
			ArrayList timeItems) {
		activity.timeItems = timeItems;
	}

	public static ArrayList getTimeItems(ActionDetailActivity activity) {
		return activity.timeItems;
	}

	public static void setImageLoader(ActionDetailActivity activity,
			ImageLoader imageLoader) {
		activity.imageLoader = imageLoader;
	}

	public static ImageLoader getImageLoader(ActionDetailActivity activity) {
		return activity.imageLoader;
	}

	/**
	 * Returns the dialog from the most recent showContactPhoneDialog call, or null if none has
	 * been shown yet.
	 */
	public static AlertDialog getDialog(ActionDetailActivity activity) {
		return activity.alertDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.action_detail_layout);
		initBaseViews();
		initViews();

		// Runs after initViews so that fillData finds every view it writes to already bound.
		loadActivity();
	}

	/**
	 * If the extra is missing or empty, no load runs and activityDetail stays null. The share and
	 * join handlers do nothing until the load has finished.
	 */
	private void loadActivity() {
		Intent intent = getIntent();
		if (intent != null) {
			activityId = intent.getStringExtra("id");
			if (Tools.isNotEmpty(activityId)) {
				CustomAsyncTask customAsyncTask = new CustomAsyncTask(this,
						new ActionDetailLoadTask(this));
				customAsyncTask.execute();
			}
		}
	}

	/**
	 * Replaced on each dialog build with a fixed-size list backed by contactPhones.
	 */
	public List<String> contactPhoneList = new ArrayList<String>();

	@SuppressLint("InflateParams")
	public void showContactPhoneDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.formcommonlist, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_dialinglist);
		contactPhoneList = Arrays.asList(contactPhones);
		ActionDetailPhoneListAdapter adapter = new ActionDetailPhoneListAdapter(this, this,
				contactPhoneList);
		lv.setAdapter(adapter);

		// Taps on a number are handled by DialItemClickListener, which receives this activity.
		lv.setOnItemClickListener(new DialItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(view);
		alertDialog = dialogBuilder.create();
		// Setting the view again on the built dialog with zero spacing removes the frame padding
		// around the custom list.
		alertDialog.setView(view, 0, 0, 0, 0);
		// Each call builds a new dialog and overwrites alertDialog.
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		// A single Intent is filled in by whichever case matches. The back and customer-service
		// cases ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rel_joinfamily:
		case R.id.h_scrollview:
		case R.id.lin_family: {
			intent.putExtra("registermember", activityDetail);
			intent.setClass(this, JoinFamilyActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_kefu:
			if (null != activityDetail
					&& Tools.isNotEmpty(activityDetail.contact_tel)) {
				// Splits on single spaces. For example "123 456" gives two numbers and opens the
				// chooser, while "123" gives one and goes straight to the dialer.
				contactPhones = activityDetail.contact_tel.split(" ");
				if (contactPhones != null) {
					if (contactPhones.length > 1) {
						showContactPhoneDialog();
					} else {
						// ACTION_DIAL only opens the dialer with the number filled in, so no call
						// is placed without the user.
						Intent dialtel = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + contactPhones[0]));
						startActivity(dialtel);
					}
				}
			} else {

				// Shown when the detail has not loaded yet or it carries no contact number.
				showAlert("请稍后再试");
			}

			break;
		case R.id.tv_header_share:
			if (null == activityDetail) {
				break;
			}
			intent.setClass(this, SharePopupWindow.class);
			intent.putExtra("pic", activityDetail.image);
			intent.putExtra("Summary", activityDetail.name);
			intent.putExtra("actionshareid", activityDetail.id);
			startActivity(intent);
			break;
		case R.id.btn_join:
			if (null == activityDetail) {
				break;
			}
			// The route depends on the button's own text, so the labels set in fillData must keep
			// matching this check.
			if (btnJoin.getText().toString().contains("马上参加")) {
				intent.putExtra("merchant_id", activityDetail.merchant_id);
				intent.putExtra("product_id", activityDetail.id);
				if (Tools.isNotEmpty(activityDetail.catalog)) {
					// A catalog containing "miaosha", for example "miaosha_weekend", adds a true
					// "miaosha" flag for the enrollment screen.
					if (activityDetail.catalog.contains("miaosha")) {
						intent.putExtra("miaosha", true);
					}
				}
				intent.setClass(this, EnrollActionActivity.class);
				startActivity(intent);
			} else {
				intent.putExtra("activitydetail", activityDetail);
				intent.putExtra("productid", activityId);
				intent.setClass(this, SubmitOrderActionActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rel_refundtip:
			// Opens the refund notice page under API_URL in SliderActivity through the "link"
			// extra.
			intent.putExtra("link",
					HttpUtils.API_URL + "/refund_notification/");
			intent.setClass(this, SliderActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_assemble:
			// With one meeting place there is nothing to choose, so the chooser needs at least
			// two.
			if (timeItems != null && timeItems.size() > 1) {

				CustomJiHePlaceDialog.Builder builder = new CustomJiHePlaceDialog.Builder(this)
						.setTitle("选择集合地点").setPositiveButton("取消",
								new DismissDialogListener(this));

				// Showing a dialog on a finishing activity would fail to attach its window, so the
				// builder is dropped.
				if (isFinishing() || null == timeItems || timeItems.isEmpty()) {
					return;
				}
				builder.datalist = timeItems;
				builder.setOnSelectPlaceListener(new SelectPlaceListener(this));
				builder.create().show();
			}
		}
	}

	// The layout carries its own header (img_back, tv_header_share), so the shared title bar is hidden.
	private void initBaseViews() {
		// The layout carries its own back and share controls in place of the shared bar.
		hideTitleBar();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		// Some injected views, such as tv_kefu, img_bg and tv_registercount, are looked up again
		// here. The header views are not injected, so they are bound only here.
		memberContainer = (LinearLayout) findViewById(R.id.lin_members_avator);
		// bottombar
		btnJoin = (TextView) findViewById(R.id.btn_join);
		tv_kefu = (TextView) findViewById(R.id.tv_kefu);

		img_bg = (ImageView) findViewById(R.id.img_bg);
		merchantName = (TextView) findViewById(R.id.tv_assemble_merchant);
		merchantAddress = (TextView) findViewById(R.id.tv_assemble_address);
		familyCount = (TextView) findViewById(R.id.tv_familycount);
		priceTip = (TextView) findViewById(R.id.tv_price_tip);
		tv_registercount = (TextView) findViewById(R.id.tv_registercount);
		// header
		btnBack = (ImageView) findViewById(R.id.img_back);
		btnShare = (ImageView) findViewById(R.id.tv_header_share);

		btnJoin.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		tv_kefu.setOnClickListener(this);

	}

	/** 显示已报名成员的头像 */
	@SuppressLint("InflateParams")
	private void showMemberAvatars(List<RegisterMemberInfo> registerMembers) {
		// A null or empty list adds nothing. Views are appended to memberContainer and any
		// existing children stay in place.
		if (registerMembers != null) {
			int size = registerMembers.size();
			if (size == 0) {
				return;
			}
			for (int i = 0; i < size; i++) {
				RegisterMemberInfo registerMember = registerMembers.get(i);
				LayoutInflater layoutInflater = LayoutInflater
						.from(ActionDetailActivity.this);
				View avatorLayout = layoutInflater.inflate(
						R.layout.horizontallist_item, null);
				ImageView avatar = (ImageView) avatorLayout
						.findViewById(R.id.img_register_member_avator);
				avatar.setOnClickListener(new ClickForwarder(
						ActionDetailActivity.this));
				avatar.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
				// With no avatar URL the item keeps its layout image. While loading it shows
				// default_head, on error it shows app_icon, and AvatarLoadCallback gets the member
				// and the view.
				if (Tools.isNotEmpty(registerMember.member.avatar)) {
					Picasso.with(this).load(registerMember.member.avatar).fit()
							.centerCrop()
							.placeholder(getResources().getDrawable(R.drawable.default_head))
							.error(getResources().getDrawable(R.drawable.app_icon))
							.into(avatar,
									new AvatarLoadCallback(this,
											registerMember, avatar));
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The width is fixed at 45dp converted to pixels, and the height wraps its
				// content.
				params.width = Tools.getPixelByDip(this, 45);
				avatorLayout.setLayoutParams(params);
				memberContainer.addView(avatorLayout);
			}
		}
	}

	public static void refreshView(ActionDetailActivity activityDetailActivity) {
		activityDetailActivity.fillData();
	}

	private void fillData() {
		showMemberAvatars(activityDetail.register_members);
		// 按钮名称是依赖于价格的
		if (!activityDetail.type.contains("activity_charge") && joinImmediately) {
			tv_price.setVisibility(View.GONE);
			view_gap.setVisibility(View.GONE);
			rel_refundtip.setVisibility(View.GONE);
			btnJoin.setText("马上参加");

		} else {
			tv_price.setVisibility(View.VISIBLE);
			view_gap.setVisibility(View.VISIBLE);
			rel_refundtip.setVisibility(View.VISIBLE);
			btnJoin.setText("立即购买");
		}

		// A stock of zero marks the activity as full, disables the button and turns it grey. Any
		// other stock shows the registered count.
		if (activityDetail.stock == 0) {
			tv_registercount.setBackgroundResource(R.drawable.joinnum_full);
			tv_registercount.setText("报名人数已满");
			btnJoin.setEnabled(false);
			btnJoin.setBackgroundColor(getResources().getColor(
					R.color.text_dark_gray));
		} else {
			tv_registercount.setBackgroundResource(R.drawable.joinnum_bg);
			tv_registercount.setText("已有"
					+ activityDetail.register_members_count + "人报名");
		}

		if (Tools.isNotEmpty(activityDetail.image)) {

			Picasso.with(this).load(activityDetail.image)
					.into(img_bg);
		}
		// description_image is preferred and thumb_498_498 is the fallback, both shown at a 1.49
		// ratio. If neither is set, img1 keeps the visibility from the layout.
		if (Tools.isNotEmpty(activityDetail.description_image)) {
			Picasso.with(this).load(activityDetail.description_image)
					.into(img1);
			img1.setRatio((float) 1.49);
			img1.setVisibility(View.VISIBLE);
			img1.refreshDrawableState();

		} else if (Tools.isNotEmpty(activityDetail.thumb_498_498)) {
			Picasso.with(this).load(activityDetail.thumb_498_498)
					.into(img1);
			img1.setVisibility(View.VISIBLE);
			img1.setRatio((float) 1.49);
			img1.refreshDrawableState();
		}
		// The family row is only ever made visible here, never hidden.
		if (activityDetail.register_members_count > 0) {
			lin_family.setVisibility(View.VISIBLE);
		}

		merchantName.setText(activityDetail.merchant_name);
		merchantAddress.setText(activityDetail.merchant_address);
		familyCount.setText("已有" + activityDetail.register_members_count
				+ "个家庭参加");
		// Html.fromHtml shows a grey label padded with non-breaking spaces, then the value in
		// black.
		tv_fitgae.setText(Html
				.fromHtml("<font color='#aaaaaa'>适合年龄&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>"
						+ "<font color='#000000'>"
						+ activityDetail.age_interval + "</font>"));

		tv_activitydate.setText(Html
				.fromHtml("<font color='#aaaaaa'>活动时间&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>"
						+ "<font color='#000000'>"
						+ activityDetail.valid_date + "</font>"));
		tv_activityname.setText(activityDetail.name);
		// The price is drawn large and followed by a small suffix.
		tv_price.setText(Html.fromHtml("<big>" + activityDetail.price
				+ "</big><small>起 </small>"));
		if (Tools.isNotEmpty(activityDetail.description)) {
			FileManager.ReadFromAssetfile("csscontent.json");
			// Wraps the description in a minimal UTF-8 HTML page with grey body text.
			String html = "<html><head><meta charset=\"UTF-8\">" + "<title></title>"
					+ "</head><body style=\"color:#555;\">" + activityDetail.description
					+ "</body></html>";
			// The span task gets the screen width and 0.67 of it. For example, 1080 becomes 723,
			// since the cast truncates 723.6.
			int screenWidth = getWindowManager().getDefaultDisplay()
					.getWidth();
			HtmlSpanRunnable mHtmlSpanRun = new HtmlSpanRunnable(this, html,
					screenWidth, (int) (screenWidth * 0.67));

			// Building the spans runs on a background thread so the UI thread is not held up.
			new Thread(mHtmlSpanRun).start();
		}
	}

}
