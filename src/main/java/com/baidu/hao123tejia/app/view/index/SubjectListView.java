/*
 * Shows four ChosenView tiles for chosens entries 3 to 6, each tagged with its entry index as its
 * position. ChosenClickListener uses that position to pick the analytics event. onFindView gives
 * every tile the same height, derived from the screen width.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

/**
 * 首页4个热门专题显示View
 *
 */
public class SubjectListView extends MLinearLayout<IndexListEntity> {

	@ViewInject(R.id.cv_top_left)
	private ChosenView topLeftView;

    @ViewInject(R.id.cv_top_right)
	private ChosenView topRightView;
	
	@ViewInject(R.id.cv_bottom_left)
    private ChosenView bottomLeftView;
	
	@ViewInject(R.id.cv_bottom_right)
    private ChosenView bottomRightView;

    public SubjectListView(Context context) {
		super(context);
	}

	public SubjectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_index_subjectlist;
	}

    /**
     * 1、初始化布局
     * 2、设置View的必要属性，例如，Orientation等属性
     */
    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.main_bg2);
    }

    @Override
	protected void onApplyData() {

        // chosens must be non-null; ListHeader checks this before binding.
        int count = mDataItem.chosens.size();

		// Missing entries bind null. With 5 entries, only the top two tiles get data (indexes 3
		// and 4).
		topLeftView.setDataSource(count > 3 ? mDataItem.chosens.get(3) : null);
        // The position equals the entry index, which ChosenClickListener maps to the ztg1–ztg4
        // events.
        topLeftView.setPosition(3);

        topRightView.setDataSource(count > 4 ? mDataItem.chosens.get(4) : null);
        topRightView.setPosition(4);

		bottomLeftView.setDataSource(count > 5 ? mDataItem.chosens.get(5) : null);
        bottomLeftView.setPosition(5);
		
		bottomRightView.setDataSource(count > 6 ? mDataItem.chosens.get(6) : null);
        bottomRightView.setPosition(6);
	}

	@Override
	protected void onFindView() {
		super.onFindView();
		
		int screenWidth = WindowManager.get().getScreenWidth();
        
        // At 1080 pixels, itemWidth is 540 and itemHeight is 540*138/360 = 207. Only the height is
        // applied.
        int itemWidth = (int)((screenWidth * 360 * 1.0f) / 720);
        int itemHeight = (int)((itemWidth * 138 * 1.0f) / 360);
        
        ViewGroup.LayoutParams lp = topLeftView.getLayoutParams();
        lp.height = itemHeight;
        topLeftView.setLayoutParams(lp);
        
        lp = topRightView.getLayoutParams();
        lp.height = itemHeight;
        topRightView.setLayoutParams(lp);
        
        lp = bottomLeftView.getLayoutParams();
        lp.height = itemHeight;
        bottomLeftView.setLayoutParams(lp);
        
        lp = bottomRightView.getLayoutParams();
        lp.height = itemHeight;
        bottomRightView.setLayoutParams(lp);
	}
}
