/*
 * Passes the form, context and items straight to StringListAdapter; the gender list is rendered
 * entirely by the superclass.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.FillYYLActivity;

import java.util.List;

/**
 * Gender options in the partner-info form's gender dialog.
 */
public class YylSexAdapter extends StringListAdapter {

	public YylSexAdapter(FillYYLActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
