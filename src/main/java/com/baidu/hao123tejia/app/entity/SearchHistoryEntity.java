/*
 * One saved search query with a time value, persisted as a LitePal row through DataSupport so its
 * private fields become columns.
 */
package com.baidu.hao123tejia.app.entity;

import org.litepal.crud.DataSupport;

public class SearchHistoryEntity extends DataSupport {

	private String searchQuery;
	private long currentDate;

	public long getCurrentDate() {
		return currentDate;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public void setCurrentDate(long currentDate) {
		this.currentDate = currentDate;
	}

	public void setSearchQuery(String query) {
		this.searchQuery = query;
	}

}
