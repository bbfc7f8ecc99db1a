/*
 * Header shown while pulling a list or grid to refresh, inflated from pull_to_refresh_header, with
 * a text label, an arrow image and a progress view. The base class's state callbacks set the label
 * and arrow: pulling, release-to-refresh and reset pick the arrow by pull mode, while refreshing
 * hides the arrow and shows progress until reset brings the arrow back. Mode 2 uses the pull-up
 * label and the up arrow while pulling; any other mode uses the pull-down label and the down
 * arrow.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;

public class PullToRefreshHeader extends com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader {

	private TextView labelView;
	private ImageView arrowImage;
	private View progressView;

	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;
	private int pullMode;

	public PullToRefreshHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshHeader(Context context, int pullMode) {
		super(context, pullMode);
	}

	@Override
	protected void initialize(int pullMode) {

		// Stored so the later state callbacks can choose arrows by the same mode.
		this.pullMode = pullMode;
		
		ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this);

		labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressView = header.findViewById(R.id.pull_to_refresh_progress);

		// The labels load from resources here; the setters below replace them for later state
		// changes.
		releaseLabel = getResources().getString(R.string.pull_to_refresh_release_label);


		switch (pullMode) {
		case 2:
			pullLabel = getResources().getString(R.string.pull_to_refresh_pullup_label);
			break;
		default:
			pullLabel = getResources().getString(R.string.pull_to_refresh_pulldown_label);
			break;
		}

		refreshingLabel = getResources().getString(R.string.pull_to_refresh_refreshing_label);
		
		
        switch (pullMode) {
        case 2:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
        	break;
        default:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
            break;
        }
	}

	@Override
	protected void pullToRefresh() {

		labelView.setText(pullLabel);
        switch (pullMode) {
        case 2:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
        	break;
        default:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
            break;
        }
	}

	@Override
	protected void refreshing() {
		labelView.setText(refreshingLabel);
		arrowImage.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void releaseToRefresh() {

		labelView.setText(releaseLabel);
        // The arrow flips once past the release point: mode 2 goes from up to down, and any other
        // mode from down to up.
        switch (pullMode) {
        case 2:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
        	break;
        default:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
            break;
        }

	}

	@Override
	protected void reset() {

		// Restores the pulling label and arrow, and undoes refreshing by showing the arrow and
		// hiding the progress view.
		labelView.setText(pullLabel);
        switch (pullMode) {
        case 2:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
        	break;
        default:
        	arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
            break;
        }
		arrowImage.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void setPullLabel(String pullLabel) {
		// Only the field changes; the label text updates at the next pullToRefresh or reset.
		this.pullLabel = pullLabel;
	}

	@Override
	protected void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	protected void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

}
