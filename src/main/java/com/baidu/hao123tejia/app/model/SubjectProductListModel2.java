/*
 * Pages through the products of one subject, parsing replies with ProductListParser. The first
 * page also requests the subject, and every page requests deals sorted by a sort type the caller
 * sets, without sub-categories.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.parser.ProductListParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.PreferenceUtils;

import java.util.HashMap;

public class SubjectProductListModel2 extends PagedListModel<ProductEntity> {
	
	private String subjectId;
	private int sortType;
	
	public SubjectProductListModel2(ITaskContext context, String subjectId) {
		super(context);
		this.subjectId = subjectId;
	}

	@Override
	protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<ProductEntity>> callback, int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		if (page == getFirstPageIndex()) {
			params.put("subject", "subject_id=" + subjectId);
		}
		// For subject "5", page 1, sort 2, maxItemId 0 and gender 1 the value is
		// "subject_id=5&page=1&size=10&sort=2&max_id=0&gender=1".
		params.put("deals", "subject_id=" + subjectId + "&page=" + page + "&size="
				+ 10 + "&sort=" + sortType + "&max_id=" + maxItemId
				+ "&gender=" + PreferenceUtils.getInt("current_gender", 1));
		return params;
	}


	/**
	 * Takes effect from the next page that is built; until it is called the sort type is 0.
	 */
	public void setSortType(int sortType) {
		this.sortType = sortType;
	}
	
	@Override
	protected IParser<BaseArrayData<ProductEntity>> createParser() {
		return new ProductListParser();
	}

}
