/*
 * Click handler for a dialog button that only dismisses the dialog and leaves the favorites list
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.MyLoveListActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    final MyLoveListActivity activity;
    
    public DialogDismissListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
