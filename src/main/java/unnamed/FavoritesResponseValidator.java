/*
 * Rx filter for the favorites response that returns true only for a JSON object that is non-null
 * and passes Tools.isNotEmpty.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.util.Tools;

import org.json.JSONObject;

import rx.functions.Func1;

public class FavoritesResponseValidator implements Func1
{
    final MyLoveListActivity activity;
    
    public FavoritesResponseValidator(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public Object call(Object o) {
        return this.isValidResponse((JSONObject)o);
    }
    
    public Boolean isValidResponse(JSONObject response) {
        return response != null && Tools.isNotEmpty(response);
    }
}
