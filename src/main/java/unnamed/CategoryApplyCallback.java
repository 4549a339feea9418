/*
 * An Rx Action1 that takes the emitted item as a ResponseResult and passes its raw data string to
 * EtvKidsApp.loadCategories for the held app.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;

import rx.functions.Action1;

/**
 * Passes the response data to the app's category loader.
 */
public class CategoryApplyCallback implements Action1 {

    final EtvKidsApp app;

    public CategoryApplyCallback(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public void call(final Object o) {
        // Any emitted item that is not a ResponseResult fails this cast.
        applyCategories((ResponseResult) o);
    }

    // Parses responses...
    public void applyCategories(final ResponseResult result) {
        // Passes the raw data string unchanged; parsing is left to loadCategories.
        EtvKidsApp.loadCategories(app, result.data);
    }
}
