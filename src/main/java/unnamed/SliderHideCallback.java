package unnamed;

import android.view.View;

import com.galdedex.kids.fragment.TabMainFragment;

public class SliderHideCallback implements HideCallback {
    final TabMainFragment fragment;

    public SliderHideCallback(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hide() {
        // Hides the hint view only when it is visible, setting it to gone.
        if (TabMainFragment.getHintView(this.fragment).getVisibility() == View.VISIBLE)
            TabMainFragment.getHintView(this.fragment).setVisibility(View.GONE);
    }
}
