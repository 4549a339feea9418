/*
 * RxJava Func0 whose call runs the settings GET and returns its ResponseResult as the emitted
 * value.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

import rx.functions.Func0;

/**
 * A callable object, that fetches data from /api/1.0/settings.
 */
public class SettingsRequest implements Func0 {

    final EtvKidsApp app;

    public SettingsRequest(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call() {
        return requestSettings();
    }

    public ResponseResult requestSettings() {
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("key", "YOUR_API_KEY");

        // The base URL is HttpUtils.API_URL, not the HOST_API used by the other requests; only the
        // key parameter is sent.
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/settings", parameters, "GET");
    }
}
