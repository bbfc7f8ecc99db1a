/*
 * Pages through the products of one subject, parsing replies with IndexParser. The first page also
 * requests the subject itself, and every page requests its sub-categories along with the deals.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.parser.IndexParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.PreferenceUtils;

import java.util.HashMap;

public class SubjectProductListModel extends PagedListModel<ProductEntity> {
	
	private String subjectId;
	private int sortType;
	
	public SubjectProductListModel(ITaskContext context, String subjectId) {
		super(context);
		this.subjectId = subjectId;
	}

	@Override
	protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<ProductEntity>> callback , int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		if (page == getFirstPageIndex()) {
			params.put("subject", "subject_id=" + subjectId);
		}
		// sortType starts at 0, so for subject "5", page 2, maxItemId 0 and gender 1 the value is
		// "subject_id=5&page=2&size=10&sort=0&max_id=0&gender=1".
		params.put("deals", "subject_id=" + subjectId + "&page=" + page + "&size="
				+ 10 + "&sort=" + sortType + "&max_id=" + maxItemId
				+ "&gender=" + PreferenceUtils.getInt("current_gender", 1));
		// Sent with every page, not just the first.
		params.put("sub_cates", "subject_id=" + subjectId);
		return params;
	}

	@Override
	protected IParser<BaseArrayData<ProductEntity>> createParser() {
		return new IndexParser();
	}

}
