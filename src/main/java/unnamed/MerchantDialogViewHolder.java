/*
 * Caches the number TextView of one chooser row for reuse.
 */
package unnamed;

import android.widget.TextView;

class MerchantDialogViewHolder {
	
	final MerchantDialogAdapter adapter;
	TextView text;
	
	MerchantDialogViewHolder( MerchantDialogAdapter adapter ) {
		this.adapter = adapter;
	}
	
}
