/*
 * Holds the TextView of one row of a PackagePhoneListAdapter list, with a reference to that
 * adapter.
 */
package unnamed;

import android.widget.TextView;

class PhoneViewHolder {
	final PackagePhoneListAdapter adapter;

	PhoneViewHolder(PackagePhoneListAdapter adapter) {
		this.adapter=adapter;
	}
	TextView text;
}
