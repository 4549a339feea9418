package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.util.Tools;

import org.json.JSONObject;

public class FavoritesResponseValidator implements ResultFunction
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
