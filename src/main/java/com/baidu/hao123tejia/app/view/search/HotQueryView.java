/*
 * Shows the recommended queries of a search result as tappable CategoryItemView items wrapped in a
 * FlowLayout, and hides its root container when there is nothing to show. Each time data is
 * applied, the items are rebuilt from scratch. Each item receives the listener held at that
 * moment, so setClickListener has to run before setDataSource.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

import java.util.ArrayList;

public class HotQueryView extends MLinearLayout<SearchResultEntity> {

    @ViewInject(R.id.fl_layout)
    private FlowLayout flowLayout;

    private HotQueryClickListener clickListener;

    @ViewInject(R.id.ll_root)
    private LinearLayout rootLayout;

    public HotQueryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotQueryView(Context context, HotQueryClickListener listener) {
        super(context);
        clickListener = listener;
        // Relies on rootLayout being set once super(context) returns; the view starts hidden until
        // data shows it.
        rootLayout.setVisibility(GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_hot_query;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onApplyData() {
        // Old items are removed first, so applying data again does not stack duplicates.
        flowLayout.removeAllViews();
        // 数据为空或者类型不是recom时隐藏
        if (mDataItem == null || !mDataItem.type.equals("recom")) {
            rootLayout.setVisibility(GONE);
            return;
        }

        ArrayList<CategoryEntity> list = mDataItem.recommends;
        // 当recommends列表为null 或者长度为0时隐藏
        if (list != null && list.size() > 0) {
            for (CategoryEntity item : list) {
                // Each item keeps the listener current now; changing it later does not reach items
                // already built.
                CategoryItemView button = new CategoryItemView(mContext, clickListener);
                button.setDataSource(item);
                flowLayout.addView(button);
            }
            rootLayout.setVisibility(VISIBLE);
        } else {
            rootLayout.setVisibility(GONE);
        }

    }

    public void setClickListener(HotQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
