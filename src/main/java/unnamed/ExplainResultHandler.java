/*
 * Handles the explain reply. It stores the reply data in the activity for later rendering and,
 * when the code is 2, opens login on the UI thread.
 */
package unnamed;

import com.galdedex.kids.activity.EtvExplainActivity;
import com.galdedex.kids.util.ResponseResult;

import rx.functions.Action1;

/**
 * 网络请求结果的回调
 */
public class ExplainResultHandler implements Action1 {

	final EtvExplainActivity activity;

	public ExplainResultHandler(final EtvExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object o) {
		handleResult((ResponseResult) o);
	}

	public void handleResult(ResponseResult result)

	{
		// The data is stored on every reply, including one with code 2.
		activity.setUrl(result.data);
		if (result.code == 2) {
			activity.runOnUiThread(new ExplainLoginRunnable(this));
		}
	}
}
