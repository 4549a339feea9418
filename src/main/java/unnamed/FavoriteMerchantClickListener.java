/*
 * Opens the merchant detail screen for a tapped favorite, passing the merchant id as a string
 * extra named "id". The tapped position indexes straight into the activity's item list, so that
 * list must line up with what the adapter shows.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MyLoveListActivity;

public class FavoriteMerchantClickListener implements AdapterView.OnItemClickListener
{
    final MyLoveListActivity activity;
    
    public FavoriteMerchantClickListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(MyLoveListActivity.getItems(this.activity).get(position).merchant.id));
        intent.setClass(this.activity, MerchantDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
