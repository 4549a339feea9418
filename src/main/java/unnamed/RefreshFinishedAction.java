/*
 * An rx Action0 whose only job is to signal the main tab fragment with a handler message. What the
 * fragment does on that message is decided in the fragment's handler.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;

import rx.functions.Action0;

public class RefreshFinishedAction implements Action0 {
    final TabMainFragment fragment;
    public RefreshFinishedAction(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void call() {
        // Nothing is sent while the fragment has no handler; otherwise an empty message with what
        // = 3 is posted.
        if (TabMainFragment.getHandler(fragment) != null)
            TabMainFragment.getHandler(fragment).sendEmptyMessage(3);
    }

}
