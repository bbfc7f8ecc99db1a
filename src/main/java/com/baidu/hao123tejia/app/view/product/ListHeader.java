/*
 * Shows one image URL as a list header, with the image height tied to the screen width. View
 * lookup sizes the thumbnail first, and onApplyData then loads the bound string into it.
 * Visibility changes go to the injected inner root once it exists.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class ListHeader extends MLinearLayout<String>
{
    @ViewInject(R.id.llroot)
    private View llRoot;
    @ViewInject(R.id.imgpic)
    private MThumbImageView imgPic;

    public ListHeader(Context context)
    {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_product_listheader;
    }

    @Override
    protected void initializeLayout(Context context)
    {
        super.initializeLayout(context);

        this.setOrientation(MLinearLayout.VERTICAL);
    }

    @Override
    protected void onApplyData()
    {
        imgPic.setImageUrl(mDataItem);
    }

    @Override
    protected void onFindView()
    {
        super.onFindView();

        // Height is 38% of screen width: a 1080-pixel-wide screen gives (int)(1080 * 0.38f) = 410
        // pixels, and the width fills the parent.
        LinearLayout.LayoutParams lp = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                (int) (WindowManager.get().getScreenWidth() * 0.38f));
        imgPic.setLayoutParams(lp);
        imgPic.requestLayout();
    }

    /**
     * Before injection llRoot is null, so the call falls back to this layout's own visibility.
     * Afterwards only the inner root is hidden or shown, and this layout's own visibility is left
     * as it was.
     */
    @Override
    public void setVisibility(int v)
    {
        if (llRoot != null) {
            llRoot.setVisibility(v);
        }
        else {
            super.setVisibility(v);
        }
    }
}
