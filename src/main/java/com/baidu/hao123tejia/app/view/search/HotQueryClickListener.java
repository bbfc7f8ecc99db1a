package com.baidu.hao123tejia.app.view.search;

/**
 * 热门推荐条目对应监听器，点击时触发更新view
 *
 */
public interface HotQueryClickListener {

    /**
         * Hot query click
         * 
         * @param query query key
         */
        void onQueryClick(String query);
}
