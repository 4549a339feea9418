/*
 * Welcome page click handler that starts SplashActivity with the int extra comefromwelcomepage set
 * to 1. The current activity is not finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.fragment.WelcomePageFragment;

public class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomePageFragment fragment;
    public WelcomeSkipClickListener(final WelcomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SplashActivity.class);
        intent.putExtra("comefromwelcomepage", 1);
        fragment.startActivity(intent);
    }

}
