/*
 * RxJava mapper that sets app.categoriesLoaded and maps a ResponseResult to whether it is non-null
 * and non-empty.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import rx.functions.Func1;

/**
 * Marks categories as loaded and checks that the result is not empty.
 */
public class NonEmptyResultMapper implements Func1 {

    final EtvKidsApp app;

    public NonEmptyResultMapper(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call(final Object o) {
        return markLoadedAndCheck((ResponseResult) o);
    }

    // Performs verification.
    public Boolean markLoadedAndCheck(final ResponseResult result) {
        // The flag is set before the check, so it becomes true even for a null or empty result.
        app.categoriesLoaded = true;
        return result != null && Tools.isNotEmpty(result) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
