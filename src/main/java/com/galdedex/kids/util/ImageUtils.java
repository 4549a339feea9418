/*
 * Decodes images from content or file URIs with power-of-two downsampling, and scales and
 * centre-crops bitmaps to an exact size.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.InputStream;

/**
 * 图片读取与缩放
 */
public class ImageUtils {

	/** 读入图片时长边的上限(像素) */
	private static final int MAX_SIDE = 1024;

	/**
	 * 从 file:// 或 content:// 地址读入图片(过大时按比例缩小), 读不出时返回 null
	 */
	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			// The stream is opened twice because the bounds pass consumes it. The second pass
			// decodes with the computed sample size.
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();

			int sampleSize = 1;
			// For example, a 4000x3000 image gives 4000/2 = 2000, still over 1024, then 4000/4 =
			// 1000, so it decodes at sample size 4 to 1000x750.
			while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
				sampleSize *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as an unreadable URI, is reported as null.
			return null;
		}
	}

	/**
	 * 等比缩放到正好盖住 width x height, 再从中间裁出 width x height
	 * @param filter 缩放时是否做平滑处理
	 */
	public static Bitmap scaleCropToFit(Bitmap source, int width, int height, boolean filter) {
		int srcWidth = source.getWidth();
		int srcHeight = source.getHeight();
		// The larger ratio makes the scaled image cover both target sides. The crop is the source
		// region that maps onto the target.
		float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
		// For example, 400x300 to 100x100: scale = max(0.25, 0.333) = 0.333, the crop is 300x300
		// at x=50, y=0, and it is then scaled by 1/3.
		int cropWidth = Math.min(srcWidth, Math.round(width / scale));
		int cropHeight = Math.min(srcHeight, Math.round(height / scale));
		int x = (srcWidth - cropWidth) / 2;
		int y = (srcHeight - cropHeight) / 2;
		Matrix matrix = new Matrix();
		// Scaling from the rounded crop size, instead of reusing scale, brings the output to width
		// x height.
		matrix.postScale((float) width / cropWidth, (float) height / cropHeight);
		return Bitmap.createBitmap(source, x, y, cropWidth, cropHeight, matrix, filter);
	}
}
