/*
 * When the logout ripple animation completes, builds a confirmation dialog with a message, a
 * negative button and a positive button. CancelClickListener handles the negative button and
 * LogoutConfirmListener the positive one. Both receive this listener so they can reach its
 * fragment.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMineFragment;
import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.galdedex.kids.widget.CustomCommonDialog.Builder;

public class LogoutClickListener implements OnRippleCompleteListener {
    final TabMineFragment fragment;
    public LogoutClickListener(final TabMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        Builder builder = new Builder(fragment.getActivity())
                .setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u5f53\u524d\u8d26\u53f7\uff1f")
                .setNegativeButton("\u53d6\u6d88",
                        new CancelClickListener(LogoutClickListener.this))
                .setPositiveButton("\u786e\u5b9a",
                        new LogoutConfirmListener(LogoutClickListener.this));
        // The dialog is shown only while the host activity is not finishing, so no window is
        // opened for an activity that is closing.
        if (!fragment.getActivity().isFinishing())
            builder.create().show();
    }

}
