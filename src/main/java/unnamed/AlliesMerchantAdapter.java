/*
 * Lists merchants with a name, an address and a call button, and drives a phone-number chooser.
 * Each bind gives the button a fresh MerchantCallClickListener, which splits the merchant's number
 * string into phoneNumbers and then either dials or calls showPhoneDialog. That dialog lists
 * selectedPhones through MerchantDialogAdapter, and MerchantDialogItemClickListener dials the
 * picked entry and dismisses dialog. So activity, phoneNumbers, selectedPhones and dialog are
 * package-visible state shared by these classes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.model.AlliesMerchantItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class AlliesMerchantAdapter extends BaseAdapter {

	private List<AlliesMerchantItem> merchants;
	private LayoutInflater inflater;
	BaseActivity activity;
	String[] phoneNumbers;

	private AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;

	private boolean multiModeSet = false;

	private boolean multiMode = false;
	/**
	 * Replaced by a list view of phoneNumbers each time showPhoneDialog runs; both dialog classes
	 * index into it by row position.
	 */
	public List<String> selectedPhones = new ArrayList<String>();

	public AlliesMerchantAdapter(BaseActivity activity,
			List<AlliesMerchantItem> items) {
		this.activity = activity;
		this.merchants = items;
		this.inflater = LayoutInflater.from(this.activity);

	}

	/**
	 * Swaps only the list reference; rows show the new merchants after notifyDataSetChanged is
	 * called.
	 */
	public void setMerchants(List<AlliesMerchantItem> merchants) {
		this.merchants = merchants;
	}

	public void setMultiMode(boolean mode) {
		this.multiMode = mode;
		this.multiModeSet = true;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Object getItem(int i) {
		return merchants.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		AlliesMerchantItem item = merchants.get(position);
		MerchantViewHolder vh;
		if (null == view) {
			view = inflater.inflate(R.layout.merchant_list_item, null);
			vh = new MerchantViewHolder();
			vh.merchantName = (TextView) view.findViewById(R.id.name);
			vh.callButton = (Button) view.findViewById(R.id.call_btn);
			vh.merchantAddress = (TextView) view.findViewById(R.id.address);
			view.setTag(vh);
		} else {
			vh = (MerchantViewHolder) view.getTag();
		}
		vh.merchantName.setText(item.merchant_name);
		vh.merchantAddress.setText(item.merchant_address);
		// A new listener per bind ties the button to this position's item rather than to the item
		// a recycled row showed before.
		vh.callButton.setOnClickListener(new MerchantCallClickListener(this, item));

		return view;
	}

	@SuppressLint("InflateParams")
	public void showPhoneDialog() {
		LayoutInflater i = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = i.inflate(R.layout.dialog_merchant_choose, null);
		ListView dialogListView = (ListView) dialogView.findViewById(R.id.merchant_dialog_list);
		// Requires phoneNumbers to be set first, as MerchantCallClickListener does. Arrays.asList
		// wraps the array without copying, so the list has a fixed size.
		selectedPhones = Arrays.asList(phoneNumbers);

		dialogListView
				.setAdapter(new MerchantDialogAdapter(this, activity, selectedPhones));
		dialogListView.setOnItemClickListener(new MerchantDialogItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setView(dialogView);
		dialog = dialogBuilder.create();
		// Sets the same view again after create, this time with zero spacing on all four sides.
		dialog.setView(dialogView, 0, 0, 0, 0);
		dialog.show();
	}

}
