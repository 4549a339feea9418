package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.FillInfoPopupActivity;

import java.util.List;

/**
 * Gender options in the basic-info form's gender dialog.
 */
public class SexAdapter extends StringListAdapter {

	public SexAdapter(FillInfoPopupActivity activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
