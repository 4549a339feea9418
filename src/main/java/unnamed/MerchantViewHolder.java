/*
 * Caches the name, address and call button of one merchant row.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

class MerchantViewHolder {
	TextView merchantName;
	Button callButton;
	TextView merchantAddress;
}
