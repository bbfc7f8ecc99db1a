/*
 * Block of three chosen entries: one top view and two bottom views. onFindView sets the top and
 * bottom row heights from the screen width. onApplyData fills slots 0 to 2 from the chosens list
 * and gives null to any slot without an entry.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class ChosenListView extends MLinearLayout<IndexListEntity> {
    @ViewInject(R.id.uvchosen_top)
    private ChosenView topView;

    @ViewInject(R.id.uvchosen_bottom_left)
    private ChosenView bottomLeftView;

    @ViewInject(R.id.uvchosen_bottom_right)
    private ChosenView bottomRightView;

    @ViewInject(R.id.uvchosen_bottom)
    private View bottomView;

    public ChosenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChosenListView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_chosenlist;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.main_bg2);
    }

    @Override
    protected void onApplyData() {
        // The chosens list itself must be non-null. With a single entry, both bottom views get
        // null data, which ChosenView accepts.
        int size = mDataItem.chosens.size();
        topView.setDataSource(size > 0 ? mDataItem.chosens.get(0) : null);
        topView.setPosition(0);
        bottomLeftView.setDataSource(size > 1 ? mDataItem.chosens.get(1) : null);
        bottomLeftView.setPosition(1);
        bottomRightView.setDataSource(size > 2 ? mDataItem.chosens.get(2) : null);
        bottomRightView.setPosition(2);
    }

    @Override
    protected void onFindView() {
        super.onFindView();

        // Sizes scaled from a 720px-wide design: 288x344 block, split 140 top / 204 bottom
        final int chosenWidth = (int) (WindowManager.get().getScreenWidth() * 288 * 1.00f / 720.0f);

        // On a 1080 px screen this gives a width of 432 and a block height of 516, split into a
        // top of 210 and a bottom of 306, which add back to 516. Only heights are set here; widths
        // come from the layout.
        final int chosenHeight = (int) (chosenWidth * 344 * 1.00f / 288.00f);
        ViewGroup.LayoutParams topParams = topView.getLayoutParams();
        topParams.height = (int) (chosenHeight * 140 * 1.00f / 344.00f);
        topView.setLayoutParams(topParams);

        ViewGroup.LayoutParams bottomParams = bottomView.getLayoutParams();
        bottomParams.height = (int) (chosenHeight * 204 * 1.00f / 344.00f);
        bottomView.setLayoutParams(bottomParams);
    }
}
