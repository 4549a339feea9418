/*
 * Runs the merchant detail screen: it reads a merchant id from the "id" extra and, if that id is
 * non-empty, runs TicketDetailLoader in a CustomAsyncTask. The loader and the click listeners,
 * kept in other classes, reach the private merchant, ticket, action and dialog state through
 * static accessors. showMerchantDetail fills the labels, background, favourite icon and lists from
 * merchantDetail. Each list first shows at most three entries, and tapping its "more" view swaps
 * in the full list. The description goes to DescriptionLoader on a separate thread, and
 * showTicketDialog builds a pick list from itemNames.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DescriptionLoader;
import unnamed.FavoriteClickListener;
import unnamed.BaseActivityBackListener;
import unnamed.TicketItemClickListener;
import unnamed.ActionItemClickListener;
import unnamed.BuyClickListener;
import unnamed.DialogItemClickListener;
import unnamed.TicketDetailLoader;
import unnamed.StringListAdapter;
import unnamed.ActivityDetailAdapter;
import unnamed.MerchantDetailTicketAdapter;

@SuppressLint("ClickableViewAccessibility")
public class MerchantDetailActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(id = R.id.img_bg)
	private ImageView img_bg;
	@InjectView(id = R.id.img_1)
	private SmartImageView img1;
	@InjectView(id = R.id.img_2)
	private SmartImageView img2;
	@InjectView(id = R.id.img_3)
	private SmartImageView img3;
	@InjectView(id = R.id.slider)
	private TextView slider;
	/**
	 * Built lazily by refreshTickets; onClick only widens the ticket list once this exists.
	 */
	private MerchantDetailTicketAdapter ticketAdapter;

	public static View getTicketMoreView(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.lin_moreticket;
	}

	@InjectView(click = true, id = R.id.lin_moreticket)
	private View lin_moreticket;

	public static View getActionMoreView(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.lin_moreaction;
	}

	@InjectView(click = true, id = R.id.lin_moreaction)
	private View lin_moreaction;

	public static TextView getSlider(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.slider;
	}

	@InjectView(id = R.id.ticket_listview)
	private ListView ticket_listview;

	@InjectView(id = R.id.action_listview)
	private ListView action_listview;
	/**
	 * Built lazily by refreshActions; the "more actions" click does nothing while it is null.
	 */
	private ActivityDetailAdapter actionAdapter;
	/**
	 * Set from the intent in loadMerchant; when empty, no load is started.
	 */
	private String merchantId;

	public static String getMerchantId(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.merchantId;
	}

	private MerchantTicketDetail merchantDetail;

	public static MerchantTicketDetail getMerchantDetail(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.merchantDetail;
	}

	public static void setMerchantDetail(MerchantDetailActivity merchantDetailActivity, MerchantTicketDetail merchantDetail) {
		merchantDetailActivity.merchantDetail = merchantDetail;
	}

	public static void setAllTickets(MerchantDetailActivity merchantDetailActivity, List allTickets) {
		merchantDetailActivity.allTickets = allTickets;
	}

	public static List getAllTickets(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.allTickets;
	}

	public static void setAllActions(MerchantDetailActivity merchantDetailActivity, List allActions) {
		merchantDetailActivity.allActions = allActions;
	}

	public static List getAllActions(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.allActions;
	}

	@InjectView(id = R.id.tv_fitage)
	private TextView tv_fitgae;
	@InjectView(id = R.id.tv_price)
	private TextView tv_price;
	@InjectView(id = R.id.tv_activityname)
	private TextView tv_activityname;
	@InjectView(id = R.id.tv_activitydate)
	private TextView tv_activitydate;
	@InjectView(id = R.id.tv_address)
	private TextView tv_address;
	/**
	 * Not injected: initViews looks it up by R.id.btn_buy.
	 */
	private Button buyButton;
	// The back button and the favourite star are the shared title bar's title_back and title_action.
	@InjectView(id = R.id.title_back)
	private View titleLeft;
	@InjectView(id = R.id.title_action)
	private View titleRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_class_detail);
		setTitleText("商户详情");
        initViews();
		loadMerchant();
	}

	public static void showMerchantDetail(MerchantDetailActivity merchantDetailActivity) {
		merchantDetailActivity.showMerchantDetail();
	}

	/**
	 * The full lists start empty, not null, and are replaced through the static setters;
	 * refreshTickets and refreshActions show slices of them.
	 */
	private List<EActivityDetail> allTickets = new ArrayList<>();

	private List<EActivityDetail> allActions = new ArrayList<>();

	/**
	 * The lists the adapters are built with: a subList view of the first three entries, the full
	 * list, or a new empty list.
	 */
	private List<EActivityDetail> visibleTickets;
	private List<EActivityDetail> visibleActions;

	/**
	 * Does nothing until merchantDetail is set, so it has to be called after setMerchantDetail.
	 */
	private void showMerchantDetail() {
		if (merchantDetail != null) {
			// Only the favourite case changes the icon; otherwise the default set in initViews
			// remains.
			if (merchantDetail.is_favorite) {
				this.titleRight.setBackgroundResource(R.drawable.img_collect_pressed);
				this.titleRight.setVisibility(View.VISIBLE);
			}
			// Merchant values are concatenated into the markup, so tags inside them are
			// interpreted by Html.fromHtml. The ten &nbsp; pad the grey label.
			tv_address
					.setText(Html
							.fromHtml("<font color='#aaaaaa'>商户地址&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#000000'>"
									+ merchantDetail.merchant_address + "</font>"));

			// Picasso is skipped for an empty background URL, leaving img_bg as laid out.
			if (Tools.isNotEmpty(merchantDetail.merchant_background)) {
				Picasso.with(this).load(merchantDetail.merchant_background)
						.into(img_bg);
			}
			tv_fitgae
					.setText(Html
							.fromHtml("<font color='#aaaaaa'>适合年龄&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#000000'>"
									+ merchantDetail.merchant_age_interval
									+ "</font>"));
			tv_activitydate
					.setText(Html
							.fromHtml("<font color='#aaaaaa'>营业时间&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#000000'>"
									+ merchantDetail.merchant_business_time
									+ "</font>"));
			tv_activityname.setText(merchantDetail.merchant_name);
			// Name and consumption are set as plain text, not through Html.
			tv_price.setText(merchantDetail.merchant_consumption);
			if (Tools.isNotEmpty(merchantDetail.merchant_description)) {
				final String text = "<html><body>"
						+ merchantDetail.merchant_description + "</body></html>";

				// Width comes from the display and height is 0.67 of it, truncated: on a 1080 px
				// wide display that gives 1080 and 723.
				int width = getWindowManager().getDefaultDisplay().getWidth();
				DescriptionLoader descriptionLoader = new DescriptionLoader(
						MerchantDetailActivity.this, width,
						(int) (width * 0.67));

				// The loader runs on a plain new thread, not the UI thread, with the width and
				// height computed above.
				new Thread(descriptionLoader).start();
			}

			// Both lists are refreshed whether or not there is a description.
			refreshTickets();
			refreshActions();
		}
	}

	private void refreshTickets() {
		// Only lists longer than three are cut: with five tickets visibleTickets becomes
		// subList(0, 3), a view backed by allTickets; three or fewer, or null, are taken as they
		// are.
		if (allTickets != null && !allTickets.isEmpty()
				&& allTickets.size() > 3) {
			visibleTickets = allTickets.subList(0, 3);
		} else {
			visibleTickets = allTickets;
		}
		if (ticketAdapter == null) {
			// A null or empty slice is replaced by a new empty list so the adapter never receives
			// null.
			if (visibleTickets == null || visibleTickets.isEmpty()) {
				visibleTickets = new ArrayList<>();
				ticketAdapter = new MerchantDetailTicketAdapter(this,visibleTickets);
			} else {
				ticketAdapter = new MerchantDetailTicketAdapter(this,visibleTickets);
			}
			ticket_listview.setAdapter(ticketAdapter);
			// The height helper runs only after the adapter is attached to the list.
			Tools.setListViewHeightBasedOnChildren(ticket_listview);

		} else {
			// Later calls reuse the existing adapter and only notify it.
			ticketAdapter.notifyDataSetChanged();
		}
	}

	private void refreshActions() {
		// Same three-entry rule and lazy adapter as refreshTickets, applied to the action list.
		if (allActions != null && !allActions.isEmpty()
				&& allActions.size() > 3) {
			visibleActions = allActions.subList(0, 3);
		} else {
			visibleActions = allActions;
		}
		if (actionAdapter == null) {
			if (visibleActions == null || visibleActions.isEmpty()) {
				visibleActions = new ArrayList<>();
				actionAdapter = new ActivityDetailAdapter(this,visibleActions);
			} else {
				actionAdapter = new ActivityDetailAdapter(this,visibleActions);
			}
			action_listview.setAdapter(actionAdapter);
			Tools.setListViewHeightBasedOnChildren(action_listview);
		} else {
			actionAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {

		// The title bar gets the back arrow and the default, unfavourited star here;
		// showMerchantDetail may swap in the pressed icon.
		titleLeft.setBackgroundResource(R.drawable.arrow);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		titleRight.setBackgroundResource(R.drawable.img_collect_default);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		titleRight.setOnClickListener(new FavoriteClickListener(this));

		titleLeft.setOnClickListener(new BaseActivityBackListener(this));

		ticket_listview.setOnItemClickListener(new TicketItemClickListener(this));
		action_listview.setOnItemClickListener(new ActionItemClickListener(this));

		// These lookups reassign the fields the injection annotations already name, using the same
		// ids.
		this.img_bg = (ImageView) findViewById(R.id.img_bg);
		this.tv_fitgae = (TextView) findViewById(R.id.tv_fitage);
		this.tv_price = (TextView) findViewById(R.id.tv_price);
		this.tv_activityname = (TextView) findViewById(R.id.tv_activityname);
		this.tv_activitydate = (TextView) findViewById(R.id.tv_activitydate);
		this.tv_address = (TextView) findViewById(R.id.tv_address);
		// The layout must contain R.id.btn_buy; the button gets the darkening touch effect and
		// BuyClickListener.
		buyButton = (Button) findViewById(R.id.btn_buy);
		buyButton.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	private AlertDialog.Builder dialogBuilder;
	private AlertDialog dialog;
	/**
	 * itemNames has to be assigned before showTicketDialog, which turns it into dialogItems.
	 */
	public String[] itemNames;
	public List<String> dialogItems = new ArrayList<>();

	public static AlertDialog getDialog(MerchantDetailActivity merchantDetailActivity) {
		return merchantDetailActivity.dialog;
	}

	@SuppressLint("InflateParams")
	public void showTicketDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View actionView = inflater
				.inflate(R.layout.menu_dialog_layout, null);

		ListView order_listView = (ListView) actionView
				.findViewById(R.id.order_listView);

		StringListAdapter adapter;
		// Arrays.asList gives a fixed-size list backed by itemNames, so adding to or removing from
		// dialogItems throws UnsupportedOperationException.
		dialogItems = Arrays.asList(itemNames);
		adapter = new StringListAdapter(this, this, dialogItems);

		order_listView.setAdapter(adapter);

		order_listView.setOnItemClickListener(new DialogItemClickListener(this));

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(actionView);

		// Kept in a field so getDialog can hand the open dialog to other classes.
		dialog = dialogBuilder.create();

		// The view is set again on the created dialog with zero spacing on all four sides before
		// it is shown.
		dialog.setView(actionView, 0, 0, 0, 0);
		dialog.show();
	}

	private void loadMerchant() {
		Intent intent = getIntent();

		// Without an intent, or with an empty "id" extra, nothing is loaded and the screen keeps
		// its defaults.
		if (intent != null) {
			merchantId = intent.getStringExtra("id");
			if (Tools.isNotEmpty(merchantId)) {
				new CustomAsyncTask(
						MerchantDetailActivity.this,
						new TicketDetailLoader(this)).execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front; only the tv_buy case uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		// Swaps the full action list into the adapter, reattaches it, remeasures the list and
		// hides the "more" view so it cannot be tapped again.
		case R.id.lin_moreaction:
			if (actionAdapter != null) {
				actionAdapter.setDetails(allActions);
				action_listview.setAdapter(actionAdapter);
				actionAdapter.notifyDataSetChanged();
				Tools.setListViewHeightBasedOnChildren(action_listview);
				lin_moreaction.setVisibility(View.GONE);
			}
			break;

		case R.id.lin_moreticket:
			// The ticket case also needs allTickets to be non-null before handing it to the
			// adapter.
			if (ticketAdapter != null && allTickets != null) {
				ticketAdapter.setActivities(allTickets);
				ticket_listview.setAdapter(ticketAdapter);
				ticketAdapter.notifyDataSetChanged();
				Tools.setListViewHeightBasedOnChildren(ticket_listview);
				lin_moreticket.setVisibility(View.GONE);
			}
			break;

		case R.id.tv_buy:

			// Reads merchantDetail.merchant_category, so merchantDetail must already be loaded
			// when this id is clicked.
			intent.putExtra("orderType", "ticket");
			intent.putExtra("category", merchantDetail.merchant_category);
			intent.setClass(MerchantDetailActivity.this,
					SubmitOrderActivity.class);
			startActivity(intent);

			break;

		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

}
