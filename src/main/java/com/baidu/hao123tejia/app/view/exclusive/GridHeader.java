/*
 * Section header of the exclusive grid that shows the title, the description and an hour, minute
 * and second countdown for a product entity. onApplyData picks the texts and starts a one-second
 * tick on a GridHeaderHandler. Each tick redraws the countdown from getLeftSecond until it reaches
 * zero, which stops the tick and asks the listener to refresh. The tick stops when the view is
 * detached, and setDataSource ignores items that do not change between today and not today.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.util.TimeFormatUtils;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class GridHeader extends MLinearLayout<ExclusiveProductEntity> {
    
    /**
     * Set only through setListView. Without it a countdown reaching zero stops the timer but
     * triggers no refresh.
     */
    private ExclusiveAdapterCallback listener;
    @ViewInject(R.id.tvtitle)
    protected TextView titleView;
    @ViewInject(R.id.tvdesc)
    protected TextView descView;
    
    @ViewInject(R.id.hour0)
    private TextView hourView;
    @ViewInject(R.id.minute0)
    private TextView minuteView;
    @ViewInject(R.id.second0)
    private TextView secondView;
    
    /**
     * Its message 0 is the one-second tick. The handler keeps a reference back to this header.
     */
    Handler handler = new GridHeaderHandler(this);

    public GridHeader(Context context) {
        super(context);
    }
    
    public GridHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_exclusive_gridheader;
    }
    
    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        
        int margin_lr = (int)getResources().getDimension(R.dimen.list_product_margin_lr);
        int margin_tb = (int)getResources().getDimension(R.dimen.list_product_margin_tb);
        setPadding(margin_lr, margin_tb, margin_lr, 0);
        
        setBackgroundResource(R.color.main_bg);
    }

    @Override
    protected void onApplyData() {
        
        // For today's title, status 0 selects the begin description and any other status the end
        // one. Every other entity shows tomorrow's title and description.
        if (mDataItem.isTodayTitleEntity()) {
            titleView.setText(R.string.exclusive_today_title);
            if (mDataItem.today.status == 0) {
                descView.setText(R.string.exclusive_today_desc_today_begin);
            } else {
                descView.setText(R.string.exclusive_today_desc_today_end);
            }
        } else {
            titleView.setText(R.string.exclusive_tomorrow_title);
            descView.setText(R.string.exclusive_today_desc_tomorrow);
        }
        
        // The one-second timer starts, then the countdown is drawn at once, so the header never
        // shows stale digits for a second; as in the tick handler, a countdown already at zero
        // stops the timer again.
        startTimer();
        updateCountdown();
    }

    private void startTimer() {
        // Removing first ensures that at most one tick is queued, however many times the data is
        // applied.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }
    
    private void stopTimer() {
        handler.removeMessages(0);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, ticks would keep firing for a header that is no longer shown.
        stopTimer();
    }

    final void updateCountdown() {
        if (mDataItem != null) {
            // Read fresh on each tick, so the display follows the entity and not a local counter.
            int seconds = mDataItem.getLeftSecond();
            // Drawing still happens below after the stop, so the final value is shown.
            if (seconds <= 0) {
                stopTimer();
                if (listener != null) {
                    listener.refresh();
                }
            }
        
            // Example: 7384 seconds gives 2 hours, 3 minutes and 4 seconds. Hours cap at 99 to fit
            // two digits, so 400000 seconds shows 99 hours.
            int hour = seconds / 3600;
            if (hour > 99) {
                hour = 99;
            }
            int mimuate = seconds % 3600 / 60;
            int second = seconds % 60;
            
            hourView.setText(TimeFormatUtils.format(hour));
            minuteView.setText(TimeFormatUtils.format(mimuate));
            secondView.setText(TimeFormatUtils.format(second));
        }
    }

    @Override
    public void setDataSource(ExclusiveProductEntity item) {
        
        // Applies a new item only when none is bound yet or when exactly one of the old and new
        // items is a today title entity. For example, today to today and tomorrow to tomorrow are
        // skipped, which keeps the current texts and timer, while today to tomorrow is applied.
        if (mDataItem == null
                || (!mDataItem.isTodayTitleEntity() || !item.isTodayTitleEntity())
                    && (mDataItem.isTodayTitleEntity() || item.isTodayTitleEntity())
                    ) {
            super.setDataSource(item);
        }
        
    }

    /**
     * Gives the header the callback it uses to refresh when the countdown ends.
     */
    public void setListView(ExclusiveAdapterCallback listener) {
        this.listener = listener;
    }

}
