/*
 * Static helpers for the app's file I/O: creating directories, sizing, deleting and checking
 * files, reading and writing text and raw bytes, turning streams into strings and bitmaps, and
 * reading assets. Most methods report results through ERRORCODE rather than exceptions. Failures
 * are caught, printed or logged, and turned into a code, null or an empty value. A second layer
 * keeps a serialized List or Map in one file. It loads the whole collection with accessList or
 * accessMap in LOAD mode, changes it in memory, then rewrites the file in SAVE mode. Each call
 * reopens the file and shares no state between calls.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galdedex.kids.EtvKidsApp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Class used for file read and write operation
 */
public class FileManager {
	public static enum ERRORCODE {
		OK, // Create succeed, or file exists when create
		FILENOTEXIST, // File does not exist, probably when delete
		BADARGUMENTS, // NULL path or other arguments
		/**
		 * Returned when an I/O call throws, when mkdir reports failure, or when a prior load step
		 * did not succeed.
		 */
		ACCESSFAIL
	}

	public static String getSaveFilePath() {
		String filepath;
		if (CommonUtil.hasSDCard()) {
			filepath = CommonUtil.getRootFilePath() + "com.galdedex.kids/files/";
		} else {
			filepath = CommonUtil.getRootFilePath() + "com.galdedex.kids/files";
		}
		return filepath;
	}

