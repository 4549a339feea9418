/*
 * Opens EnterPhoneNumActivity for a result with request code 106 and plays a push-left slide
 * transition; the order screen's result handler must check for 106 to receive the entered number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.EnterPhoneNumActivity;
import com.galdedex.kids.activity.SubmitOrderActionActivity;

public class OpenPhoneInputClickListener
implements View.OnClickListener {
   final SubmitOrderActionActivity activity;

   public OpenPhoneInputClickListener(SubmitOrderActionActivity submitOrderActionActivity) {
      this.activity = submitOrderActionActivity;
   }

   public void onClick(View view) {
      this.activity.startActivityForResult(new Intent(this.activity, EnterPhoneNumActivity.class), 106);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
   }
}
