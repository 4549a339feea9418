package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import rx.functions.Func1;

/**
 * Marks the app ready and checks that the result is not empty and successful.
 */
public class SuccessFlagMapper implements Func1 {

    final EtvKidsApp app;

    public SuccessFlagMapper(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call(final Object o) {
        return markReadyAndCheck((ResponseResult)o);
    }

    // Performs verification.
    public Boolean markReadyAndCheck(final ResponseResult result) {
        // ready is set before the check, so it becomes true whether or not the result is usable.
        app.ready = true;
        return Tools.isNotEmpty(result) && result.isSuccess() ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
