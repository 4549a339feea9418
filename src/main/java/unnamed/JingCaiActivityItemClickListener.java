/*
 * Opens the detail screen for the activity tapped in the JingCai tab's list, passes its id, and
 * starts the screen from the fragment, not from its host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.fragment.TabJingCaiFragment;

public class JingCaiActivityItemClickListener implements AdapterView.OnItemClickListener {
   final TabJingCaiFragment fragment;

   public JingCaiActivityItemClickListener(TabJingCaiFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent();
      // The position indexes the fragment's activity list directly. Items must be EActivityDetail,
      // and the id goes to the detail screen as "id".
      intent.putExtra("id", TabJingCaiFragment.getActionItems(this.fragment).get(position).id);
      // getActivity() returns null when the fragment is detached, so the tap must arrive while the
      // fragment is attached.
      intent.setClass(this.fragment.getActivity(), ActionDetailActivity.class);
      this.fragment.startActivity(intent);
   }
}
