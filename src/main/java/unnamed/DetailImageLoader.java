/*
 * Adds nothing to PackageHtmlLoader; the constructor passes the screen and the image bounds
 * straight through, so changes in behaviour belong in the parent.
 */
package unnamed;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;

/**
 * The package description loader under the name MerchantPackageDetailActivity uses; the work is
 * PackageHtmlLoader's, whose helpers PackageUrlImageGetter and SetTextRunnable are typed on it.
 */
public class DetailImageLoader extends PackageHtmlLoader {

	public DetailImageLoader(final MerchantPackageDetailActivity activity, final int width, final int height) {
		super(activity, width, height);
	}
}
