/*
 * A tab strip that maps clickable child views to tab indices and can draw a sliding underline that
 * follows a ViewPager. onBindListener looks up child views by the ids a subclass supplies. Each
 * click goes either to the ITabContext listener or to setTabIndex, which calls the subclass focus
 * and unfocus hooks. When drawIndicator is true, setViewPager puts the inner PageListener in place
 * of the pager's existing listener and forwards every event to that listener. onPageScrolled
 * records the position and offset and triggers a redraw, and onDraw places the underline between
 * the current child and the next one.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.bralaren.framework.R;
import com.bralaren.framework.activity.ITabContext;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.layoutview.MLinearLayout;
import com.bralaren.framework.widget.viewpager.ViewPager;

/**
 * TabBar
 * 
 */
public abstract class MTabBar extends MLinearLayout<Void>
{
	protected ITabContext	listener				= null;
	protected View[]		childviewList;
	protected int			currentPosition			= 0;
	protected float			currentPositionOffset	= 0f;
	protected boolean		drawIndicator;
	/**
	 * Given in dp and converted to pixels only by the two-argument constructor; the one-argument
	 * constructor keeps 8 raw pixels and leaves drawIndicator false.
	 */
	protected int			indicatorHeight			= 8;
	protected int			indicatorColor			= 0xFF666666;
	protected int			indicatorColorResId		= 0;
	protected Paint			rectPaint;
	protected ViewPager		viewPager;
	protected ViewPager.OnPageChangeListener	delegatePageListener;
	protected final PageListener		pageListener	= new PageListener();

	public MTabBar(Context context)
	{
		super( context );
	}

	public MTabBar(Context context, AttributeSet attrs)
	{
		super( context, attrs );

		// get system metrics
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// initialize default values
		indicatorHeight = (int) TypedValue
				.applyDimension( TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm );

		// apply styled attributes
		final TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.PagerSlidingTabStrip );

		// A resource id is read rather than a color, so the theme can resolve it through
		// ThemeHelper.
		indicatorColorResId = a.getResourceId( R.styleable.PagerSlidingTabStrip_indicatorColor,
				indicatorColorResId );

		int indicatorColorTmp = ThemeHelper.getResourceColor( indicatorColorResId );
		// A result of 0 keeps the default grey, so a fully transparent color cannot be selected
		// this way.
		if (indicatorColorTmp != 0)
		{
			indicatorColor = indicatorColorTmp;
		}

		drawIndicator = a
				.getBoolean( R.styleable.PagerSlidingTabStrip_drawIndicator, drawIndicator );
		// The styled value replaces the converted default; for example 8dp at density 2 gives a
		// 16px default.
		indicatorHeight = a.getDimensionPixelSize(
				R.styleable.PagerSlidingTabStrip_indicatorHeight, indicatorHeight );

		a.recycle();
	}

	@Override
	protected void initializeLayout(Context context)
	{
		super.initializeLayout( context );
		// Layouts skip onDraw by default, and the indicator is drawn there.
		setWillNotDraw( false );
	}

	protected abstract void focusChildView(int pIndex, View pChild);

	protected abstract int[] getChildViewResIDs();

	/**
	 * 获取数据，配置界面时使用
	 */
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
	}

	/**
	 * 绑定各部件的所需的监听器
	 */
	@Override
	protected void onBindListener()
	{
		int[] resIDs = getChildViewResIDs();
		if (resIDs != null && resIDs.length > 0)
		{
			// Slots follow the order of resIDs; ids not found leave null slots, which setTabIndex
			// skips.
			childviewList = new View[resIDs.length];

			for (int i = 0; i < resIDs.length; i++)
			{
				childviewList[i] = findViewById( resIDs[i] );

				if (childviewList[i] != null)
				{
					final int tempi = i;
					childviewList[i].setOnClickListener( new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// With a listener set, the strip does not change focus itself; the
							// listener decides whether to call setTabIndex.
							if (listener != null)
							{
								listener.onTabChanged( tempi );
							}
							else
							{
								setTabIndex( tempi );
							}
						}
					} );
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw( canvas );

		if (isInEditMode() || !drawIndicator || viewPager == null)
		{
			return;
		}

		final int height = getHeight();

		// Created once, so the color is fixed at the first draw.
		if (rectPaint == null)
		{
			rectPaint = new Paint();
			rectPaint.setAntiAlias( true );
			rectPaint.setStyle( Paint.Style.FILL );
			rectPaint.setColor( indicatorColor );
		}

		// Indexes direct children, not childviewList, so pager page n must be child n of this
		// layout.
		View currentView = getChildAt( currentPosition );
		float lineLeft = currentView.getLeft();
		float lineRight = currentView.getRight();

		// Example: current child spans 0 to 100, next spans 100 to 200, offset 0.25 gives 25 to
		// 125.
		if (currentPositionOffset > 0f && currentPosition < getChildCount() - 1)
		{
			View nextView = getChildAt( currentPosition + 1 );
			final float nextLineLeft = nextView.getLeft();
			final float nextLineRight = nextView.getRight();

			lineLeft = currentPositionOffset * nextLineLeft + (1f - currentPositionOffset)
					* lineLeft;
			lineRight = currentPositionOffset * nextLineRight + (1f - currentPositionOffset)
					* lineRight;
		}

		canvas.drawRect( lineLeft, height - indicatorHeight, lineRight, height, rectPaint );
	}

	@Override
	protected void onFindView()
	{
	}

	public void setListener(ITabContext listener)
	{
		this.listener = listener;
	}

	public void setTabIndex(int index)
	{
		if (childviewList != null)
		{
			for (int i = 0; i < childviewList.length; i++)
			{
				if (childviewList[i] != null)
				{
					if (i == index)
					{
						focusChildView( i, childviewList[i] );
					}
					else
					{
						unfocusChildView( i, childviewList[i] );
					}
				}
			}
		}
	}

	public void setViewPager(ViewPager pager)
	{
		// Without drawIndicator the pager is not stored and no listener is installed.
		if (drawIndicator)
		{
			this.viewPager = pager;

			if (pager.getAdapter() == null)
			{
				throw new IllegalStateException( "ViewPager does not have adapter instance." );
			}

			// The existing listener is kept so that it still receives every callback through
			// PageListener.
			delegatePageListener = pager.getOnPageChangeListener();
			pager.setOnPageChangeListener( pageListener );
		}
	}

	protected abstract void unfocusChildView(int pIndex, View pChild);

	public class PageListener implements ViewPager.OnPageChangeListener
	{

		protected PageListener()
		{
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			if (delegatePageListener != null)
			{
				delegatePageListener.onPageScrollStateChanged( state );
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// The only callback that changes strip state; the other two only forward.
			currentPosition = position;
			currentPositionOffset = positionOffset;

			invalidate();

			if (delegatePageListener != null)
			{
				delegatePageListener.onPageScrolled( position, positionOffset,
						positionOffsetPixels );
			}
		}

		@Override
		public void onPageSelected(int position)
		{
			if (delegatePageListener != null)
			{
				delegatePageListener.onPageSelected( position );
			}
		}
	}
}
