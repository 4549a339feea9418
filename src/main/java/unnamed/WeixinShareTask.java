/*
 * Works in two phases. The background phase downloads and decodes the picture at the given URL,
 * scales it to a square thumbnail and stores the compressed bytes on the message it was given. The
 * UI-thread phase then builds the WeChat request, sends it through the panel's API handle and
 * finishes the panel. A download or decode failure is only printed, and the share still goes out
 * without thumbData.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galdedex.kids.activity.SharePopupWindow;
import com.galdedex.kids.util.Tools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.InputStream;
import java.net.URL;

/**
 * Shares the prepared web page message to WeChat: fetches the share picture as the message's
 * thumbnail, then hands the message to WeChat for a friend (flag 0) or for Moments (flag 1) and
 * closes the share panel.
 */
public class WeixinShareTask extends AsyncTask<String, Void, Void> {
	/** Side of the thumbnail in pixels; WeChat refuses thumbnails over 32 KB. */
	private static final int THUMB_SIZE = 100;

	final SharePopupWindow activity;
	private final WXMediaMessage message;
	private final int flag;

	public WeixinShareTask(SharePopupWindow activity, WXMediaMessage message, int flag) {
		this.activity = activity;
		this.message = message;
		this.flag = flag;
	}

	@Override
	protected Void doInBackground(String... picUrl) {
		// Without a picture the page is shared without a thumbnail.
		if (Tools.isNotEmpty(picUrl[0])) {
			try {
				InputStream in = new URL(picUrl[0]).openStream();
				Bitmap picture = BitmapFactory.decodeStream(in);
				in.close();
				if (picture != null) {
					// createScaledBitmap stretches the picture to 100x100 whatever its aspect
					// ratio, so a 400x200 picture is squashed rather than cropped.
					message.thumbData = SharePopupWindow.compressBitmap(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = SharePopupWindow.appendTimestamp(activity, "webpage");
		req.message = message;
		// Only flag 0 picks a chat with a friend; any other value, such as 1 or 2, posts to
		// Moments.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		SharePopupWindow.getWxApi(activity).sendReq(req);
		activity.finish();
	}
}
