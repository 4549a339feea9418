package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;

public class UpdateHomeViewsAction implements VoidAction {
    final TabMainFragment fragment;
    public UpdateHomeViewsAction(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void call() {
        // Views may only be touched on the UI thread, so the update is posted there.
        fragment.getActivity().runOnUiThread(new HomeViewsUpdater(this));
    }

}
