/*
 * Stand-in for the outside ORM's set-up entry (org.litepal.LitePalApplication): keeps the app
 * context and opens the ORM's database "litepal.db" on first use.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePalApplication {

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        LitePalApplication.context = context.getApplicationContext();
        if (database != null) {
            database.close();
        }
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            // The database name is fixed here, while LitePal takes it from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
