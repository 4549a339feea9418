package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

/**
 * A callable object, that fetches data from /api/1.0/merchant/category.
 */
public class CategoryRequest implements ValueProducer {

    final EtvKidsApp app;

    public CategoryRequest(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call() {
        return requestCategories();
    }

    public ResponseResult requestCategories() {
        final HashMap<String, Object> parameters = new HashMap<>();
        // Every request carries the key parameter.
        parameters.put("key", "YOUR_API_KEY");

        // Same base and shape as the district request: an object keyed by category name.
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant/category", parameters, "GET");
    }
}
