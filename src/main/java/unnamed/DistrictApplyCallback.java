/*
 * An Rx callback that takes the district response and forwards its data string to the app's
 * district loader.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;

import rx.functions.Action1;

/**
 * Passes the response data to the app's district loader.
 */
public class DistrictApplyCallback implements Action1 {

    final EtvKidsApp app;

    public DistrictApplyCallback(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public void call(final Object o) {
        // The raw Action1 hands over an Object, so it is cast here, and a value of any other type
        // throws ClassCastException.
        applyDistricts((ResponseResult) o);
    }

    // Parses responses...
    public void applyDistricts(final ResponseResult result) {
        // Hands the raw data string to loadDistricts, which does the parsing; result must not be
        // null here.
        EtvKidsApp.loadDistricts(app, result.data);
    }
}
