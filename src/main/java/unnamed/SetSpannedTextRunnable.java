package unnamed;

import android.text.Spanned;

import com.galdedex.kids.activity.ActionDetailActivity;

/**
 * A runnable object that sets the parsed text on the activity's view.
 */
class SetSpannedTextRunnable implements Runnable {
    final HtmlSpanRunnable owner;

    private final Spanned text;

    SetSpannedTextRunnable(final HtmlSpanRunnable owner, final Spanned text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // Runs on the handler's thread; the activity is reached through owner.
        ActionDetailActivity.getSlider(owner.activity).setText(this.text);
    }
}
