/*
 * RxJava Func0 that runs the district request and returns its ResponseResult as the emitted value;
 * call only delegates to requestDistricts.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

import rx.functions.Func0;

/**
 * A callable object, that fetches data from /api/1.0/merchant/district.
 */
public class DistrictRequest implements Func0 {

    final EtvKidsApp app;

    public DistrictRequest(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call() {
        return requestDistricts();
    }

    public ResponseResult requestDistricts() {
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("key", "YOUR_API_KEY");

        // Uses HttpUtils.HOST_API as the base URL, with GET and only the key parameter.
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant/district", parameters, "GET");
    }
}
