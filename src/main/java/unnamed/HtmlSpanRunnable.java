package unnamed;

import android.text.Html;
import android.text.Spanned;

import com.galdedex.kids.activity.ActionDetailActivity;

/**
 * A runnable object that parses HTML text, loading its images at the given size,
 * and posts the result to the activity's handler.
 */
public class HtmlSpanRunnable implements Runnable {
    final ActionDetailActivity activity;

    private final String text;
    private final int width;
    private final int height;

    public HtmlSpanRunnable(
            final ActionDetailActivity activity,
            final String text,
            final int width,
            final int height
    ) {
        this.activity = activity;
        this.text = text;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // Every image in the text gets the same width and height; images are fetched inside
        // fromHtml, so this must not run on the main thread.
        final Spanned spanned = Html.fromHtml(this.text, new ActionUrlImageGetter(this, this.width, this.height), null);

        // The view is touched only through the handler, on that handler's thread.
        activity.handler.post(new SetSpannedTextRunnable(this, spanned));
    }
}
