/*
 * Sends the delete request for the checked favorites and updates the list from the response.
 * doInBackground issues an HTTP DELETE with the user's sno and the joined ids in the URL path.
 * onReceiveData closes the loading dialog, then takes one of two paths. It either opens the login
 * screen, or removes the deleted items from the adapter and switches the empty-state view on or
 * off.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class DeleteFavoritesTask implements IAsyncTask
{
    final DeleteConfirmListener parent;
    /**
     * The FavoriteItem objects that were checked; after a successful response each is removed from
     * the adapter.
     */
    private final List items;
    private final String ids;
    
    DeleteFavoritesTask(DeleteConfirmListener parent, final List items, final String ids) {
        super();
        this.parent = parent;
        this.items = items;
        this.ids = ids;
    }
    
    @Override
    public ResponseResult doInBackground(Activity activity) {
        // The user may not be loaded on the activity yet, so it is restored through
        // Tools.restoreLeUser before its sno is read just below.
        if (MyLoveListActivity.getUser(this.parent.activity) == null) {
            MyLoveListActivity.setUser(this.parent.activity, Tools.restoreLeUser());
        }
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", MyLoveListActivity.getUser(this.parent.activity).sno);
        params.put("key", "");
        // The ids go in the path, so deleting items 4 and 9 targets .../member/favorite/4,9.
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/favorite/" + this.ids, params, "DELETE");
    }
    
    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        this.parent.activity.dismissLoadingDialog();
        // A result code of 2 opens the login screen and skips every list update below.
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second login screen from launching when one is already
        // on top.
        if (responseResult.code == 2) {
            final Intent intent = new Intent(this.parent.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.parent.activity.startActivity(intent);
            return;
        }
        if (responseResult.isSuccess() && this.items != null) {
            final Iterator<FavoriteItem> iterator = (Iterator<FavoriteItem>)this.items.iterator();
            while (iterator.hasNext()) {
                MyLoveListActivity.getAdapter(this.parent.activity).removeItem(iterator.next());
            }
            MyLoveListActivity.getAdapter(this.parent.activity).notifyDataSetChanged();
        }
        // Any message text in the response is shown as a toast, whether or not the delete
        // succeeded.
        if (Tools.isNotNullStr(responseResult.data)) {
            Toast.makeText(this.parent.activity, responseResult.data, Toast.LENGTH_SHORT).show();
        }
        // When no items remain, the empty layout with its hint icon is shown and the action button
        // is hidden; otherwise the empty layout is hidden.
        if (MyLoveListActivity.getAdapter(this.parent.activity).getCount() == 0) {
            MyLoveListActivity.getEmptyLayout(this.parent.activity).setVisibility(View.VISIBLE);
            MyLoveListActivity.getActionButton(this.parent.activity).setVisibility(View.GONE);
            MyLoveListActivity.getEmptyIcon(this.parent.activity).setBackgroundResource(R.drawable.favor_hint);
            return;
        }
        MyLoveListActivity.getEmptyLayout(this.parent.activity).setVisibility(View.GONE);
    }
}