	/**
	 * Only the last path component is created: for "/a/b" with no "/a", mkdir returns false and
	 * the result is ACCESSFAIL. A path that already exists, even as a plain file, yields OK.
	 */
	public static ERRORCODE checkCreateDir(String path) {
		ERRORCODE err = ERRORCODE.OK;

		if (path == null) {
			err = ERRORCODE.BADARGUMENTS;
		} else {
			try {
				File dir = new File(path);
				if (dir.exists() == true) {
					err = ERRORCODE.OK;
				} else {
					boolean ret = dir.mkdir();

					if (ret == true) {
						err = ERRORCODE.OK;
					} else {
						err = ERRORCODE.ACCESSFAIL;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				err = ERRORCODE.ACCESSFAIL;
			}
		}

		return err;
	}

	/**
	 * Returns 0 for a null path, a missing path or a directory, so 0 cannot tell an empty file
	 * apart from a missing one.
	 */
	public static long getFileSize(String path) {
		long size = 0;
		if (isFileExist(path) == true) {
			File file = new File(path);
			if (file.isFile()) {
				size = file.length();
			}
		}
		return size;
	}

	public static long getFileSize(String filePath, String fileName) {
		long size = 0;
		if (isFileExist(filePath, fileName) == true) {
			File file = new File(filePath, fileName);
			if (file.isFile()) {
				size = file.length();
			}
		}
		return size;
	}

	/**
	 * Sums the lengths of the direct children only and does not descend. Each name is appended
	 * straight onto dirpath, so dirpath needs a trailing separator: "/x/files/" plus "a.png" gives
	 * "/x/files/a.png".
	 */
	public static long getDirSize(String dirpath) {
		if (!isFileExist(dirpath)) {

			return 0;

		} else {

			File f = new File(dirpath);

			if (!f.isDirectory()) {

				return 0;

			}
		}

		long size = 0;
		File file = new File(dirpath);
		String list[] = file.list();
		for (int i = 0; i < list.length; i++) {

			size = size + new File(dirpath + list[i]).length();

		}
		return size;
	}

	/**
	 * Counts every direct entry, subdirectories included, and returns 0 when the path is missing
	 * or is not a directory.
	 */
	public static long getDirFileLength(String dirpath) {
		if (!isFileExist(dirpath)) {

			return 0;

		} else {

			File f = new File(dirpath);

			if (!f.isDirectory()) {

				return 0;

			}
		}

		File file = new File(dirpath);

		return file.list().length;
	}

	public static long getDirFileLength(String dirpath, String fileName) {
		if (!isFileExist(dirpath)) {

			return 0;

		} else {

			File f = new File(dirpath);

			if (!f.isDirectory()) {

				return 0;

			}
		}

		File file = new File(dirpath);

		return file.list().length;
	}

	public static boolean isFileExist(String path) {
		if (null == path) {
			return false;
		}
		File file = new File(path);

		return file.exists();
	}

	/**
	 * Only fileName is checked for null. A null filePath makes the java.io.File two-argument
	 * constructor treat fileName as a path on its own.
	 */
	public static boolean isFileExist(String filePath, String fileName) {
		if (null == fileName) {
			return false;
		}
		File file = new File(filePath, fileName);

		return file.exists();
	}

	/**
	 * The return value of delete() is ignored, so OK means the file existed before the call, not
	 * that it is now gone.
	 */
	public static ERRORCODE deleteFile(String path) {
		ERRORCODE err = ERRORCODE.OK;
		if (path == null) {
			err = ERRORCODE.BADARGUMENTS;
		} else {
			File file = new File(path);
			if (file.exists() == true) {
				file.delete();
				err = ERRORCODE.OK;
			} else {
				err = ERRORCODE.FILENOTEXIST;
			}
		}

		return err;
	}

	public static ERRORCODE deleteFile(String filePath, String fileName) {
		ERRORCODE err = ERRORCODE.OK;
		if (fileName == null) {
			err = ERRORCODE.BADARGUMENTS;
		} else {
			File file = new File(filePath, fileName);
			if (file.exists() == true) {
				file.delete();
				err = ERRORCODE.OK;
			} else {
				err = ERRORCODE.FILENOTEXIST;
			}
		}

		return err;
	}

	/**
	 * Decodes through a Reader, using the platform default charset when charsetName is null or
	 * blank. The buffer is at least 1024 chars: if 300 bytes are available, it is still 1024. An
	 * unknown charset or a read error is caught and gives null. This method does not close the
	 * stream.
	 */
	public static String getStringFromInputStreamByReader(
			InputStream in, String charsetName) {
		String result = null;
		if (in != null) {
			try {
				int length = in.available();
				InputStreamReader isr = null;
				if (charsetName != null && !"".equals(charsetName.trim())) {
					isr = new InputStreamReader(in, charsetName);
				} else {
					isr = new InputStreamReader(in);
				}
				char[] tempbuf = new char[Math.max(length, 1024)];
				StringBuilder sb = new StringBuilder();
				for (int n; (n = isr.read(tempbuf, 0, tempbuf.length)) != -1;) {
					sb.append(tempbuf, 0, n);
				}
				result = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Buffers every byte through getBytes, which also closes the stream, then decodes in one step.
	 * If getBytes returns null, the String constructor throws, and the catch turns that into a
	 * null result.
	 */
	public static String getStringFromInputStream(InputStream is,
			String charsetName) {
		String result = null;
		if (is != null) {
			try {
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] temp = getBytes(bis);

				if (charsetName != null && !"".equals(charsetName.trim())) {
					result = new String(temp, charsetName);
				} else {
					result = new String(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Truncates or creates the file and writes all of data. Errors are only printed, so the caller
	 * gets no sign of failure.
	 */
	public static void saveFile(byte[] data, String filePath) {
		try {
			File file = new File(filePath);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any existing content. A null or blank charset encodes with the platform default.
	 */
	public static ERRORCODE saveTextFile(String content,
			String filePath, String charsetName) {
		ERRORCODE err = ERRORCODE.OK;

		if (filePath == null || content == null) {
			err = ERRORCODE.BADARGUMENTS;
		} else {
			try {
				File file = new File(filePath);
				FileOutputStream fos = new FileOutputStream(file);
				if (charsetName != null && !"".equals(charsetName.trim())) {
					fos.write(content.getBytes(charsetName));
				} else {
					fos.write(content.getBytes());
				}
				fos.flush();
				fos.close();
				err = ERRORCODE.OK;
			} catch (Exception e) {
				e.printStackTrace();
				err = ERRORCODE.ACCESSFAIL;
			}
		}
		return err;
	}

	/**
	 * Appends by reading the whole old text, joining the two in memory and rewriting the file, so
	 * cost grows with file size. With a charset given, newContent is first encoded and decoded in
	 * that charset, so characters it cannot encode are replaced before the join.
	 */
	public static ERRORCODE appendTextFile(String newContent,
			String filePath, String charsetName) {
		ERRORCODE result = ERRORCODE.OK;
		if (filePath == null || newContent == null) {
			result = ERRORCODE.BADARGUMENTS;
		} else {
			try {
				File file = new File(filePath);
				// A missing file is not an error here: the new content becomes the whole file.
				if (!file.exists()) {
					result = saveTextFile(newContent,
							filePath, charsetName);
				} else {
					String[] oldContent = new String[1];
					ERRORCODE err = loadTextFile(oldContent,
							filePath, charsetName);
					if (err != ERRORCODE.OK || oldContent[0] == null) {
						result = ERRORCODE.ACCESSFAIL;
					} else {
						String temp = newContent;
						if (charsetName != null
								&& !"".equals(charsetName.trim())) {
							temp = new String(newContent.getBytes(charsetName.trim()),
									charsetName.trim());
						}
						StringBuffer sb = new StringBuffer(oldContent[0]);
						sb.append(temp);
						FileOutputStream fos = new FileOutputStream(file);
						if (charsetName != null
								&& !"".equals(charsetName.trim())) {
							fos.write(sb.toString().getBytes(charsetName));
						} else {
							fos.write(sb.toString().getBytes());
						}
						fos.flush();
						fos.close();
						result = ERRORCODE.OK;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = ERRORCODE.ACCESSFAIL;
			}
		}
		return result;
	}

	/**
	 * Always decodes as UTF-8, whatever the platform default is, and returns an empty string on
	 * any failure.
	 */
	public static String loadTextFile(String filePath) {

		String result = "";
		try {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			byte[] tmpdata = new byte[fis.available()];
			fis.read(tmpdata);
			result = new String(tmpdata, "utf-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns text through content[0]. The caller must pass an array of length one or more; an
	 * empty array throws inside the try and is reported as ACCESSFAIL.
	 */
	public static ERRORCODE loadTextFile(String[] content,
			String filePath, String charsetName) {
		ERRORCODE err = ERRORCODE.OK;
		if (filePath == null || content == null) {
			err = ERRORCODE.BADARGUMENTS;
		} else {
			try {
				File file = new File(filePath);
				if (!file.exists()) {
					err = ERRORCODE.FILENOTEXIST;
				} else {
					FileInputStream fis = new FileInputStream(file);
					byte[] tmpdata = new byte[fis.available()];
					fis.read(tmpdata);
					if (charsetName != null && !"".equals(charsetName.trim())) {
						content[0] = new String(tmpdata, charsetName);
					} else {
						content[0] = new String(tmpdata);
					}
					fis.close();
					err = ERRORCODE.OK;
				}
			} catch (Exception e) {
				e.printStackTrace();
				err = ERRORCODE.ACCESSFAIL;
			}
		}
		return err;
	}

	/**
	 * Copies IS in 1024-byte chunks until read returns -1. Only the output is closed, so the
	 * caller still owns and must close IS.
	 */
	public static ERRORCODE saveBinaryFile(String filePath,
			InputStream IS) {
		ERRORCODE err = ERRORCODE.OK;
		if (filePath != null && IS != null) {

			try {
				FileOutputStream outs = new FileOutputStream(filePath);
				byte[] bs = new byte[1024];
				while (true) {
					int offset = IS.read(bs, 0, 1024);
					if (offset == -1) {
						break;
					} else {
						outs.write(bs, 0, offset);
					}
				}
				outs.close();
				err = ERRORCODE.OK;
			} catch (Exception e) {
				e.printStackTrace();
				err = ERRORCODE.ACCESSFAIL;
			}
		} else {
			err = ERRORCODE.BADARGUMENTS;
		}

		return err;
	}

	/**
	 * Returns null for a null path, a missing file or a read error. Otherwise getBytes reads the
	 * file and closes the stream.
	 */
	public static byte[] loadBinaryFile(String path) {
		byte[] result = null;
		if (path != null) {
			File file = new File(path);
			if (file != null && file.exists() == true) {
				try {
					FileInputStream fis = new FileInputStream(path);
					result = getBytes(fis);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 返回要查找的对象
	 */
	public static Object getListObject(String path, Object obj) {
		// Matching uses equals through indexOf. The returned object is the stored copy that equals
		// obj, not obj itself.
		Object result = null;
		if (path != null && obj != null) {
			List<Object> list = new ArrayList<Object>();
			ERRORCODE er = FileManager.accessList(list, path,
					FILEACCESSMODE.LOAD);
			if (er == ERRORCODE.OK) {
				int indexObj = list.indexOf(obj);
				if (indexObj != -1)
					result = list.get(indexObj);
			}
		}
		return result;

	}

	/**
	 * 读取持久化的某个对象
	 */
	public static Object loadObject(String path) {

		// Any failure, including a missing class or a corrupt stream, is swallowed silently and
		// gives null.
		Object result = null;
		if (null != path) {

			try {
				File file = new File(path);
				if (file.exists()) {
					FileInputStream fio = new FileInputStream(file);
					ObjectInputStream obio = new ObjectInputStream(fio);
					result = obio.readObject();
					obio.close();
				}
			} catch (Exception e) {
			}
		}
		return result;

	}

	/*
	 * 将对象写到文件中
	 */
	public static ERRORCODE saveObject(Object obj, String path) {
		// The file is removed and recreated, so an old, longer file leaves no bytes behind. The
		// catch does not print, so failures show only as ACCESSFAIL.
		ERRORCODE err = ERRORCODE.OK;
		try {
			if (path != null && obj != null) {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
					file.createNewFile();
				} else {
					file.createNewFile();
				}
				FileOutputStream fio = new FileOutputStream(file);
				ObjectOutputStream obio = new ObjectOutputStream(fio);
				obio.writeObject(obj);
				obio.close();
				err = ERRORCODE.OK;
			} else {
				err = ERRORCODE.BADARGUMENTS;
			}

		} catch (Exception e) {
			err = ERRORCODE.ACCESSFAIL;

		}
		return err;
	}

	public static enum FILEACCESSMODE {
		ADD, // Only add a new object
		MODIFY, // Add or Modify the object if it exists
		DELETE, // Delete the object if it exists
		LOAD, // Load certain persisted objects
		SAVE, // Overwrite the origin file to save new objects
		/**
		 * The access methods shown give OVERWRITE and APPEND no handling: accessList and accessMap
		 * return OK without touching the file, and accessListObject returns BADARGUMENTS.
		 */
		OVERWRITE, APPEND
	}

	public static ERRORCODE accessList(List<Object> data, String path,
			FILEACCESSMODE mode) {

		ERRORCODE result = ERRORCODE.OK;
		if (mode == FILEACCESSMODE.LOAD) {
			try {
				if (data != null && null != path) {
					File file = new File(path);
					if (!file.exists()) {
						result = ERRORCODE.FILENOTEXIST;
					} else {
						FileInputStream fio = new FileInputStream(file);
						ObjectInputStream obio = new ObjectInputStream(fio);
						Object obj = obio.readObject();
						// The cast and size() run before data.clear(), so if the file holds
						// something other than a List, the exception leaves the caller's list
						// unchanged.
						List<Object> listObj = (List<Object>) obj;
						int numObj = listObj.size();
						data.clear();
						for (int i = 0; i < numObj; i++) {
							data.add(listObj.get(i));
						}
						obio.close();
						result = ERRORCODE.OK;
					}
				} else {
					result = ERRORCODE.BADARGUMENTS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = ERRORCODE.ACCESSFAIL;
			}
		} else if (mode == FILEACCESSMODE.SAVE) {
			try {
				if (data != null && null != path) {
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream fos = new FileOutputStream(file);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(data);
					oos.flush();
					fos.close();
					result = ERRORCODE.OK;
				} else {
					result = ERRORCODE.BADARGUMENTS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = ERRORCODE.ACCESSFAIL;
			}
		} else {
			// Any mode other than LOAD or SAVE reaches here and reports OK without reading or
			// writing anything.
			result = ERRORCODE.OK;
		}

		return result;
	}

	public static ERRORCODE accessMap(Map<String, Object> data,
			String path, FILEACCESSMODE mode) {

		ERRORCODE result = ERRORCODE.OK;
		if (mode == FILEACCESSMODE.LOAD) {
			try {
				if (data != null && null != path) {
					File file = new File(path);
					if (!file.exists()) {
						result = ERRORCODE.FILENOTEXIST;
					} else {
						FileInputStream fio = new FileInputStream(file);
						ObjectInputStream obio = new ObjectInputStream(fio);
						Object obj = obio.readObject();
						// As in accessList, the caller's map is cleared only after the read and
						// cast succeed.
						Map<String, Object> mapObj = (Map<String, Object>) obj;
						data.clear();
						data.putAll(mapObj);
						obio.close();
						result = ERRORCODE.OK;
					}
				} else {
					result = ERRORCODE.BADARGUMENTS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = ERRORCODE.ACCESSFAIL;
			}
		} else if (mode == FILEACCESSMODE.SAVE) {
			try {
				// An empty map is written too, so deleting the last key empties the file's map.
				if (data == null || null == path) {
					result = ERRORCODE.BADARGUMENTS;
				} else {
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream fos = new FileOutputStream(file);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(data);
					oos.flush();
					fos.close();
					result = ERRORCODE.OK;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = ERRORCODE.ACCESSFAIL;
			}
		} else {
			result = ERRORCODE.OK;
		}

		return result;
	}

	/**
	 * 实现持久化某个集合的添加删除操作
	 */
	public static ERRORCODE accessListObject(String path,
			Object obj, FILEACCESSMODE mode) {
		// Each call loads the full list first, applies one change by mode, then saves the whole
		// list back.
		ERRORCODE result = ERRORCODE.OK;

		if (obj != null && path != null) {
			List<Object> list = new ArrayList<Object>();
			ERRORCODE er = FileManager.accessList(list, path,
					FILEACCESSMODE.LOAD);
			if (mode == FILEACCESSMODE.ADD) {
				if (er == ERRORCODE.FILENOTEXIST || er == ERRORCODE.OK) {
					// ADD does not check for duplicates: adding an object equal to one already
					// stored leaves two equal entries.
					list.add(obj);
					result = FileManager.accessList(list, path,
							FILEACCESSMODE.SAVE);
				} else {
					result = ERRORCODE.ACCESSFAIL;
				}

			} else if (mode == FILEACCESSMODE.MODIFY) {
				if (er == ERRORCODE.FILENOTEXIST) {
					// For a missing file, MODIFY delegates to ADD, which loads again, gets
					// FILENOTEXIST, and saves a one-element list.
					result = FileManager.accessListObject(path, obj,
							FILEACCESSMODE.ADD);
				} else if (er == ERRORCODE.OK) {
					int indexObj = list.indexOf(obj);
					if (indexObj == -1) {
						list.add(obj);
					} else {
						// Only the first element equal to obj is replaced. With [a, b] and a new
						// b2 equal to b, the saved list is [a, b2].
						list.set(indexObj, obj);
					}

					result = FileManager.accessList(list, path,
							FILEACCESSMODE.SAVE);
				} else {
					result = ERRORCODE.ACCESSFAIL;
				}

			} else if (mode == FILEACCESSMODE.DELETE) {
				if (er == ERRORCODE.OK) {
					int indexObj = list.indexOf(obj);
					if (indexObj == -1) {
						// FILENOTEXIST is reused here to mean the object was not in the list; the
						// file itself exists.
						result = ERRORCODE.FILENOTEXIST;
					} else {
						list.remove(indexObj);
						result = FileManager.accessList(list, path,
								FILEACCESSMODE.SAVE);
					}

				} else {

					// A missing or unreadable file counts as a successful delete, because there is
					// nothing to remove from it.
					result = ERRORCODE.OK;
				}

			} else {
				result = ERRORCODE.BADARGUMENTS;
			}

		} else {
			result = ERRORCODE.BADARGUMENTS;
		}
		return result;
	}

	/**
	 * 获取要查看的数据
	 */
	public static Object getMapObject(String path, String key) {
		// Returns null when the file is missing or unreadable, when the key is absent, or when the
		// key maps to null.
		Object result = null;
		if (path != null && key != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			ERRORCODE er = FileManager.accessMap(map, path,
					FILEACCESSMODE.LOAD);
			if (er == ERRORCODE.OK) {
				result = map.get(key);
			}
		}

		return result;
	}

	/**
	 * 实现持久化某个对象的添加删除
	 */
	public static ERRORCODE accessMapObject(String path,
			String key, Object obj, FILEACCESSMODE mode) {

		// Unlike accessListObject, this needs the map file to exist already. A missing file makes
		// the LOAD fail and the result is ACCESSFAIL, so the first map has to be written with
		// accessMap in SAVE mode.
		ERRORCODE result = ERRORCODE.OK;
		if (path != null && key != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			ERRORCODE er = FileManager.accessMap(map, path,
					FILEACCESSMODE.LOAD);
			if (er == ERRORCODE.OK) {
				if (mode == FILEACCESSMODE.ADD || mode == FILEACCESSMODE.MODIFY) {
					if (obj == null) {
						result = ERRORCODE.BADARGUMENTS;
					} else {
						map.put(key, obj);
						result = FileManager.accessMap(map, path,
								FILEACCESSMODE.SAVE);
					}

				} else if (mode == FILEACCESSMODE.DELETE) {
					// DELETE needs no obj. Removing an absent key still rewrites the file, with
					// the same contents.
					map.remove(key);
					result = FileManager.accessMap(map, path,
							FILEACCESSMODE.SAVE);
				} else {
					result = ERRORCODE.BADARGUMENTS;
				}
			} else {
				result = ERRORCODE.ACCESSFAIL;
			}
		} else {
			result = ERRORCODE.BADARGUMENTS;
		}

		return result;
	}

	/**
	 * The raw resource stream is read to its end and closed.
	 */
	public static String getResourceString(Context context,
			int key, String charset) {
		if (context == null)
			return null;
		Resources r = context.getResources();
		InputStream is = r.openRawResource(key);
		return getStringFromInputStream(is, charset);
	}

	/**
	 * Uses the Reader-based decoder, which does not close the raw resource stream.
	 */
	public static String getResourceStringReader(
			Context context, int key, String charset) {
		if (context == null)
			return null;
		Resources r = context.getResources();
		InputStream is = r.openRawResource(key);
		return getStringFromInputStreamByReader(is, charset);
	}

	/**
	 * Like checkCreateDir, but it creates only the last component and gives no result.
	 */
	public static void createDirectory(String directoryPath) {
		if (directoryPath == null) {
			return;
		}
		File dir = new File(directoryPath);
		if (dir.exists() == true) {
			return;
		} else {
			dir.mkdir();
		}
	}

	/**
	 * Remove a directory and all its contents.
	 * 
	 * @param path
	 *            A path to a directory.
	 * @return true if successful.
	 */
	public static boolean removeDirectory(String path) {
		boolean result = false;
		if (path == null) {
			return result;
		}
		File curPath = new File(path);
		try {
			if (curPath.exists()) {
				// A plain-file path makes listFiles return null. The loop then throws, the catch
				// swallows it, and the method returns false without deleting anything.
				File temp[] = curPath.listFiles();
				for (int i = 0; i < temp.length; i++) {
					if (temp[i].isDirectory()) {
						// A subdirectory that fails stops the whole removal at once, leaving the
						// later entries and this directory in place.
						if (removeDirectory(temp[i].getAbsolutePath())) {
							temp[i].delete();
						} else {
							return result;
						}
					} else {
						temp[i].delete();
					}
				}
				// The results of the file and directory delete calls are not checked. A path that
				// does not exist also ends with true.
				curPath.delete();
			}
			result = true;
		} catch (Exception ex) {}
		return result;
	}

	/**
	 * Returns the byte array from an input stream.
	 * 
	 * @param is
	 *            the input stream to read from.
	 * @return the byte array.
	 */
	public static byte[] getBytes(InputStream is) {
		// Reads in 1024-byte chunks until read returns -1, so an empty stream gives a zero-length
		// array. The finally block closes the input stream too, so callers must not reuse it. An
		// IOException is logged and gives null.
		byte[] result = null;
		if (is != null) {
			ByteArrayOutputStream byteout = new ByteArrayOutputStream();
			byte[] readbuf = new byte[1024];
			int readLen = -1;
			try {
				while ((readLen = is.read(readbuf, 0, readbuf.length)) != -1) {
					byteout.write(readbuf, 0, readLen);
					byteout.flush();
				}
				result = byteout.toByteArray();
			} catch (IOException e) {
				Log.e("getBytes", "IOException ", e);
			} finally {
				try {
					byteout.close();
					if (is != null)
						is.close();
				} catch (IOException e) {
					Log.e("getBytes", "IOException ", e);
				}
			}
		}
		return result;
	}

	/**
	 * 返回Bitmap 对象
	 */
	public static Bitmap getBitMapByByte(InputStream is, int sampleSize) {
		// Buffers the whole stream in memory before decoding. An inSampleSize of 4 decodes at a
		// quarter of the width and a quarter of the height, so one sixteenth of the pixels. A
		// sampleSize of 0 or less decodes at full size. The decoder returns null when the bytes
		// are not a supported image.
		if (is != null) {

			byte[] bytes = getBytes(is);
			if (bytes != null) {
				if (sampleSize > 0) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = sampleSize;
					return BitmapFactory.decodeByteArray(
							bytes, 0, bytes.length, options);
				} else {
					return BitmapFactory
							.decodeByteArray(bytes, 0, bytes.length);
				}
			} else {
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * Decodes straight from the stream, without a byte copy and without closing it. sampleSize
	 * works as in getBitMapByByte.
	 */
	public static Bitmap getBitMap(InputStream is, int sampleSize) {
		Bitmap result = null;
		if (is != null) {
			if (sampleSize > 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize;
				result = BitmapFactory.decodeStream(is, null, options);
			} else {
				result = BitmapFactory.decodeStream(is);
			}
		}

		return result;
	}

	/**
	 * Opens the asset through the application-wide context, so no Context argument is needed.
	 * getBytes already closes the stream, and the second close in finally happens after that. A
	 * missing asset is swallowed and gives null.
	 */
	public static byte[] ReadDataFromAssetfile(String fileName)
	{
		byte[] result = null;
		InputStream istr = null;
		try {
			istr = EtvKidsApp.getAppContext().getResources().getAssets()
					.open(fileName);
			result = getBytes(istr);
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (null != istr)
					istr.close();
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return result;
	}
	
	/**
	 * readLine strips line terminators and the lines are joined with nothing between them: an
	 * asset holding "a\nb" returns "ab". Text is decoded with the platform default charset. On
	 * failure the result is whatever was read so far, or an empty string.
	 */
	public static String ReadFromAssetfile(String fileName) {
		StringBuilder sb = new StringBuilder();
		InputStream istr = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			istr = EtvKidsApp.getAppContext().getResources().getAssets()
					.open(fileName);
			isr = new InputStreamReader(istr);
			br = new BufferedReader(isr);
			String temp = null;
			while ((temp = br.readLine()) != null) {
				sb.append(temp);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (null != isr)
					isr.close();
				if (null != istr)
					istr.close();
				if (null != br)
					br.close();
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return sb.toString();
	}
}
