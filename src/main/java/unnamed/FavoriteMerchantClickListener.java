package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.model.FavoriteItem;

public class FavoriteMerchantClickListener implements AdapterView.OnItemClickListener
{
    final MyLoveListActivity activity;
    
    public FavoriteMerchantClickListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long n2) {
        final Intent intent = new Intent();
        intent.putExtra("id", new StringBuilder(String.valueOf(((FavoriteItem)MyLoveListActivity.getItems(this.activity).get(n)).merchant.id)).toString());
        intent.setClass(this.activity, MerchantDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
