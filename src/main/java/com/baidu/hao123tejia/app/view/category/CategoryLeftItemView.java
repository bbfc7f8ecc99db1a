/*
 * Entry in the left category column that shows a category name and styles it from the item's
 * selection status. Clicks go through a CategoryLeftClickListener that reads this view's listener,
 * position and label.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryLeftItemView extends MLinearLayout<CategoryEntity> {
    
    @ViewInject(R.id.tvname)
    TextView nameText;
    /**
     * Public so callers can swap the selection listener after the view is built.
     */
    public CategoryListener listener;
    /**
     * One handler per view that reads the view's current state at click time.
     */
    private OnClickListener clickListener = new CategoryLeftClickListener(this);

    public CategoryLeftItemView(Context context, CategoryListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_category_left_listitem;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(MLinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
    
    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Only a bound item makes the entry clickable.
        if (mDataItem != null) {
            this.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onApplyData() {
        nameText.setText(mDataItem.name);
               
        // The selected entry gets a transparent background and the selected state. Each unselected
        // status picks a border drawable: right only, right plus bottom, or right plus top, which
        // lets rows next to the selection draw different edges. A status not listed leaves the
        // label's background and selected state as they were.
        switch (mDataItem.selectedStatus) {
        case SELECTED:
            nameText.setBackgroundColor(getResources().getColor(R.color.transparent));
            nameText.setSelected(true);
            break;
        case UNSELECTED_RIGHT:
            nameText.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_left_border_right));
            nameText.setSelected(false);
            break;
        case UNSELECTED_RIGHT_BOTTOM:
            nameText.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_left_border_bottom_right));
            nameText.setSelected(false);
            break;
        case UNSELECTED_RIGHT_TOP:
            nameText.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_left_border_top_right));
            nameText.setSelected(false);
            break;
        }   
        
    }

}
