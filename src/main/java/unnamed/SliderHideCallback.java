package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;

public class SliderHideCallback implements HideCallback {
    final TabMainFragment fragment;

    public SliderHideCallback(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hide() {
        // Hides the hint view only when it is visible (0), setting it to gone (8).
        if (TabMainFragment.getHintView(this.fragment).getVisibility() == 0)
            TabMainFragment.getHintView(this.fragment).setVisibility(8);
    }
}
