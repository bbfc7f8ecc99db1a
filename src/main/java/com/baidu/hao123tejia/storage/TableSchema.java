/*
 * Names the single key/value table and builds its CREATE statement; the UNIQUE NOT NULL key column
 * allows one row per key, and IF NOT EXISTS keeps repeated creation harmless.
 */
package com.baidu.hao123tejia.storage;

public class TableSchema {
	public final static String  TABLE_VALUE = "t_value";
	
	public final static String COL_KEY = "key";
	public final static String COL_VALUE = "value";
	
	static String buildCreateTableSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append(TableSchema.TABLE_VALUE).append(" ( ");
		sql.append(TableSchema.COL_KEY).append(" TEXT UNIQUE NOT NULL,");
		sql.append(TableSchema.COL_VALUE).append(" TEXT");
		sql.append(")");
		
		return sql.toString();
	}
}
