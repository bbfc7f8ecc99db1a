/*
 * A floating bar with a list-mode toggle and a back-to-top button, inflated from view_float_bar in
 * initView. The mode button flips the list mode in AppSettings between 1 and 0, logs the matching
 * event and updates its icon. The listeners in this package then call the FloatBarActionCallback,
 * if one is set. The top button's listener hides both buttons after it fires.
 */
package com.baidu.hao123tejia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.widget.base.MLinearLayout;

/**
 * 列表浮条 包括回顶部，切换样式
 * 
 */
public class FloatBar extends MLinearLayout {

	/* 切换样式 */
	private ImageView				modeImage;

	/* 回顶部 */
	private ImageView				topImage;

	protected Context				context;

	/* action回调 */
	FloatBarActionCallback	actionCallback;

	public FloatBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Unlike the two-argument constructor, this one does not call initView, so context, modeImage
	 * and topImage stay unset until initView runs.
	 */
	public FloatBar(Context context) {
		super(context);
	}

	/**
	 * Package-private so that FloatBarModeClickListener can call it. Mode 1 becomes 0 and logs
	 * "pic_mode"; any other value becomes 1 and logs "list_mode". The icon is updated only after
	 * the new mode is saved.
	 */
	final void toggleMode() {
		if (AppSettings.getListMode() == 1) {
			AppSettings.setListMode(0);
			KPIUtils.statOnEvent(context, "pic_mode");
		} else {
			AppSettings.setListMode(1);
			KPIUtils.statOnEvent(context, "list_mode");
		}

		updateModeIcon();
	}

	/**
	 * Mode 1 shows the grid icon; any other mode shows the list icon.
	 */
	public void updateModeIcon() {
		modeImage.setImageResource(AppSettings.getListMode() == 1
				? R.drawable.icon_grid
				: R.drawable.icon_list);
	}

	protected void initView(final Context context) {
		this.context = context;
		// With attachToRoot set to true, the inflated children are added to this view, so the
		// findViewById calls below can find them.
		LayoutInflater.from(this.context).inflate(R.layout.view_float_bar, this, true);
		modeImage = (ImageView) findViewById(R.id.imgmode);
		topImage = (ImageView) findViewById(R.id.imgtop);

		/* 点击mode切换页面显示形式（图片列表切换） */
		modeImage.setOnClickListener(new FloatBarModeClickListener(this));
		topImage.setOnClickListener(new FloatBarTopClickListener(this));
		updateModeIcon();
	}

	public void setActionCallback(FloatBarActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}

	public void setModeVisibility(int visibility) {
		modeImage.setVisibility(visibility);
	}

	public void setTopVisibility(int visibility) {
		topImage.setVisibility(visibility);
	}
}
