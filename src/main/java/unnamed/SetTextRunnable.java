package unnamed;

import android.text.Spanned;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;

/**
 * Sets the slider's text. Because it touches a view, it must run on the UI thread.
 */
class SetTextRunnable implements Runnable{
	final PackageHtmlLoader outer;

	private final Spanned text;

	SetTextRunnable(PackageHtmlLoader o,Spanned text) {
		this.outer=o;
		this.text = text;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		MerchantPackageDetailActivity.getSlider(outer.activity).setText(text);
	
	}
}
