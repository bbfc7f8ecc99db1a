/*
 * Places children left to right and starts a new line whenever the next child, margins included,
 * would pass the inner width. onMeasure runs that wrapping pass to add up line widths and heights
 * into the container's size. onLayout splits the lines again from the measured sizes, records each
 * line's views, height and start x in three parallel lists, and then places every child. Container
 * gravity shifts each line sideways and the whole block up or down, while a child's own
 * LayoutParams gravity aligns it inside its line. Both passes cast child params to
 * FlowLayout.LayoutParams.
 */
package com.baidu.hao123tejia.app.view.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123tejia.ResourceIds;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {

    /**
     * 二维list结构，记录各行的所有view
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();

    /**
     * 对应每行view的最大高度
     */
    private final List<Integer> lineHeights = new ArrayList<Integer>();

    /**
     * 对应每行起始位置
     */
    private final List<Integer> lineStarts = new ArrayList<Integer>();

    /**
     * 当前容器的gravity
     */
    private int gravity = (isRtlSupported() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the first attribute of the FlowLayout styleable as the container gravity. Only values
     * above zero are applied, so an absent attribute (-1) or 0 keeps the default left/start plus
     * top.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context
                .obtainStyledAttributes(attrs, ResourceIds.FlowLayout, defStyle, 0);
        try {
            int index = a.getInt(0, -1);
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if setGravity throws.
            a.recycle();
        }
    }

    /**
     * Gravity.START and END exist from API 14, so older releases fall back to LEFT.
     */
    private static boolean isRtlSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Used when a child is added without params: it fills the parent in both directions, with zero
     * margins and gravity -1.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Accepts only FlowLayout.LayoutParams. For any other type, addView converts the params
        // through generateLayoutParams(p), which keeps the child's width and height.
        return p instanceof LayoutParams;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(
            android.view.ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The three lists are rebuilt on every layout pass. They only carry the line split from
        // the first loop below to the placement loop.
        lineViews.clear();
        lineHeights.clear();
        lineStarts.clear();

        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Holds the full height including padding, and is used only for vertical gravity.
        int childTop = getHeight();
        int childCount = getChildCount();

        int padL = getPaddingLeft();
        int posY = getPaddingTop();
        List<View> butchCache = new ArrayList<View>();
        int butchHeight = 0;
        int butchWidth = 0;

        // The fraction of a line's leftover width that goes before its first view: 0 for
        // left/start, 0.5 for center and 1 for right.
        float positionRate = 0.0f; // 对齐比例

        // 设置横向的比例
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            // Only CENTER_HORIZONTAL and RIGHT change the rate; every other horizontal value keeps
            // 0.
            case Gravity.CENTER_HORIZONTAL:
                positionRate = 0.5f;
                break;
            case Gravity.RIGHT:
                positionRate = 1.0f;
                break;
        }

        // 计算各行view，保存到缓存
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space and are stored in no line.
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams layoutParam = (LayoutParams) child.getLayoutParams();
            // The width including both horizontal margins is what the wrap test compares and what
            // placement later advances by.
            int childW = child.getMeasuredWidth() + layoutParam.leftMargin + layoutParam.rightMargin;
            int childH = child.getMeasuredHeight() + layoutParam.topMargin + layoutParam.bottomMargin;

            // 超过容器最大宽度
            if (butchWidth + childW > maxWidth) {

                // 记录当前行信息
                lineHeights.add(butchHeight);
                lineViews.add(butchCache);
                // Start x example: inner width 300 and line width 220 leave 80, so a centered line
                // starts at padL + 40 and a right-aligned one at padL + 80. A child wider than the
                // inner width first closes the current line, which is empty of height 0 if it is
                // the first child. It then sits alone on a line whose leftover is negative.
                lineStarts.add(padL + (int) ((maxWidth - butchWidth) * positionRate));

                // 重设偏移量
                posY += butchHeight;
                // The counters reset so that the child which overflowed opens the new line.
                butchHeight = 0;
                butchWidth = 0;

                // 清空缓存
                butchCache = new ArrayList<View>();
            }

            // 设置最大高度
            butchHeight = Math.max(butchHeight, childH);
            butchWidth += childW;
            butchCache.add(child);
        }

        // 记录最后一行的信息
        lineHeights.add(butchHeight);
        // The last line is always recorded; with no visible children this is one empty line of
        // height 0.
        lineViews.add(butchCache);
        lineStarts.add(padL + (int) (positionRate * (maxWidth - butchWidth)));

        // posY started at the top padding and grew by each closed line, so this is top padding
        // plus all line heights. Bottom padding is not included.
        int flow_height = butchHeight + posY;

        // 设置竖向的位置
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                // Center example: height 500 and flow_height 200 give posY 150. Each line is then
                // placed at posY plus vDelta, which itself starts at the top padding.
                posY = (childTop - flow_height) / 2;
                break;
            case Gravity.BOTTOM:
                // Goes negative when the content is taller than the container, which pushes the
                // first lines above the top.
                posY = childTop - flow_height;
                break;
            // Covers TOP and any value without a vertical part, and resets the offset left over
            // from the split loop.
            default:   // 默认为顶部对齐
                posY = 0;
        }

        int linesCount = lineViews.size();
        // Starts at the top padding and grows by each line's height once that line is placed.
        int vDelta = getPaddingTop();    // 纵向累计距离
        for (int j = 0; j < linesCount; j++) {

            int childHeight = lineHeights.get(j);
            List<View> views = lineViews.get(j);
            int childLeft = lineStarts.get(j);
            int count = views.size();
            for (int k = 0; k < count; k++) {
                View child = views.get(k);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                int childRight;
                int childTopChild;
                int childBottom;
                // A child whose height is MATCH_PARENT is measured again so that it exactly fills
                // its line height minus vertical margins. Its width spec follows its width param:
                // MATCH_PARENT gives the inner width minus margins, a fixed size gives that size,
                // and wrap gives at most butchWidth, which at this point still holds the last
                // line's width.
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    int widthSpec;
                    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        widthSpec = MeasureSpec.makeMeasureSpec(
                                maxWidth - layoutParams.leftMargin - layoutParams.rightMargin,
                                MeasureSpec.EXACTLY);
                    } else if (layoutParams.width >= 0) {
                        widthSpec = MeasureSpec.makeMeasureSpec(
                                layoutParams.width,
                                MeasureSpec.EXACTLY);
                    } else {
                        widthSpec = MeasureSpec.makeMeasureSpec(
                                butchWidth,
                                MeasureSpec.AT_MOST);
                    }

                    int heightSpec = MeasureSpec.makeMeasureSpec(
                            childHeight - layoutParams.topMargin - layoutParams.bottomMargin,
                            MeasureSpec.EXACTLY);

                    child.measure(widthSpec, heightSpec);
                }

                // These hold the measured width and height, not coordinates.
                childRight = child.getMeasuredWidth();
                childBottom = child.getMeasuredHeight();

                childTopChild = 0;

                // 判断按本条目的垂直布局
                if (Gravity.isVertical(layoutParams.gravity)) {
                    switch (layoutParams.gravity) {
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            // Example: line height 60, child height 40 and no margins give (60 -
                            // 40) / 2 = 10 pixels down from the line top.
                            childTopChild = (childHeight - childBottom - layoutParams.topMargin - layoutParams.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            childTopChild = childHeight - childBottom - layoutParams.topMargin - layoutParams.bottomMargin;
                            break;
                        default:
                            break;
                    }
                }

                // 排布view
                int offsetT = layoutParams.topMargin + childTopChild + vDelta + posY;
                // The bottom is the top edge (posY + vDelta + top margin + in-line offset) plus
                // the measured height.
                int childBtm = childBottom + vDelta + layoutParams.topMargin + childTopChild + posY;
                child.layout(childLeft + layoutParams.leftMargin, offsetT,
                        childLeft + childRight + layoutParams.leftMargin, childBtm);

                // Advances by width plus both margins, the same amount the split loop added for
                // this child.
                childLeft += childRight + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // 累加行高
            vDelta += childHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimension set by super is provisional; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width available per line is taken from the spec size whatever the mode. An
        // UNSPECIFIED width of 0 therefore makes every child overflow onto its own line.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sumWidth = 0;
        // Starts with both vertical paddings, and each finished line's height is added to it.
        int sumHeight = getPaddingTop() + getPaddingBottom();
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // On the final child the open line is folded into the totals, even when that child is
            // GONE.
            boolean isLast = (i == count - 1);

            if (child.getVisibility() == View.GONE) {
                if (isLast) {
                    sumWidth = Math.max(sumWidth, lineWidth);
                    sumHeight += lineHeight;
                }
                continue;
            }

            // After this first measurement the child is measured again with the specs built below,
            // and the later result is the size used.
            measureChildWithMargins(
                    child, widthMeasureSpec, lineWidth, heightMeasureSpec,
                    sumHeight);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            int widthSpec;
            int widthSize;
            // MATCH_PARENT fills the full inner width minus the child's own margins, exactly.
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthSize = selfWidth - layoutParams.leftMargin - layoutParams.rightMargin;
                widthSpec = MeasureSpec.EXACTLY;

            } else if (layoutParams.width >= 0) {
                widthSize = layoutParams.width;
                widthSpec = MeasureSpec.EXACTLY;
            } else {
                // Any other negative width, such as WRAP_CONTENT, may take up to the inner width;
                // margins are not subtracted here.
                widthSize = selfWidth;
                widthSpec = MeasureSpec.AT_MOST;
            }

            int heightSpec;
            int heightSize;
            // MATCH_PARENT height is negative, so here it is measured like wrap content; onLayout
            // later stretches it to its line height.
            if (layoutParams.height >= 0) {
                heightSize = layoutParams.height;
                heightSpec = MeasureSpec.EXACTLY;
            } else {
                // An unbounded parent height is passed to the child as unbounded.
                if (selfHeightMode == MeasureSpec.UNSPECIFIED) {
                    heightSize = 0;
                    heightSpec = MeasureSpec.UNSPECIFIED;
                } else {
                    heightSize = selfHeight;
                    heightSpec = MeasureSpec.AT_MOST;
                }
            }

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthSpec);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightSpec);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // 如果超过容器大小
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            // Same wrap rule as onLayout, but the overflowing child opens the new line directly.
            // Example: with width 300 and children 120, 120 and 100, the first line reaches 240;
            // then 340 > 300 closes it, and the new line starts at 100.
            if ((lineWidth + childWidth) > selfWidth) {
                sumWidth = Math.max(sumWidth, lineWidth);
                sumHeight += lineHeight;

                lineWidth = childWidth;// 从下一行剩余宽度继续分配
                lineHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            } else {
                // 如果没有超过容器宽度
                lineWidth += childWidth;// 行宽累计
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }

            // Closes the open line after the last child.
            if (isLast) {
                sumWidth = Math.max(sumWidth, lineWidth);
                sumHeight += lineHeight;
            }
        }

        // 设置容器大小
        sumWidth = sumWidth + getPaddingLeft() + getPaddingRight();
        // EXACTLY modes keep the spec sizes. Otherwise the size is the widest line plus horizontal
        // padding, and the sum of line heights plus both vertical paddings; AT_MOST limits are not
        // applied here.
        setMeasuredDimension(selfWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : sumWidth,
                selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : sumHeight);
    }

    @TargetApi(14)
    public void setGravity(int gravity) {
        // Compares the raw argument with the stored value. A value that differed only by the
        // defaults filled in below still relays out.
        if (this.gravity != gravity) {

            // 未指定水平对齐方式
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                // With no horizontal part, START is used (LEFT before API 14).
                // setGravity(Gravity.BOTTOM) therefore stores BOTTOM plus START.
                gravity |= isRtlSupported() ? Gravity.START : Gravity.LEFT;
            }

            // 未指定垂直对齐方式
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            // Triggers a new measure and layout pass so that lines and offsets use the new
            // gravity.
            requestLayout();
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Per-child vertical alignment inside its line; -1 means none, so the child stays at the
         * line top.
         */
        public int gravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs,
                    ResourceIds.FlowLayout_Layout);
            try {
                // Read from the first attribute of the FlowLayout_Layout styleable, or -1 when it
                // is absent; the TypedArray is recycled in finally.
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // The static type here is ViewGroup.LayoutParams, so the margin copy constructor is
            // not chosen. Only width and height carry over, and margins start at 0.
            super(source);
        }
    }

}
