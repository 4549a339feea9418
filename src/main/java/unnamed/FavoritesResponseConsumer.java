/*
 * Rx step that deserializes the fetched favorites JSON into a LeFavoriteItemWrapper and stores it
 * on the activity, where the UI refresh later reads it. The input is cast to JSONObject, so any
 * other type reaching call throws.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.model.LeFavoriteItemWrapper;
import com.galdedex.kids.parse.JsonSerializer;

import org.json.JSONObject;

import rx.functions.Action1;

public class FavoritesResponseConsumer implements Action1
{
    final MyLoveListActivity activity;
    
    public FavoritesResponseConsumer(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void call(Object o) {
        this.applyFavorites((JSONObject)o);
    }
    
    public void applyFavorites(JSONObject favorites) {
        MyLoveListActivity.setFavoriteWrapper(this.activity, JsonSerializer.getInstance().deserialize(favorites.toString(), LeFavoriteItemWrapper.class));
    }
}
