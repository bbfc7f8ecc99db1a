/*
 * Draws a horizontal row of dots that marks which of several pages is current, with the current
 * dot in its own color and radius. setDatas gives the dot count and the current index. onMeasure
 * sizes the view from getMinimumWidth and getMinimumHeight unless the size is exact. onDraw
 * computes the dot centers once through initializeDotBar and then paints every dot, and the
 * centers stay cached in points until setDatas changes the count.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bralaren.framework.R;
import com.bralaren.framework.utils.UnitUtils;

public class MHSwitchDotBar extends View {
	/**
	 * Position of the focused dot; onDraw draws nothing unless it lies between 0 and total - 1.
	 */
	protected int index;
	protected Point[] points;

	protected int total;
	protected int dotMargin = 5;
	protected int focusDotColor = Color.parseColor("#F0508F");
	protected int focusDotRadius = 5;
	protected int unfocusDotColor = Color.parseColor("#CCCCCC");
	protected int unfocusDotRadius = 5;

	protected Paint paint = new TextPaint();

	public MHSwitchDotBar(Context context) {
		this(context, null);
	}

	public MHSwitchDotBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Each XML dimension falls back to the field default converted from dip to pixels, so the
		// defaults of 5 are dip, while values passed to the setters are used as pixels.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MHSwitchDotBar);
		dotMargin = (int) ta.getDimension(R.styleable.MHSwitchDotBar_HSwitchDotBar_dotMargin, UnitUtils.dip2pix(
				getContext(), dotMargin));
		focusDotColor = ta.getColor(R.styleable.MHSwitchDotBar_HSwitchDotBar_focusDotColor, focusDotColor);
		focusDotRadius = (int) ta.getDimension(R.styleable.MHSwitchDotBar_HSwitchDotBar_focusDotRadius,
				UnitUtils.dip2pix(getContext(), focusDotRadius));
		unfocusDotColor = ta.getColor(R.styleable.MHSwitchDotBar_HSwitchDotBar_unfocusDotColor, unfocusDotColor);
		unfocusDotRadius = (int) ta.getDimension(R.styleable.MHSwitchDotBar_HSwitchDotBar_unfocusDotRadius,
				UnitUtils.dip2pix(getContext(), unfocusDotRadius));
		ta.recycle();
	}

	@Override
	public int getMinimumHeight() {
		return total > 0 ? Math.max(unfocusDotRadius, focusDotRadius) * 2 : UnitUtils.dip2pix(getContext(), 20);
	}

	@Override
	public int getMinimumWidth() {
		// Width of one focused dot plus total - 1 unfocused dots and the gaps between them; for 3
		// dots with radius 5 px and margin 5 px this is 2*5*2 + 5*2 + 2*5 = 40 px. With no dots it
		// asks for 200 dip.
		return total > 0 ? (total - 1) * unfocusDotRadius * 2 + focusDotRadius * 2 + (total - 1) * dotMargin
				: UnitUtils.dip2pix(getContext(), 200);
	}

	protected void initializeDotBar() {

		// Centers are computed only once; setDatas clears points when the count changes, so the
		// next draw rebuilds them.
		if (null != points) {
			return;
		}
		points = new Point[total];

		int width = getWidth();
		int height = getHeight();

		// Starts the row so that it is centered: with a width of 100 and the 40 px row above, left
		// is 30 and the centers land at x 35, 50 and 65, on the vertical middle.
		int left = (width - getMinimumWidth()) / 2;

		for (int i = 0; i < total; i++) {
			int radius = i == index ? focusDotRadius : unfocusDotRadius;
			points[i] = new Point();
			points[i].y = height / 2;
			points[i].x = left + radius;
			left += 2 * radius + dotMargin;
		}
	}

	protected int measureHeight(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		// EXACTLY uses the parent's size; any other mode takes the content size plus padding.
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			result = getMinimumHeight() + getPaddingTop() + getPaddingBottom();
		}
		return result;
	}

	protected int measureWidth(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			result = getMinimumWidth() + getPaddingLeft() + getPaddingRight();
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips drawing for an empty bar or an out-of-range index, which also keeps
		// initializeDotBar from building an empty array.
		if (total < 1 || index < 0 || index >= total) {
			return;
		}
		initializeDotBar();
		for (int i = 0; i < total; i++) {
			if (i == index) {
				paint.setColor(focusDotColor);
				canvas.drawCircle(points[i].x, points[i].y, focusDotRadius, paint);
			} else {
				paint.setColor(unfocusDotColor);
				canvas.drawCircle(points[i].x, points[i].y, unfocusDotRadius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first, and setMeasuredDimension then replaces its result with the
		// values computed here.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		int width = measureWidth(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setDatas(int total, int index) {
		// Same count: only a changed index triggers a redraw, and the cached centers are kept. New
		// count: the centers are dropped and rebuilt on the next draw.
		if (total == this.total) {
			if (index != this.index) {
				this.index = index;
				invalidate();
			}
		} else {
			this.total = total;
			this.index = index;

			points = null;
			invalidate();
		}

	}

	/**
	 * The setters only store the value; they neither redraw nor clear the cached centers.
	 */
	public void setDotMargin(int dotMargin) {
		this.dotMargin = dotMargin;
	}

	public void setFocusDotColor(int color) {
		this.focusDotColor = color;
	}

	public void setFocusDotRadius(int radius) {
		this.focusDotRadius = radius;
	}

	public void setUnfocusDotColor(int color) {
		this.unfocusDotColor = color;
	}

	public void setUnfocusDotRadius(int radius) {
		this.unfocusDotRadius = radius;
	}

}
