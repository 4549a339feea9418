/*
 * Stores whole lists under a name in SQLite and reads them back. insertCache deletes any rows with
 * that name, Java-serializes the list into one blob, and inserts it as a new row. queryCache
 * deserializes the blob stored under the name. Both methods use the shared DbOpenHelper instance,
 * and the stream objects are fields that each call replaces.
 */
package com.galdedex.kids.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Caches Java-serialized lists in table "cache", one row per name after each insert.
 */
public class CacheDao {
	private DbOpenHelper dbHelper;

	public CacheDao(Context context) {
		// Uses the helper's single instance, so every CacheDao works on the same database.
		dbHelper = DbOpenHelper.getInstance(context);
	}

	// 插入新的缓存,数据:缓存名,数据
	public void insertCache(String cacheName, ArrayList cacheData) {
		// The name is bound as a parameter, so any text can serve as a cache name.
		String sql = ("delete from cache" + " where name=?");
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Table is created on demand; deleting old rows first makes the insert below a
		// replacement.
		sqLiteDatabase.beginTransaction();
		try {
			sqLiteDatabase
					.execSQL("create table if not exists cache(_id  INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,name VARCHAR(50) NULL,data BLOB NULL)");
			sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(cacheName)});
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.endTransaction();
		}
		// The whole list is serialized into memory before the row is written.
		baos = new ByteArrayOutputStream();
		try {
			oos = new ObjectOutputStream(baos);
			// Every element of cacheData must be Serializable.
			oos.writeObject(cacheData);
		} catch (IOException e) {
			e.printStackTrace();

		}
		byte[] bt = baos.toByteArray();
		values.put("name", cacheName);
		values.put("data", bt);

		try {
			sqLiteDatabase.insert("cache", null, values);
			oos.close();
			baos.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	// 取缓存
	ByteArrayOutputStream baos;
	ByteArrayInputStream bais;
	ObjectInputStream ois;
	ObjectOutputStream oos;
	/**
	 * Returns an empty list when no row matches, the blob is null or the table is missing;
	 * deserialization errors end up in the outer catch.
	 */
	public synchronized ArrayList queryCache(String cacheName) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		// This stays the empty result unless a row deserializes successfully.
		ArrayList data = new ArrayList();
		try {
			String sql = "name=?";
			// An empty orderBy adds no ORDER BY clause, so rows come back in whatever order SQLite
			// returns them.
			cursor = sqLiteDatabase.query("cache", new String[]{"_id", "name", "data"}, sql,
					new String[]{String.valueOf(cacheName)}, null, null, "");
			if (cursor.moveToFirst()) {
				do {
					try {
						byte[] bishu = cursor.getBlob(2);
						 if(bishu!=null){
							 bais = new ByteArrayInputStream(bishu);
							 ois = new ObjectInputStream(bais);
							 // With several rows for one name, the last row read wins.
							 data = (ArrayList) ois.readObject();
						 }
					} catch (Exception e) {
						// A failed row ends the loop. The outer catch then returns whatever data
						// held at that point: the empty list, or the list from an earlier row.
						throw  new  NullPointerException( "查询缓冲内容为空.DataBaseProvider中方法名:queryCache(String name)");
					}finally{
						try{
							if(bais!=null)
							bais.close();
							if(ois!=null)
							ois.close();
						}catch(IOException e){
							e.printStackTrace();
						}
					}
				} while (cursor.moveToNext());

			}

		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after a failed row.
			if (cursor != null)

				cursor.close();
		}
		return data;
	}

}
