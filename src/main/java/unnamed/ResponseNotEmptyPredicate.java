/*
 * RxJava filter test that lets a ResponseResult through only when it is non-null and
 * Tools.isNotEmpty accepts it. The answer comes back as a boxed Boolean.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import rx.functions.Func1;

public class ResponseNotEmptyPredicate implements Func1 {
    final TabMainFragment fragment;
    public ResponseNotEmptyPredicate(final TabMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object call(final Object result) {
        return isValidResult((ResponseResult)result);
    }

    public Boolean isValidResult(final ResponseResult result) {
        // The null check runs first, so Tools.isNotEmpty is never given null.
        return (result != null && Tools.isNotEmpty(result)) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

}
