/*
 * Positive-button handler of the logout dialog: it closes the dialog, then calls
 * TabMineFragment.invokeLogout on the fragment held by the LogoutClickListener that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.fragment.TabMineFragment;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener listener;
    LogoutConfirmListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TabMineFragment.invokeLogout(listener.fragment);
    }
}
