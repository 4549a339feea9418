/*
 * call runs a blocking GET with only the key parameter and returns the ResponseResult as a plain
 * Object. The app passed in is not kept.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.HttpUtils;

import java.util.HashMap;

import rx.functions.Func0;

/**
 * A callable object, that fetches data from /api/1.0/merchant/category.
 */
public class CategoryRequest implements Func0 {

    public CategoryRequest(final EtvKidsApp app) {
    }

    @Override
    public Object call() {
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("key", "YOUR_API_KEY");
        // Uses HOST_API as its base URL.
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant/category", parameters, "GET");
    }
}
