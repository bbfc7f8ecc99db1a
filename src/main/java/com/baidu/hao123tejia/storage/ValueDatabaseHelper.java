/*
 * Lazily created, process-wide helper for the key/value database, built on the Application
 * instance. It overrides the framework's create, clear and upgrade hooks for database.db at
 * version 1.
 */
package com.baidu.hao123tejia.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.hao123tejia.Application;
import com.bralaren.framework.database.BaseDataBaseHelper;

/**
 * 数据库的创建相关操作
 */
public class ValueDatabaseHelper extends BaseDataBaseHelper {

	/**
	 * Zero-length array used only as a monitor, so getInstance builds at most one helper across
	 * threads.
	 */
	private final static byte[] lock = new byte[0];
	
	private static ValueDatabaseHelper instance = null;
	
	protected ValueDatabaseHelper(Context context) {
		super(context);
	}
	
	public final static ValueDatabaseHelper getInstance() {
		synchronized(lock) {
			if (instance == null) {
				instance = new ValueDatabaseHelper(Application.getInstance());
			}
			
			return instance;
		}
	}
	
	@Override
	protected void clearDataBase(SQLiteDatabase db) {
		// Truncates each listed table, and the value table is the only one listed.
		final String[] tables = new String[] { TableSchema.TABLE_VALUE };

		for (String table : tables) {
			truncate(db, table);
		}
	}

	@Override
	protected void createDataBase(SQLiteDatabase db) {
		db.execSQL(TableSchema.buildCreateTableSql());
	}

	@Override
	protected String getDataBaseName() {
		return "database.db";
	}

	@Override
	protected int getDataBaseVersion() {
		return 1;
	}

	@Override
	protected void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
