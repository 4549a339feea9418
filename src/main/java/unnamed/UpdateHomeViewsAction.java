/*
 * RxJava action that hands the home view update to HomeViewsUpdater on the UI thread.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;

import rx.functions.Action0;

public class UpdateHomeViewsAction implements Action0 {
    final TabMainFragment fragment;
    public UpdateHomeViewsAction(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void call() {
        // getActivity must be non-null, so the fragment has to be attached when this runs.
        fragment.getActivity().runOnUiThread(new HomeViewsUpdater(this));
    }

}
