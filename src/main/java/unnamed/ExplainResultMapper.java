/*
 * Maps a reply to a Boolean: true only for a non-null response that Tools.isNotEmpty accepts, and
 * false otherwise, so null gives false.
 */
package unnamed;

import com.galdedex.kids.activity.EtvExplainActivity;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import rx.functions.Func1;

public class ExplainResultMapper implements Func1 {
	final EtvExplainActivity activity;

	public ExplainResultMapper(final EtvExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object call(Object o) {
		return checkResult((ResponseResult) o);
	}

	public Boolean checkResult(ResponseResult response) {
		// The null test runs first, so isNotEmpty never receives null.
		if (response != null && Tools.isNotEmpty(response)) {
			return true;
		}
		return false;
	}

}
