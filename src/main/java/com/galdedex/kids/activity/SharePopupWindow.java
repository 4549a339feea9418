/*
 * Full-screen share popup activity. It reads the share data from its launch intent and builds a
 * target URL. It then sends a web-page share to WeChat friends, WeChat moments or QQ, depending on
 * which icon is tapped. Touches that no child view consumes finish the activity. The WeChat path
 * hands the message and image URL to WeixinShareTask, and compressBitmap is a public helper that
 * turns a bitmap into JPEG bytes.
 */
package com.galdedex.kids.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdedex.kids.R;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.Tools;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.droidparts.annotation.inject.InjectView;

import unnamed.LayoutClickListener;
import unnamed.QqShareListener;
import unnamed.TencentApi;
import unnamed.WeixinShareTask;

/**
 * 
 * 自定义的弹出框类
 * 
 */
public class SharePopupWindow extends BaseActivity implements View.OnClickListener {
	@InjectView(id = R.id.wx, click = true)
	private ImageView wx;
	@InjectView(id = R.id.pyq, click = true)
	private ImageView pyq;
	@InjectView(id = R.id.qq, click = true)
	private ImageView qq;
	/**
	 * Comes from the "id" extra, defaulting to 0, and is used to build shareUrl.
	 */
	int shareId;

	String name;
	String picUrl;
	String shareTitle;
	String summary;
	String babyName;
	String nickname;
	String shareUrl;
	String shareData;
	private String actionShareId;

	/**
	 * Static, so every instance shares it; each onCreate replaces it with a fresh instance.
	 */
	public static TencentApi tencentApi;
	private IWXAPI wxApi;

	private String merchantShareId;

	private String ticketShareId;

	private String h5ShareId;

	@InjectView(id = R.id.popLayout)
	private LinearLayout layout;

	private String targetUrl;


	public static IWXAPI getWxApi(SharePopupWindow mThis) {
		return mThis.wxApi;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_popup_activity);
		hideTitleBar();
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 创建一个分享对象
		tencentApi = TencentApi.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// Registers with the same app id used to create the API, before any share call can be
		// made.
		wxApi.registerApp("YOUR_WX_APP_ID");

		Intent intent = getIntent();
		if (intent != null) {
			name = intent.getStringExtra("name");
			picUrl = intent.getStringExtra("pic");
			shareId = intent.getIntExtra("id", 0);
			shareData = intent.getStringExtra("share_data");
			actionShareId = intent.getStringExtra("actionshareid");
			// Later non-empty extras override earlier ones, in the order activity, merchant,
			// ticket, then h5. For example, actionshareid "5" with ticketshareid "9" gives the
			// ticket URL with id=9. With none of these extras, targetUrl stays null.
			if(Tools.isNotEmpty(actionShareId)){
				targetUrl = "http://h5.example/share/activity.html?id=" + actionShareId;
			}
			merchantShareId = intent.getStringExtra("merchantshareid");
			if(Tools.isNotEmpty(merchantShareId)){
				targetUrl = "http://h5.example/share/merchant.html?id=" + merchantShareId;
			}
			ticketShareId = intent.getStringExtra("ticketshareid");
			if(Tools.isNotEmpty(ticketShareId)){
				targetUrl = "http://h5.example/share/ticket.html?id=" + ticketShareId;
			}
			h5ShareId = intent.getStringExtra("h5shareid");
			if (Tools.isNotEmpty(h5ShareId)){
				targetUrl = "http://h5.example/";
			}
			summary = intent.getStringExtra("Summary");
			// A 45-character summary keeps its first 30 characters; shorter or empty summaries are
			// left as they are.
			if (Tools.isNotEmpty(summary) && summary.length() > 30) {
				summary = summary.substring(0, 30);
			}
		}

		babyName = EtvConfig.babyname;
		nickname = EtvConfig.nickname;
		// When the "id" extra is absent, shareId is 0, so the URL ends in id=0.
		shareUrl = "http://app.example/h5/share/index.html?id=" + shareId;

		layout.setOnClickListener(new LayoutClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by a child view reach here, so a tap outside the share icons
		// closes the popup.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx:
			// The flag is passed through to WeixinShareTask: 0 picks the friends title and 1 the
			// moments title.
			shareToWeixin(0);
			break;
		case R.id.pyq:
			shareToWeixin(1);
			break;
		case R.id.qq:
			shareToQq();
			break;
		default:
			break;
		}
	}

	private void shareToQq() {
		// 要分享的内容
		final Bundle params = new Bundle();

		// The QQ title is this share's own; shareTitle keeps no target's default.
		String title = "分享给QQ好友";

		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);// 内容
		params.putString("targetUrl", targetUrl);// 点击标题跳转地址
		params.putString("imageUrl", picUrl);// 图片地址

		tencentApi.shareToQq(this, params, new QqShareListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public static String appendTimestamp(SharePopupWindow mThis, String targetId) {
		return mThis.buildTimestampedId(targetId);
	}

	private String buildTimestampedId(String targetId) {
		// Appends the current milliseconds with no separator, so "page" becomes "page" followed by
		// the digits, and null gives the digits alone.
		return targetId == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(targetId).append(System.currentTimeMillis()).toString();
	}

	private void shareToWeixin(int flag) {
		if (!wxApi.isWXAppInstalled()) {
			showAlert("您还未安装微信客户端");
		} else {
			// 初始化一个WXWebpageObject对象
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = targetUrl;
			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			// An empty or null shareTitle falls back to the friends or moments title chosen by
			// flag.
			String title = shareTitle;
			if(Tools.isEmpty(title)){
				if (flag == 0) {
					title = "分享给微信好友";
				} else {
					title = "分享到微信朋友圈";
				}
			}
			msg.title = title;
			msg.description = summary;

			WeixinShareTask shareTask = new WeixinShareTask(this, msg, flag);
			// The image URL goes to the task, which builds and sends the message from msg and
			// flag.
			shareTask.execute(picUrl);
		}
	}

	// 压缩分享内容图片
	public static byte[] compressBitmap(Bitmap bitmap, boolean isrecycle) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 100 keeps full detail and does not shrink the data, and the JPEG format drops
		// any transparency.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] shareContent = null;
		if (isrecycle) {
			// The bitmap is recycled after compression has already filled bos, so the returned
			// bytes are intact; the caller must not use the bitmap afterwards.
			bitmap.recycle();
		}
		shareContent = bos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, so the empty catch loses nothing.
			bos.close();
		} catch (Exception e) {
		}
		return shareContent;
	}

}
