/*
 * LitePal-backed store of search queries, each kept once along with the time it was last searched.
 */
package com.baidu.hao123tejia.storage;

import com.baidu.hao123tejia.app.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史的增，删
 */
public class SearchHistoryDao {
	
	/**
	 * Optionally deletes every stored query first, then returns at most 8 queries, newest first;
	 * with isClear true the list is empty.
	 */
	public static ArrayList<SearchHistoryEntity> getSearchHistory(boolean isClear){
		ArrayList<SearchHistoryEntity> historyList ;
		if(isClear){
			//删除所有搜索记录
			DataSupport.deleteAll(SearchHistoryEntity.class);
		}
		//返回8条记录
		historyList= (ArrayList<SearchHistoryEntity>) DataSupport.select("searchQuery").order("currentdate desc").limit(8).find(SearchHistoryEntity.class);
		return historyList;
	}
	
	public static void saveSearchHistory(String search) {
		List<SearchHistoryEntity> searchData = DataSupport.where("searchquery = ?",search).find(SearchHistoryEntity.class);
		
		// An existing query only gets its timestamp refreshed, so a repeated search moves to the
		// top and adds no duplicate row.
		if (searchData.size() <= 0) {
			SearchHistoryEntity si = new SearchHistoryEntity();
			si.setSearchQuery(search);
			si.setCurrentDate(System.currentTimeMillis());
			si.save();
		} else {
			//更新数据
			SearchHistoryEntity si = new SearchHistoryEntity();
			si.setCurrentDate(System.currentTimeMillis());
			si.updateAll("searchquery = ?", search);
			
		}
	}
}
