/*
 * Header of the user page that shows either a login prompt or the logged-in user's icon and
 * nickname, chosen from UserEntity each time data is applied. While the view is attached to a
 * window, LoginRefreshReceiver listens for the local "action_refresh_login" broadcast. Registering
 * in onAttachedToWindow and unregistering in onDetachedFromWindow keep each registration paired
 * with one removal. Taps go to LoginClickListener or UserInfoClickListener, depending on which
 * panel is visible, and the icon reports processing through IconProcessCallback.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class UserView extends MRelativeLayout<Void> {

    @ViewInject(R.id.lllogin_n)
    private View loggedOutView;

    @ViewInject(R.id.lllogin_y)
    private View loggedInView;

    @ViewInject(R.id.tvlogin)
    private TextView loginTextView;

    @ViewInject(R.id.tvnick)
    private TextView nickTextView;

    @ViewInject(R.id.imgicon)
    private MThumbImageView iconView;

    /**
     * One receiver object per view, so the same instance is both registered and unregistered.
     */
    private BroadcastReceiver loginReceiver = new LoginRefreshReceiver(this);

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_my_user;
    }

    @Override
    protected void onApplyData() {
        // After each call exactly one of the two panels is visible.
        if (UserEntity.get().isLogin()) {
            loggedOutView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(UserEntity.get().icon);
            nickTextView.setText(UserEntity.get().nick);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
            String title = this.getResources().getString(R.string.app_name);
            // The app name is formatted into the my_login string.
            loginTextView.setText(this.getResources().getString(R.string.my_login, title));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach; the matching unregister happens on detach.
        this.registerLoginReceiver();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        loggedOutView.setOnClickListener(new LoginClickListener(this));
        loggedInView.setOnClickListener(new UserInfoClickListener(this));

        iconView.setProcessCallbackListener(new IconProcessCallback(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.unregisterLoginReceiver();
    }

    private void registerLoginReceiver() {
        Application.getInstance().registerLocalReceiver(loginReceiver, new IntentFilter("action_refresh_login"));
    }

    private void unregisterLoginReceiver() {
        Application.getInstance().unregisterLocalReceiver(loginReceiver);
    }

}
