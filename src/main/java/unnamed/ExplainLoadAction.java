/*
 * A no-argument rx action that dismisses the loading dialog, then has ExplainHtmlRunnable render
 * the fetched text on the UI thread.
 */
package unnamed;

import com.galdedex.kids.activity.EtvExplainActivity;

import rx.functions.Action0;

public class ExplainLoadAction implements Action0 {
	final EtvExplainActivity activity;

	public ExplainLoadAction(final EtvExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.dismissLoadingDialog();
		activity.runOnUiThread(new ExplainHtmlRunnable(this));
	}

}
