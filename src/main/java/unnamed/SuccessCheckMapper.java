/*
 * RxJava mapper that yields true only when Tools.isNotEmpty accepts the ResponseResult and
 * isSuccess is true; it changes no app state.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import rx.functions.Func1;

/**
 * Checks that the result is not empty and successful.
 */
public class SuccessCheckMapper implements Func1 {

    final EtvKidsApp app;

    public SuccessCheckMapper(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public Object call(final Object o) {
        return isSuccessful((ResponseResult) o);
    }

    // Performs verification.
    public Boolean isSuccessful(final ResponseResult result) {
        // The && short-circuits, so isSuccess is never called on a result that Tools.isNotEmpty
        // rejects.
        return Tools.isNotEmpty(result) && result.isSuccess() ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
