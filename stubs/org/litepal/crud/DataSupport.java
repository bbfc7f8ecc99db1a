/*
 * Stand-in for the outside ORM's base class (org.litepal.crud.DataSupport). A subclass maps to a
 * table named after the class (lower case) with an "id" key and one column per instance field
 * (String, int, long, boolean, float, double, boxed or not); columns are the field names, which
 * SQLite matches without regard to case. Values always travel as SQL parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** A query built by select/where, then order and limit, run by find. */
    public static class Query {
        private String[] columns;
        private String[] conditions = new String[0];
        private String order;
        private String limit;

        public Query where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public Query order(String order) {
            this.order = order;
            return this;
        }

        public Query limit(int limit) {
            this.limit = String.valueOf(limit);
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            ArrayList<T> rows = new ArrayList<T>();
            Cursor cursor = db(type).query(table(type), columns, whereClause(conditions), whereArgs(conditions),
                    null, null, order, limit);
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    for (Field field : fields(type)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(row, read(cursor, index, field.getType()));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return rows;
        }
    }

    public static Query select(String... columns) {
        Query query = new Query();
        query.columns = columns;
        return query;
    }

    public static Query where(String... conditions) {
        return new Query().where(conditions);
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return db(type).delete(table(type), whereClause(conditions), whereArgs(conditions));
    }

    /** Inserts this object as a new row. */
    public boolean save() {
        // This always inserts a new row and never writes the generated id back into the object.
        // LitePal's save sets that id, and on an already saved object it updates that row instead.
        return db(getClass()).insert(table(getClass()), null, values(false)) != -1;
    }

    /** Sets, in the rows matching the conditions, the columns whose fields differ from their defaults. */
    public int updateAll(String... conditions) {
        return db(getClass()).update(table(getClass()), values(true), whereClause(conditions), whereArgs(conditions));
    }

    /** Column values of the fields; with setOnly just those differing from their defaults. */
    private ContentValues values(boolean setOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    if (!setOnly) {
                        values.putNull(field.getName());
                    }
                } else if (!setOnly || !(Boolean.FALSE.equals(value)
                        || value instanceof Number && ((Number) value).doubleValue() == 0)) {
                    values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static String whereClause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The mapped fields of a class and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }

    /** The database, with the class's table created if missing. */
    private static SQLiteDatabase db(Class<?> type) {
        // Each table is made on the class's first use and, once made, never altered, so a field
        // added later gets no column. LitePal builds tables from litepal.xml and adds columns when
        // its version rises.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(type))
                .append(" (id integer primary key autoincrement");
        for (Field field : fields(type)) {
            Class<?> t = field.getType();
            sql.append(", ").append(field.getName()).append(t == String.class ? " text"
                    : t == float.class || t == Float.class || t == double.class || t == Double.class ? " real" : " integer");
        }
        SQLiteDatabase db = LitePalApplication.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
