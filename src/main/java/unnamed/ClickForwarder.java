/*
 * Click listener that replays a tap on the activity's join-family view, so the view it is attached
 * to acts like that one.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.ActionDetailActivity;

/**
 * Forwards clicks to another view.
 */
public class ClickForwarder implements View.OnClickListener {

    final ActionDetailActivity activity;

    public ClickForwarder(final ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // performClick runs that view's own click listener and also plays its click sound and
        // sends its accessibility event.
        ActionDetailActivity.getRelJoinFamily(activity).performClick();
    }
}
