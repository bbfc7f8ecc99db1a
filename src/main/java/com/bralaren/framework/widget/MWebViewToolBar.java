/*
 * A horizontal toolbar whose backward, forward and refresh controls drive an MWebView given
 * through setWebView. onFindView locates the views by framework ids. onApplyTheme skins them with
 * drawables from the overridable getters. onBindListener gives each button and its matching icon
 * the same click listener. Both of those methods read the fields that onFindView fills, and clicks
 * do nothing until a non-null web view has been set.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralaren.framework.R;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.base.MWebView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class MWebViewToolBar extends MLinearLayout<Void>
{
	protected View				vwBackground;
	protected View				btnBackward;
	protected View				btnForward;
	protected View				btnRefresh;
	protected ImageView			imgBackward;
	protected ImageView			imgForward;
	protected ImageView			imgRefresh;
	protected MWebView			mWebView;

	public MWebViewToolBar(Context context)
	{
		super( context );
	}

	public MWebViewToolBar(Context context, AttributeSet attrs)
	{
		super( context, attrs );
	}

	public MWebViewToolBar(Context context, AttributeSet attrs, int defStyle)
	{
		super( context, attrs, defStyle );
	}

	/**
	 * The drawable getters exist so that subclasses can reskin the bar without overriding
	 * onApplyTheme.
	 */
	protected int getBackgroundResId()
	{
		return R.drawable.widget_webview_toolbar_bg;
	}

	protected int getIcon1ResId()
	{
		return R.drawable.widget_webview_toolbar_forward;
	}

	protected int getIcon2ResId()
	{
		return R.drawable.widget_webview_toolbar_refresh;
	}

	protected int getIconResId()
	{
		return R.drawable.widget_webview_toolbar_backward;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.widget_webview_toolbar;
	}

	@Override
	protected void onApplyData()
	{
	}

	/**
	 * 应用主题
	 * 
	 * @param pTheme 主题
	 */
	@Override
	public void onApplyTheme(String pTheme)
	{
		// Each view is optional here, so a layout may leave any of them out.
		if (vwBackground != null)
		{
			ThemeHelper.setBackgroundResourceID( vwBackground, getBackgroundResId() );
		}

		if (imgBackward != null)
		{
			ThemeHelper.setImageDrawable( imgBackward, getIconResId() );
		}

		if (imgForward != null)
		{
			ThemeHelper.setImageDrawable( imgForward, getIcon1ResId() );
		}

		if (imgRefresh != null)
		{
			ThemeHelper.setImageDrawable( imgRefresh, getIcon2ResId() );
		}
	}

	/**
	 * 绑定各部件的所需的监听器
	 */
	@Override
	protected void onBindListener()
	{
		OnClickListener onBackwardClickLis = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mWebView != null)
				{
					// The guard makes a tap at the start of history do nothing.
					if (mWebView.canGoBack())
					{
						mWebView.goBack();
					}
				}
			}
		};

		// The three buttons are used without null checks, so the layout must contain button1,
		// button2 and button3; the icons are optional.
		btnBackward.setOnClickListener( onBackwardClickLis );

		if (imgBackward != null)
		{
			imgBackward.setOnClickListener( onBackwardClickLis );
		}

		OnClickListener onForwardClickLis = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mWebView != null)
				{
					if (mWebView.canGoForward())
					{
						mWebView.goForward();
					}
				}
			}
		};

		btnForward.setOnClickListener( onForwardClickLis );

		if (imgForward != null)
		{
			imgForward.setOnClickListener( onForwardClickLis );
		}

		OnClickListener onRefreshClickLis = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mWebView != null)
				{
					mWebView.reload();
				}
			}
		};

		btnRefresh.setOnClickListener( onRefreshClickLis );

		if (imgRefresh != null)
		{
			imgRefresh.setOnClickListener( onRefreshClickLis );
		}
	}

	/**
	 * 查找所有的按钮与图标
	 */
	@Override
	protected void onFindView()
	{
		// Set in code, so an orientation given in the layout XML is overridden.
		setOrientation( LinearLayout.HORIZONTAL );

		vwBackground = this.findViewById( android.R.id.content );
		btnBackward = this.findViewById( android.R.id.button1 );
		btnForward = this.findViewById( android.R.id.button2 );
		btnRefresh = this.findViewById( android.R.id.button3 );
		// The cast throws if the icon id belongs to a view that is not an ImageView.
		imgBackward = (ImageView) this.findViewById( android.R.id.icon );
		imgForward = (ImageView) this.findViewById( android.R.id.icon1 );
		imgRefresh = (ImageView) this.findViewById( android.R.id.icon2 );
	}

	public void setWebView(MWebView pWebView)
	{
		mWebView = pWebView;
	}
}
