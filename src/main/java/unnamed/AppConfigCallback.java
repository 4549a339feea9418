/*
 * Reads the app configuration JSON in result.data and copies its service phone string, ad image
 * list and ad link list onto the shared EtvKidsApp, then sets app.ready. call receives the raw
 * RxJava value, casts it to ResponseResult and passes it to parseResponse.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Parses a JSON response and stores its values on the app.
 */
public class AppConfigCallback implements Action1 {

    final EtvKidsApp app;

    public AppConfigCallback(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public void call(final Object o) {
        parseResponse((ResponseResult) o);
    }

    // Parses responses...
    public void parseResponse(final ResponseResult result) {
        try {
            JSONObject bigJSONObject = new JSONObject(result.data);
            // When a key is missing, its step is skipped and the app keeps its existing value.
            if (bigJSONObject != null && bigJSONObject.has("客服电话")) {
                app.servicePhones = bigJSONObject.getString("客服电话");
            }
            //广告图片数据初始化
            if (bigJSONObject != null && bigJSONObject.has("ads")) {
                // Each array has its own catch, so a bad ads value does not stop adslink parsing
                // or the ready flag.
                try {
                    JSONArray array = bigJSONObject.getJSONArray("ads");
                    if (array != null) {
                        for (int j = 0; j < array.length(); j++) {
                            // Entries are appended without clearing the list, so a second call
                            // adds the same URLs again.
                            app.adImageUrls.add(array.optString(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //广告链接数据初始化
            if (bigJSONObject != null && bigJSONObject.has("adslink")) {
                try {
                    JSONArray array = bigJSONObject.getJSONArray("adslink");
                    if (array != null) {
                        for (int j = 0; j < array.length(); j++) {
                            app.adLinks.add(array.optString(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // ready is set both here and when result.data is not valid JSON, so anything waiting
            // on it proceeds either way.
            app.ready = true;
        } catch (JSONException e) {
            app.ready = true;
            e.printStackTrace();
        }
    }
}
