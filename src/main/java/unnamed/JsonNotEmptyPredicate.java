/*
 * RxJava filter test that lets a JSONObject through only when it is non-null and Tools.isNotEmpty
 * accepts it. The answer comes back as a boxed Boolean.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.util.Tools;

import org.json.JSONObject;

import rx.functions.Func1;

public class JsonNotEmptyPredicate implements Func1 {
    final TabMainFragment fragment;
    public JsonNotEmptyPredicate(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object call(final Object result) {
        return isNotEmpty((JSONObject)result);
    }

    public Boolean isNotEmpty(final JSONObject result) {
        // The null check runs first, so Tools.isNotEmpty is never given null.
        return (result != null && Tools.isNotEmpty(result)) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

}
