package com.baidu.hao123tejia.storage;

import android.content.ContentValues;
import android.database.Cursor;

public class ValueStore {
	
	private final static byte[] lock = new byte[0];
	
	private static ValueStore instance = null;
	
	private ValueStore() {
		
	}
	
	/**
	 * Lazily creates the single instance; the lock makes concurrent first calls share one object.
	 */
	public final static ValueStore getInstance() {
		synchronized(lock) {
			if (instance == null) {
				instance = new ValueStore();
			}
			
			return instance;
		}
	}
	
	public String getValue(String key) {
		Cursor cursor = null;
		String value = null;
		
		try {
			String where = "key=?";
			cursor = ValueDatabaseHelper.getInstance().query(TableSchema.TABLE_VALUE, null, where, new String[] { key },
					null, null, null);
			// A missing key or a failed query yields null, so callers cannot tell "absent" from
			// "stored as null".
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
				value = cursor.getString(cursor.getColumnIndex(TableSchema.COL_VALUE));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return value;
	}
	
	public boolean putValue(String key, String value) {
		// An existing row is updated whatever it holds, a stored null included; only a new key is
		// inserted. Update-then-insert is not atomic; two concurrent puts of a new key can both
		// insert, and the UNIQUE key column makes the second insert fail.
		ContentValues values = new ContentValues();
		values.put(TableSchema.COL_VALUE, value);
		if (ValueDatabaseHelper.getInstance().update(TableSchema.TABLE_VALUE, values, "key=?", new String[] { key }) > 0) {
			return true;
		}
		values.put(TableSchema.COL_KEY, key);
		
		long id = ValueDatabaseHelper.getInstance().insert(TableSchema.TABLE_VALUE, null, values);
		// SQLite insert returns -1 on failure, so any positive row id means success.
		return id > 0;
	}
}
