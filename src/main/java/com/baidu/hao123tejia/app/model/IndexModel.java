/*
 * Builds the home-page product list request, with index.json as its file name and IndexListParser
 * for replies. The first page also asks for banner, nav and tese data, and every page asks for the
 * deals of subject 100 filtered by the stored gender.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.parser.IndexListParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.PreferenceUtils;

import java.util.HashMap;

public class IndexModel extends PagedListModel<ProductEntity> {

    public IndexModel(ITaskContext context) {
        super(context);
    }

    @Override
    protected String getFileName() {
        return "index.json";
    }

    @Override
    protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<ProductEntity>> callback, int page, long maxItemId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // These extra entries go only with the first page, so later pages fetch the deals alone.
        if (page == getFirstPageIndex()) {
            params.put("banner", "gender=" + PreferenceUtils.getInt("current_gender",1));
            params.put("nav", "gender=" + PreferenceUtils.getInt("current_gender",1));
            params.put("tese", "gender=" + PreferenceUtils.getInt("current_gender", 1));
        }

        // With page 3, maxItemId 42 and gender 2 this is
        // "subject_id=100&page=3&size=10&max_id=42&gender=2"; the gender is 1 when no preference
        // is stored.
        params.put("deals", "subject_id=100&page=" + page + "&size="
                + 10 + "&max_id=" + maxItemId + "&gender=" + PreferenceUtils.getInt("current_gender",1));

        return params;
    }
    @Override
    protected IParser<BaseArrayData<ProductEntity>> createParser() {
        return new IndexListParser();
    }


}
