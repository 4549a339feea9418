/*
 * Shows the tapped label in the gender field, stores its gender code, closes the dialog and
 * refreshes the form's buttons. It does these in that order, so the refresh sees the new choice.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * Takes the tapped gender of the gender dialog into the partner-info form. The list holds 男孩
 * then 女孩, whose gender codes are 1 and 0.
 */
public class YylSexItemClickListener implements AdapterView.OnItemClickListener {
	final FillYYLActivity activity;

	public YylSexItemClickListener(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FillYYLActivity.getGenderView(activity).setText((String) FillYYLActivity.getSexList(activity).get(position));
		// The position maps inversely to the code: tapping position 0 (男孩) stores 1, and tapping
		// position 1 (女孩) stores 0.
		FillYYLActivity.setSexIndex(activity, position == 0 ? 1 : 0);
		FillYYLActivity.getDialog(activity).dismiss();
		FillYYLActivity.refreshButtonsFrom(activity);
	}
}
