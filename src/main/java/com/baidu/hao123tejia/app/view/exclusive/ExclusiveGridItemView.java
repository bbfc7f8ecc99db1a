/*
 * Row of the exclusive product grid showing two products side by side: the bound entity on the
 * left and its next entity on the right. onFindView finds each half's image, buy button, layer,
 * layer title and OK button by the same ids inside that half. onApplyData then binds each half,
 * sets its buy button from sale and stock state, and shows or hides its layer from isShowLayer.
 * Buy clicks go to ExclusiveBuyClickListener on the left and ExclusiveBuyClickListener2 on the
 * right, and the layers' OK buttons get their own close listeners. The listener also supplies the
 * item count used to pad only the last row.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.base.MRelativeLayout;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class ExclusiveGridItemView extends MLinearLayout<ExclusiveProductEntity> {

    /**
     * Both halves come from the same child layout, so their children share ids and must be looked
     * up within each half.
     */
    @ViewInject(R.id.rlleft) protected MRelativeLayout leftLayout;
    @ViewInject(R.id.rlright) protected MRelativeLayout rightLayout;
    
    private MThumbImageView leftImage;
    private Button leftBuyButton;
    /**
     * Package-visible, unlike the other halves' views.
     */
    View leftLayer;
    private TextView leftLayerTitle;
    private Button leftLayerOkButton;
    
    private MThumbImageView rightImage;
    private Button rightBuyButton;
    View rightLayer;
    private TextView rightLayerTitle;
    private Button rightLayerOkButton;
    
    /**
     * One handler per half, created with this view, so each reads the current bound item at click
     * time.
     */
    private OnClickListener leftClickListener = new ExclusiveBuyClickListener(this);
    private OnClickListener rightClickListener = new ExclusiveBuyClickListener2(this);
    
    /**
     * Supplies the row count for the last-row padding and receives layer requests. May be null, in
     * which case the padding step is skipped.
     */
    ExclusiveAdapterCallback listener;
    
    public ExclusiveGridItemView(Context context, ExclusiveAdapterCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_exclusive_griditem;
    }
    
    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        
        setBackgroundResource(R.color.list_product_grid_bg); 
        // Dimensions are truncated to whole pixels. The bottom padding starts at 0 and is set per
        // row in onApplyData.
        int margin_lr = (int)getResources().getDimension(R.dimen.list_product_margin_lr);
        int margin_tb = (int)getResources().getDimension(R.dimen.list_product_margin_tb);
        setPadding(margin_lr, margin_tb, margin_lr, 0);
        
        setOrientation(MLinearLayout.HORIZONTAL);
    }

    @Override
    protected void onApplyData() {
        leftLayout.setDataContext(mDataItem);
        // The whole half, its image and its buy button all share one handler, so a tap anywhere on
        // the half is handled the same way.
        leftLayout.setOnClickListener(leftClickListener);
        leftImage.setOnClickListener(leftClickListener);
        leftBuyButton.setOnClickListener(leftClickListener);
        
        // Only a today title entity shows a buy button. With oos equal to 0 it is disabled and
        // shows the sold-out text, otherwise it is enabled with the buy text.
        if (mDataItem.isTodayTitleEntity()) {
            leftBuyButton.setVisibility(VISIBLE);
            if (mDataItem.oos == 0) {
                leftBuyButton.setEnabled(false);
                leftBuyButton.setText(getResources().getString(R.string.exclusive_buy_none));
            } else {
                leftBuyButton.setEnabled(true);
                leftBuyButton.setText(getResources().getString(R.string.exclusive_buy));
            }
        } else {
            leftBuyButton.setVisibility(GONE);
        }

        // The layer's visibility always follows isShowLayer, which ListView.showLayer sets before
        // rebinding the rows.
        if (!mDataItem.isShowLayer) {
            leftLayer.setVisibility(GONE);
        } else {
            leftLayer.setVisibility(VISIBLE);
        }
        
        // The layer title reads today's or tomorrow's sale depending on whether today is set.
        if (mDataItem.today != null) {
            leftLayerTitle.setText(R.string.exclusive_today_buy);
        } else {
            leftLayerTitle.setText(R.string.exclusive_tomorrow_buy);
        }
        
        // Runs after the buy-button check, so view type 3 hides the button even for a today title
        // entity.
        if (mDataItem.getItemViewType() == 3) {
            leftBuyButton.setVisibility(GONE);
        }
        
        // The right half repeats the left half's steps on mDataItem.next.
        if (mDataItem.next != null) {
            rightLayout.setDataContext(mDataItem.next);
            rightLayout.setOnClickListener(rightClickListener);
            rightImage.setOnClickListener(rightClickListener);
            rightBuyButton.setOnClickListener(rightClickListener);
            
            if (mDataItem.next.isTodayTitleEntity()) {
                rightBuyButton.setVisibility(VISIBLE);
                if (mDataItem.next.oos == 0) {
                    rightBuyButton.setEnabled(false);
                    rightBuyButton.setText(getResources().getString(R.string.exclusive_buy_none));
                } else {
                    rightBuyButton.setEnabled(true);
                    rightBuyButton.setText(getResources().getString(R.string.exclusive_buy));
                }
            } else {
                rightBuyButton.setVisibility(GONE);
            }
            
            if (!mDataItem.next.isShowLayer) {
                rightLayer.setVisibility(GONE);
            } else {
                rightLayer.setVisibility(VISIBLE);
            }
            
            if (mDataItem.next.today != null) {
                rightLayerTitle.setText(R.string.exclusive_today_buy);
            } else {
                rightLayerTitle.setText(R.string.exclusive_tomorrow_buy);
            }
            
            rightLayout.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty half's space, so a lone left product
            // keeps the same width as in a full row.
            rightLayout.setVisibility(INVISIBLE);
        }
        
        // Example: with 10 rows, position 9 gets margin_tb as bottom padding and positions 0 to 8
        // get 0. Setting both branches keeps a reused view from carrying the padding to another
        // position.
        if (listener != null) {
            if (mPosition == listener.getItemCount() - 1) {
                int margin_tb = (int)getResources().getDimension(R.dimen.list_product_margin_tb);
                setPadding(
                        getPaddingLeft(), 
                        getPaddingTop(), 
                        getPaddingRight(), 
                        margin_tb);
            } else {
                setPadding(
                      getPaddingLeft(), 
                      getPaddingTop(), 
                      getPaddingRight(), 
                      0);
            }
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // New close listeners are built on each bind, one for each half's OK button.
        leftLayerOkButton.setOnClickListener(new ExclusiveCloseClickListener(this));
        rightLayerOkButton.setOnClickListener(new NextLayerCloseListener(this));
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        
        // Looked up after super.onFindView so the two halves can be searched.
        leftImage = (MThumbImageView)leftLayout.findViewById(R.id.img);
        leftBuyButton = (Button)leftLayout.findViewById(R.id.btnbuy);
        leftLayer = leftLayout.findViewById(R.id.vwlayout);
        leftLayerTitle = (TextView)leftLayout.findViewById(R.id.tvlayertitle);
        leftLayerOkButton = (Button)leftLayout.findViewById(R.id.btnlayerok);
        
        rightImage = (MThumbImageView)rightLayout.findViewById(R.id.img);
        rightBuyButton = (Button)rightLayout.findViewById(R.id.btnbuy);
        rightLayer = rightLayout.findViewById(R.id.vwlayout);
        rightLayerTitle = (TextView)rightLayout.findViewById(R.id.tvlayertitle);
        rightLayerOkButton = (Button)rightLayout.findViewById(R.id.btnlayerok);
    }

}
