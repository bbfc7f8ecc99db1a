/*
 * Four-tab sort bar. onFindView collects the four tab views, and onBindListener gives each a
 * SortTabClickListener with its index. setTabIndex highlights the chosen tab, dims the others,
 * updates the arrow on tab 2 and reports a mapped index to tabChangeListener. Tabs 0 and 1 report
 * as they are, tab 2 reports 2 or 3 depending on direction, and tab 3 reports 4, giving five sort
 * values.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.activity.ITabContext;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class SortBar extends MRelativeLayout<Void> {
	
	/**
	 * Filled in onFindView. setTabIndex checks it for null, but updateArrow indexes it directly,
	 * so tabs must be found first.
	 */
	private View[] tabViews;
	
	/**
	 * Direction of tab 2. It starts false and keeps its value when other tabs are chosen.
	 */
	private boolean reversed;
	
	private int tabIndex;
	
    private ITabContext tabChangeListener;

	public SortBar(Context context) {
		super(context);
	}

	public SortBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void updateArrow() {
		// The arrow always belongs to tab 2, whichever tab is selected.
		ImageView img = (ImageView) tabViews[2].findViewById(R.id.imgarrow);	
		img.setImageResource(reversed? R.drawable.sort_d : R.drawable.sort_u);
	}
	
	private void highlightTab(int index, View v) {
		TextView textView = (TextView) v.findViewById(R.id.tvname);
		textView.setTextColor(getResources().getColor(R.color.sortbar_focus_fg));
		View sep = v.findViewById(R.id.vwsep);
		sep.setVisibility(View.VISIBLE);
	}
	
	private void unhighlightTab(int index, View v) {
		TextView textView = (TextView) v.findViewById(R.id.tvname);
		textView.setTextColor(getResources().getColor(R.color.sortbar_unfocus_fg));
		View sep = v.findViewById(R.id.vwsep);
		sep.setVisibility(View.GONE);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.view_sort_bar;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	@Override
	protected void onApplyData() {
	}

	@Override
	protected void onBindListener() {
		for(int i=0; i<tabViews.length; i++) {
			View v = tabViews[i];
			if(v != null) {
				v.setOnClickListener(new SortTabClickListener(this, i));
			}
		}
	}

	@Override
	protected void onFindView() {
		tabViews = new View[4];
		tabViews[0] = findViewById(R.id.tab01);  
		tabViews[1] = findViewById(R.id.tab02);  
		tabViews[2] = findViewById(R.id.tab03);  
		tabViews[3] = findViewById(R.id.tab04);  
	}

    public void setTabChangListener(ITabContext listener) {
        this.tabChangeListener = listener;
    }

	public void setTabIndex(int tabIndex) {
		
		// Picking tab 2 while it is already selected flips the direction; picking it from another
		// tab keeps the previous direction.
		if(tabIndex == 2 && this.tabIndex == tabIndex) {
			// 已经是这个选中模式，切换正反序
			reversed = !reversed;
		}
		
		this.tabIndex = tabIndex;
		
		if(tabViews != null) {
			for(int i=0; i<tabViews.length; i++) {
				if(tabViews[i] != null) {
					if(i == tabIndex) {
						highlightTab(i, tabViews[i]);
					} else {
						unhighlightTab(i, tabViews[i]);
					}
				}
			}
		}
		
		updateArrow();
		
		// For example, tab 2 reversed reports 3, and tab 3 reports 4.
		int index = this.tabIndex;
		if(index == 2) {
			if(reversed) {
				index = index + 1;
			}
		} else if(index > 2) {
			index = index + 1;
		}
		
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(index);
        }
	}
	
}
