/*
 * Vertical header for the index list. It holds a banner area, a category view, the exclusive view,
 * and two topic lists. onFindView sizes the children from the screen width to fixed ratios.
 * onApplyData hands one IndexListEntity, or parts of it, to each child. The more-click listener is
 * stored by setClickMore and reaches the category view only on the next onApplyData, so it has to
 * be set before setDataSource.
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
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

/**
 * 首页List的表头View
 *
 */
public class ListHeader extends MLinearLayout<IndexListEntity> {

    @ViewInject(R.id.adsbanner)
    private MRelativeLayout adsBannerContainer;

    @ViewInject(R.id.uvcategory)
    private CategoryView categoryView;

    @ViewInject(R.id.uvexclusive)
    private ExclusiveView exclusiveView;

    @ViewInject(R.id.uvchosen)
    private ChosenListView chosenListView;

    @ViewInject(R.id.uvsubject)
	private SubjectListView subjectListView;

    private MoreClickListener moreListener;

    public ListHeader(Context context) {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_listheader;
    }

    /**
     * 1、初始化布局
     * 2、设置View的必要属性，例如，Orientation等属性
     */
    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);

        this.setOrientation(LinearLayout.VERTICAL);
    }

	@Override
	protected void onFindView() {
		super.onFindView();

        // Exclusive view: at 1080 pixels it is 1080*288/720 = 432 wide and 432*344/288 = 516 high.
        int width = WindowManager.get().getScreenWidth();
        // 保证专享宽高比例为288:344
        ViewGroup.LayoutParams lp = exclusiveView.getLayoutParams();
        lp.width = (int)((width * 288 * 1.0f) / 720);
        lp.height = (int)((lp.width * 344 * 1.0f) / 288);
		exclusiveView.setLayoutParams(lp);
        exclusiveView.requestLayout();
		
		// chosenView 宽高比例为 432:344
		lp = chosenListView.getLayoutParams();
		// Chosen list: 1080*432/720 = 648 wide and 648*344/432 = 516 high. The same height as the
		// exclusive view, and 432+648 = 1080 fills the screen width.
		lp.width = (int)((width * 432 * 1.0f) / 720);
		lp.height = (int)((lp.width * 344 *1.0f) / 432);
		chosenListView.setLayoutParams(lp);
		chosenListView.requestLayout();
		
		// subjectListView 宽高比例为 360:138
		lp = subjectListView.getLayoutParams();
		// Only the height is set: 1080*138/360 = 414, twice SubjectListView's tile height of 207
		// at the same width.
		lp.height = (int)((width * 138 * 1.0f) / 360);
		subjectListView.setLayoutParams(lp);
		subjectListView.requestLayout();
	}

	/**
     * 1、根据DataSource数据，渲染View
     * 2、请不要让findViewByID直接出现在onApplyData中，而是找个统一的地方（例如onFindView）。
     * 3、该类的业务逻辑请放在 业务Model中去实现。
     */
    @Override
    protected void onApplyData() {

        // 设置广告条
        if (mDataItem != null && mDataItem.banners != null) {
            // Banners and exclusive data are applied only when present. categoryView is handed
            // mDataItem with no null check.
            adsBannerContainer.setDataSource(mDataItem.banners);
        }

        // 设置专项分类View
        categoryView.setClickMore(moreListener);
        categoryView.setDataSource(mDataItem);

        // 设置专享View
        if (mDataItem != null && mDataItem.exclusive != null) {
            exclusiveView.setDataSource(mDataItem.exclusive);
        }

        // 加载专题
        if (mDataItem != null && mDataItem.chosens != null) {
            // Both lists read chosens from the whole entity, and SubjectListView calls
            // chosens.size() unguarded, so this check is their precondition.
            chosenListView.setDataSource(mDataItem);
            subjectListView.setDataSource(mDataItem);
        }
    }

    public void setClickMore(MoreClickListener listener) {
        moreListener = listener;
    }

}
