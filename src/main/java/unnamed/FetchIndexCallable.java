/*
 * Provides, as an RxJava Func0, a GET to the index endpoint carrying only the key parameter, and
 * returns the JSONObject from HttpUtils.startRequestForJson. JsonNotEmptyPredicate and
 * MainPageResultHandler take values of that type for TabMainFragment.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.util.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

import rx.functions.Func0;

public class FetchIndexCallable implements Func0 {
    final TabMainFragment fragment;
    public FetchIndexCallable(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object call() {
        return fetchIndex();
    }

    /**
     * Sends a GET to the index endpoint and returns whatever startRequestForJson gives back.
     */
    public JSONObject fetchIndex() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequestForJson(HttpUtils.API_URL + "/api/1.0/index", params,
                "GET");
    }

}
