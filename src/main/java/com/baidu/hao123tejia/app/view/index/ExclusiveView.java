/*
 * Shows the exclusive offer: an image and, for a timed offer, an hours/minutes/seconds countdown
 * to today's deadline. ExclusiveTickHandler refreshes the countdown once a second through
 * countdownHandler. When the time runs out, ticking stops and new data is requested through
 * ExclusiveModel. ExclusiveDataCallback then feeds that data back in via setDataSource. Detaching
 * from the window cancels any pending tick.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.model.ExclusiveModel;
import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.util.TimeFormatUtils;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

/**
 * 首页专享View
 *
 */
public class ExclusiveView extends MRelativeLayout<ExclusiveEntity> {

    @ViewInject(R.id.hour)
    private TextView hourView;

    @ViewInject(R.id.minute)
    private TextView minuteView;

    @ViewInject(R.id.second)
    private TextView secondView;

    @ViewInject(R.id.image)
    private MThumbImageView imageView;

    @ViewInject(R.id.rlcontent)
    private View contentView;

    /**
     * Created lazily on the first data request and reused for later ones.
     */
    private ExclusiveModel exclusiveLoader;

    private View.OnClickListener clickListener = new ExclusiveClickListener(this);

    public ExclusiveView(Context context) {
		super(context);
	}

	public ExclusiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_exclusive;
    }

    @Override
    protected void onFindView() {
        super.onFindView();

        // For a 1080-pixel screen, itemWidth is 1080*288/720 = 432 (40% of the width), and the
        // left margin is 432*36/288 = 54.
        int width = WindowManager.get().getScreenWidth();

        // 对ContentView进行处理
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
        // scale is fixed at 1.0, so it only makes the sums below use float arithmetic before
        // truncation.
        float scale = 1.0f;
        // 保证专享宽高比例为288:344
        int itemWidth = (int)((width * 288 * scale) / 720);
        int itemHeight = (int)((itemWidth * 344 * scale) / 288);
        params.setMargins((int)((itemWidth * 36 * scale) / 288),(int)((itemWidth * 118 * scale) / 344), 0, 0);
        contentView.setLayoutParams(params);
    }

    @Override
    protected void onApplyData() {

        // Only a timed offer shows the countdown block and starts ticking. Otherwise just the
        // image is set and the block is hidden.
        if (mDataItem.isZhuanXiang()) {
            contentView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(mDataItem.icon);
            // The tick starts first, as in the tick handler, so a countdown already at zero stops it.
            startCountdown();
            // 显示时间
            refreshCountdown();
        } else {
            imageView.setImageUrl(mDataItem.icon);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        // The listener is attached only with data present, because ExclusiveClickListener
        // dereferences mDataItem unguarded.
        if (mDataItem != null) {
            this.setOnClickListener(clickListener);
        }
    }

    @Override
	protected void onDetachedFromWindow () {
		super.onDetachedFromWindow();
        // Removing the pending tick keeps the handler from refreshing a view that is no longer on
        // screen.
        stopCountdown();
    }

    // handler
    Handler countdownHandler = new ExclusiveTickHandler(this);

    /**
     * Clearing first means repeated data binds never leave two tick chains running at once.
     */
    private void startCountdown() {
        // 1秒后自动刷新一次
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopCountdown() {
        countdownHandler.removeMessages(0);
    }

    /**
     * Remaining seconds are (deadline − now)/1000, with deadline in milliseconds. The value is
     * then cast to int. At zero or below, ticking stops and fresh data is requested before the
     * fields are written.
     */
    final void refreshCountdown() {
        if (mDataItem != null) {
            long period = mDataItem.today.deadline;
            period = (period - System.currentTimeMillis()) / 1000;
            if ((int) period <= 0) {
                stopCountdown();
                // 超时刷新数据
                requestData();
            }

            // 更新时间
            int restTime = (int) period;

            // For 3725 seconds, hour is 1; the remainder 125 gives minute 2 and second 5.
            int hour = restTime / 3600;

            // 最多能显示2位数字
            if (hour > 99) {
                // 400000 seconds would be 111 hours; it is shown as 99.
                hour = 99;
            }

            restTime = restTime % 3600;
            int minute = restTime / 60;
            int second = restTime % 60;

            hourView.setText(TimeFormatUtils.format(hour));
            minuteView.setText(TimeFormatUtils.format(minute));
            secondView.setText(TimeFormatUtils.format(second));
        }
    }

    /**
     * The context is passed as a task context only when it implements ITaskContext; otherwise the
     * model receives null.
     */
    private void requestData() {
        if (exclusiveLoader == null) {
            ITaskContext task = mContext instanceof ITaskContext ? (ITaskContext)mContext : null;
            exclusiveLoader = new ExclusiveModel(task);
        }
        exclusiveLoader.loadExclusive(new ExclusiveDataCallback(this));
    }

}
