package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;

import rx.functions.Action1;

/**
 * Passes the response data to the app's category loader.
 */
public class DataApplyCallback implements Action1 {

    final EtvKidsApp app;

    public DataApplyCallback(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public void call(final Object o) {
        applyData((ResponseResult) o);
    }

    // Parses responses...
    public void applyData(final ResponseResult result) {
        // Passes the raw data string unchanged; parsing is left to loadCategories.
        EtvKidsApp.loadCategories(app, result.data);
    }
}
