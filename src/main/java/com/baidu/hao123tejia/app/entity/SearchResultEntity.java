/*
 * A search response: matched products, recommended queries as category tiles, a has-next flag and
 * a type whose values the SEARCH and RECOM constants name.
 */
package com.baidu.hao123tejia.app.entity;

import java.util.ArrayList;

public class SearchResultEntity extends ProductListEntity {
	private static final long serialVersionUID = 8905533971305698941L;

	/** 搜索 */
	public static final String SEARCH = "search";
	/** 推荐 */
	public static final String RECOM = "recom";

	/** 有无下页 */
	public boolean hasnext;
	/** 搜索类型 */
	public String type;
	/**
	 * 推荐列表(多种)
	 */
	public ArrayList<CategoryEntity> recommends;
}
