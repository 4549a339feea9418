/*
 * Loads bitmaps for ImageViews through three tiers: a process-wide LruCache, the file path the
 * AbstractFileCache gives for the URL, then an HTTP download written to that file. DisplayImage
 * records the requested URL per view and serves memory hits at once. Otherwise it runs loadBitmap
 * on a shared three-thread pool, caches the result and posts it to the main thread, where it is
 * applied only if the view still maps to that URL. The memory cache and pool are static and shared
 * by all instances; the view map and file cache belong to one loader.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片到 ImageView: 先查内存缓存, 再查文件缓存(FileCache), 最后下载并存入两级缓存。
 * 列表里的 ImageView 会被复用, 图片只显示到仍在等这个地址的 ImageView 上。
 */
public class ImageLoader {

	/** 解码时长边的上限(像素) */
	private static final int MAX_SIDE = 512;

	/**
	 * Capacity is in bytes, because sizeOf returns each bitmap's byte count. One eighth of a 256
	 * MB heap limit allows 32 MB.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final AbstractFileCache fileCache;
	/**
	 * Weak keys keep an entry from holding a discarded ImageView alive.
	 */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	public void DisplayImage(final String url, final ImageView imageView, final boolean isLoadOnlyFromCache) {
		// An empty URL returns without touching the view or its entry, so the view keeps what it
		// showed.
		if (url == null || url.length() == 0) {
			return;
		}
		// The URL is recorded before the lookup, so a newer request for the same view supersedes
		// any pending load.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = loadBitmap(url);
				// A failed load caches nothing and leaves the view unchanged, so the next request
				// tries again.
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A reused view now mapped to another URL skips this older result.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap loadBitmap(String url) {
		File file = new File(fileCache.getSavePath(url));
		// A file from an earlier download is decoded without any network call.
		Bitmap bitmap = decodeFile(file);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			// The download streams straight into the cache file. On any exception that file is
			// deleted, so a partial download is not decoded next time.
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return decodeFile(file);
		} catch (Exception e) {
			EtvKidsLog.e("ImageLoader", url + " : " + e);
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private Bitmap decodeFile(File file) {
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		int sampleSize = 1;
		// Doubles the sample size until the long side fits. For a 2000 px side, 2000/2 = 1000 is
		// still too big and 2000/4 = 500 fits, so the size is 4. A failed bounds decode leaves -1
		// sizes, and the size stays 1.
		while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
