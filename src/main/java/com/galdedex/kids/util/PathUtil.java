/*
 * Builds the parent avatar path inside the internal files directory and creates the avatar folder
 * on first use; the image file itself is not created here.
 */
package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;

/**
 * 本地文件的保存路径
 */
public class PathUtil {

	/**
	 * 家长头像图片的保存路径(应用私有目录下)
	 */
	public static String getElderAvatarPath(Context context) {
		File dir = new File(context.getFilesDir(), "avatar");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, "elder_avatar.png").getAbsolutePath();
	}
}
