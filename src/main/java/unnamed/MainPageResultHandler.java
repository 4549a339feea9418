/*
 * RxJava action that turns the index JSON into a MainPageResult stored on TabMainFragment. It then
 * copies that result's activity list into the fragment's activity details.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.model.MainPageResult;
import com.galdedex.kids.parse.JsonSerializer;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.functions.Action1;

public class MainPageResultHandler implements Action1 {
    final TabMainFragment fragment;
    public MainPageResultHandler(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void call(Object result) {
        parseMainPage((JSONObject)result);
    }
    public void parseMainPage(final JSONObject obj) {
        // The object is passed back through toString because the serializer works from a string,
        // so obj must not be null.
        TabMainFragment.setMainPage(fragment, JsonSerializer.getInstance().deserialize(obj.toString(),
        		MainPageResult.class));
        // Must follow setMainPage, since it reads the page that was just stored.
        TabMainFragment.setActivityDetails(fragment, (ArrayList) TabMainFragment.getMainPage(fragment).activity);
    }

}
