/*
 * Wraps one SQLite database whose name, version, creation and upgrade steps come from the
 * subclass. The open helper is built lazily in getDataBase on the first query, insert or update,
 * and its onCreate and onUpgrade hand off to createDataBase and updateDataBase. Every data call
 * asks the helper for a writable database, so reads open it writable too. After closeDataBase
 * drops the helper, the next data call builds a new one.
 */
package com.bralaren.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A SQLite database named and built by the subclass, opened on first use.
 */
public abstract class BaseDataBaseHelper {

    private final Context mContext;

    private SQLiteOpenHelper mHelper;

    protected BaseDataBaseHelper(Context context) {
        mContext = context;
    }

    protected abstract void createDataBase(SQLiteDatabase db);

    protected abstract void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract void clearDataBase(SQLiteDatabase db);

    protected abstract String getDataBaseName();

    protected abstract int getDataBaseVersion();

    /**
     * Shares the object lock with closeDataBase, so building and dropping the helper never
     * overlap; the returned database is then used outside the lock.
     */
    private synchronized SQLiteDatabase getDataBase() {
        if (mHelper == null) {
            mHelper = new SQLiteOpenHelper(mContext, getDataBaseName(), null, getDataBaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createDataBase(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    updateDataBase(db, oldVersion, newVersion);
                }
            };
        }
        // getWritableDatabase opens the file, running onCreate for a new database or onUpgrade
        // when the stored version is older than getDataBaseVersion.
        return mHelper.getWritableDatabase();
    }

    /**
     * Deletes every row of the table.
     */
    protected void truncate(SQLiteDatabase db, String table) {
        // A null where clause makes delete remove all rows.
        db.delete(table, null, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        return getDataBase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDataBase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDataBase().update(table, values, whereClause, whereArgs);
    }

    /**
     * Closes the database; the next call opens it again.
     */
    public synchronized void closeDataBase() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }
}
