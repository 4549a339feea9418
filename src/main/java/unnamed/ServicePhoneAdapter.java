/*
 * Shows the Settings screen's customer-service numbers as one text row each, using the row layout
 * and recycling of StringListAdapter.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.SettingActivity;

import java.util.List;

/**
 * Customer-service numbers in the Settings phone chooser.
 */
public class ServicePhoneAdapter extends StringListAdapter {

	public ServicePhoneAdapter(SettingActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
