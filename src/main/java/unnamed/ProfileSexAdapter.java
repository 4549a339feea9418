/*
 * Hands the profile screen, a context and the gender labels to StringListAdapter, which holds all
 * the behaviour. Nothing is added here.
 */
package unnamed;

import android.content.Context;

import com.galdedex.kids.activity.PersonalInformationActivity2;

import java.util.List;

/**
 * Gender options in the profile's gender dialog.
 */
public class ProfileSexAdapter extends StringListAdapter {

	public ProfileSexAdapter(PersonalInformationActivity2 activity, Context context, List<String> items) {
		super(activity, context, items);
	}
}
