/*
 * Wraps the text held in the activity's url field in an HTML body and loads it into the activity's
 * slider view.
 */
package unnamed;

import com.galdedex.kids.activity.EtvExplainActivity;

class ExplainHtmlRunnable implements Runnable {
	final ExplainLoadAction parent;

	ExplainHtmlRunnable(final ExplainLoadAction parent) {
		this.parent = parent;
	}



	@Override
	public void run() {
		// The stored value is inserted as markup, not fetched as a link; ExplainResultHandler
		// fills it from the reply data.
		String html = "<html><body>" + parent.activity.getUrl() + "</body></html>";
		parent.activity.getSlider().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
