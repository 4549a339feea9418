/*
 * Adds no behaviour; only the type differs, so the button just dismisses its dialog.
 */
package unnamed;

import com.galdedex.kids.activity.SettingActivity;

/**
 * The cancel button of the clear-media-templates dialog; the same as CancelCacheListener.
 */
public class CancelTemplateListener extends CancelCacheListener {

	public CancelTemplateListener(SettingActivity activity) {
		super(activity);
	}
}
