/*
 * Grid of up to eight category tiles with a bottom bar. Each apply binds category i to tile i.
 * Tiles with no category become INVISIBLE, so they still hold their space in the layout. The
 * bottom layout is shown only when expansion is on and there are more than four categories. The
 * more-listener must be set before data is applied for the tiles to receive it.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryView extends MLinearLayout<IndexListEntity> {
    @ViewInject(R.id.uvcategory0)
    private CategoryItem category0;

    @ViewInject(R.id.uvcategory1)
    private CategoryItem category1;

    @ViewInject(R.id.uvcategory2)
    private CategoryItem category2;

    @ViewInject(R.id.uvcategory3)
    private CategoryItem category3;

    @ViewInject(R.id.uvcategory4)
    private CategoryItem category4;

    @ViewInject(R.id.uvcategory5)
    private CategoryItem category5;

    @ViewInject(R.id.uvcategory6)
    private CategoryItem category6;

    @ViewInject(R.id.uvcategory7)
    private CategoryItem category7;

    @ViewInject(R.id.llbottom)
    private LinearLayout bottomLayout;

    private MoreClickListener clickMoreListener;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryView(Context context) {
        super(context);
    }

    private void bindCategoryItem(int index, CategoryItem item) {
        // A null category list makes every tile invisible.
        if (mDataItem.categorys != null && mDataItem.categorys.size() > index) {
            CategoryEntity temp = mDataItem.categorys.get(index);
            // Position and more-listener are set before setDataSource, so they are in place when
            // the tile receives its data.
            item.setPosition(index);
            item.setClickMore(clickMoreListener);
            item.setDataSource(temp);
            item.setVisibility(VISIBLE);
        } else {
            item.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_category;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.main_bg2);
    }

    @Override
    protected void onApplyData() {
        // Expansion is switched on at every apply, before the bottom-bar check reads it. With
        // expansion on, 6 categories show the bar and 4 hide it; 6 also leaves tiles 6 and 7
        // invisible.
        mDataItem.setCategorysExpanded(true);
        bottomLayout.setVisibility(mDataItem.getCategoryExpanded() && mDataItem.categorys != null && mDataItem.categorys.size() > 4 ? VISIBLE : GONE);

        bindCategoryItem(0, category0);
        bindCategoryItem(1, category1);
        bindCategoryItem(2, category2);
        bindCategoryItem(3, category3);
        bindCategoryItem(4, category4);
        bindCategoryItem(5, category5);
        bindCategoryItem(6, category6);
        bindCategoryItem(7, category7);
    }

    public void setClickMore(MoreClickListener listener) {
        this.clickMoreListener = listener;
    }
}
