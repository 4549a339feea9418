/*
 * Delayed step after a free join succeeds. It closes the loading dialog shown by
 * JoinFreeActionTask and opens OrderDetailsActionActivity with freeAction set to true, adding
 * order_no only when order info exists. It then finishes the order screen, which it reaches
 * through JoinFreeActionTask and SubmitOrderTask.
 */
package unnamed;

import android.content.Intent;

import com.galdedex.kids.activity.OrderDetailsActionActivity;
import com.galdedex.kids.activity.SubmitOrderActionActivity;

class OpenOrderDetailsRunnable
implements Runnable {
   final JoinFreeActionTask owner;

   OpenOrderDetailsRunnable(JoinFreeActionTask freeActionTask) {
      this.owner = freeActionTask;
   }

   public void run() {
      this.owner.owner.activity.dismissLoadingDialog();
      Intent intent = new Intent();
      intent.putExtra("freeAction", true);
      if(SubmitOrderActionActivity.getOrderInfo(this.owner.owner.activity) != null) {
         intent.putExtra("order_no", SubmitOrderActionActivity.getOrderInfo(this.owner.owner.activity).order_no);
      }

      intent.setClass(this.owner.owner.activity, OrderDetailsActionActivity.class);
      this.owner.owner.activity.startActivity(intent);
      this.owner.owner.activity.finish();
   }
}
