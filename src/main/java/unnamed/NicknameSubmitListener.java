/*
 * Cleans the entered nickname and validates it. If it is non-empty, plays the enter animation and
 * attaches a SubmitAnimationListener that receives the nickname; if it is empty, shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galdedex.kids.activity.AlterParentNickNameActivity;
import com.galdedex.kids.util.Tools;

/**
 * Listener for nickname submitting.
 */
public class NicknameSubmitListener implements View.OnClickListener {
    final AlterParentNickNameActivity activity;

    public NicknameSubmitListener(final AlterParentNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Line breaks are removed and surrounding whitespace trimmed before validation, so the
        // value that is checked is the value passed on.
        final String nickname = AlterParentNickNameActivity.getParentNickEditText(activity).getText().toString()
                .replace("\n", "")
                .replace("\r", "")
                .replace("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g", "")
                .trim();
        // A failed format check returns here without a toast of its own.
        if (!AlterParentNickNameActivity.getInfoMatcher(activity).ifMatchNameFormat(nickname)) {
            return;
        }
        if (Tools.isNotEmpty(nickname)) {
            // The listener is set on the shared activity.enterAnimation, so it replaces any
            // listener left from an earlier tap.
            view.startAnimation(activity.enterAnimation);
            activity.enterAnimation.setAnimationListener(new SubmitAnimationListener(this, nickname));
        } else {
            Toast.makeText(activity.getApplicationContext(), "昵称不能为空!", Toast.LENGTH_SHORT).show();
        }
    }
}
