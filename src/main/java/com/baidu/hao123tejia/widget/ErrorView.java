/*
 * Error-state view inflated from widget_errorview, with a message text, a refresh image and a
 * content area. onBindListener attaches click listeners that receive this view to the message and
 * the refresh image. The callback stored by setActionCallback is kept package-visible. Each time
 * the view is shown, the network state at that moment decides whether the content area appears.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class ErrorView extends MRelativeLayout<Void>
{
    /**
     * Each annotated field names the view id it maps to in the inflated layout.
     */
    @ViewInject(R.id.imgrefresh)
    private ImageView refreshImage;
    @ViewInject(R.id.tvline11)
    private TextView messageText;
    @ViewInject(R.id.rlcontent)
    private View contentLayout;

    RefreshClickedListener actionCallback;

    public ErrorView(Context context)
    {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.widget_errorview;
    }

    @Override
    protected void onApplyData()
    {
    }

    @Override
    protected void onBindListener()
    {
        messageText.setOnClickListener(new ErrorViewSettingsClickListener(this));
        // 刷新点击
        refreshImage.setOnClickListener(new ErrorViewRefreshClickListener(this));
    }

    public void setActionCallback(RefreshClickedListener actionCallback)
    {
        this.actionCallback = actionCallback;
    }

    @Override
    public void setVisibility(int visibility)
    {
        // Only a change to VISIBLE checks the network again: when connected, contentLayout is
        // hidden; when disconnected, it is shown. GONE or INVISIBLE leave contentLayout as it was.
        if (visibility == View.VISIBLE)
        {
            if (HttpUtils.isNetWorkConnected(mContext))
            {
                contentLayout.setVisibility(View.GONE);
            }
            else
            {
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }
}
