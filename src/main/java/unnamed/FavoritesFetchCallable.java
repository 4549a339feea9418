/*
 * Rx source that loads one page of the user's favorites as a JSON object; call just delegates to
 * fetchFavorites, which sends a GET.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.util.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

import rx.functions.Func0;

public class FavoritesFetchCallable implements Func0
{
    final MyLoveListActivity activity;
    
    public FavoritesFetchCallable(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public Object call() {
        return this.fetchFavorites();
    }
    
    public JSONObject fetchFavorites() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike the delete task, this does not restore the user first, so getUser must already be
        // non-null.
        params.put("sno", MyLoveListActivity.getUser(this.activity).sno);
        // The page counter kept by the refresh listeners is sent as text, for example "1" after a
        // pull-down refresh.
        params.put("page", String.valueOf(MyLoveListActivity.getPageNumber(this.activity)));
        
        params.put("key","");
        return HttpUtils.startRequestForJson(HttpUtils.API_URL + "/api/1.0/member/favorite", params, "GET");
    }
}
