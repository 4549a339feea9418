/*
 * Opens MerchantDetailActivity for a tapped merchant row, passing that merchant's id as the "id"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.fragment.TabJingCaiFragment;

public class MerchantItemClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    public MerchantItemClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The row position indexes the fragment's ticket detail list directly, so that list must
        // hold rows in the same order as the adapter.
        intent.putExtra("id", TabJingCaiFragment.getTicketDetails(this.fragment).get(position).id);
        intent.setClass(this.fragment.getActivity(), MerchantDetailActivity.class);
        this.fragment.startActivity(intent);
    }
}
