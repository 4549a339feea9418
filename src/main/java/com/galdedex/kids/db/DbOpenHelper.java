/*
 * Opens the app's database file once per process through getInstance, and creates the cache table
 * when the file is first created.
 */
package com.galdedex.kids.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database (one instance per process). It holds the "cache" table that CacheDao
 * reads and writes; CacheDao also creates it on demand with the same statement.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "galdedex_kids.db";
	private static final int DATABASE_VERSION = 1;

	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Keeps the application context rather than the caller's, so the static instance never holds
	 * an activity. synchronized stops two threads from each creating a helper.
	 */
	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Identical to CacheDao's statement, including "if not exists", so it does not matter
		// which of the two runs first.
		db.execSQL("create table if not exists cache(_id  INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,name VARCHAR(50) NULL,data BLOB NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only schema so far: nothing to migrate.
	}
}
