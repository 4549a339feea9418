/*
 * Adds nothing to StringListAdapter; it passes the activity, context and option strings straight
 * to it.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.FillInfoPopupActivity;

import java.util.List;

/**
 * Gender options in the basic-info form's gender dialog.
 */
public class FillInfoSexAdapter extends StringListAdapter {

	public FillInfoSexAdapter(FillInfoPopupActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
