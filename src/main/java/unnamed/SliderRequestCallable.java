/*
 * Provides, as an RxJava Func0, a GET to the home slider endpoint and returns the ResponseResult
 * from HttpUtils.startRequest. The request always carries the key and adds the user's mobile
 * number when someone is signed in.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

import rx.functions.Func0;

public class SliderRequestCallable implements Func0 {
    final TabMainFragment fragment;
    public SliderRequestCallable(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object call() {
        return fetchSliderData();
    }

    public ResponseResult fetchSliderData() {
        final LeUser currentUser = EtvKidsApp.getInstance().getCurrentUser();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "YOUR_API_KEY");
        // Without a current user the request still goes out, carrying only the key.
        if (currentUser != null)
            params.put("mobile", currentUser.mobile);
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/operation/get_home_slider",
                params, "GET");
    }

}
