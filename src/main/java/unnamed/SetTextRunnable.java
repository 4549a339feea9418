/*
 * When run, sets a prepared Spanned text on the slider view of the activity held by its
 * PackageHtmlLoader owner. Android views must be changed on the UI thread, so it has to run there.
 */
package unnamed;

import android.text.Spanned;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;

class SetTextRunnable implements Runnable{
	final PackageHtmlLoader owner;

	private final Spanned text;

	SetTextRunnable(PackageHtmlLoader owner,Spanned text) {
		this.owner=owner;
		this.text = text;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		MerchantPackageDetailActivity.getSlider(owner.activity).setText(text);
	
	}
}
