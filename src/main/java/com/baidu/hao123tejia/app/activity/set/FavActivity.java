/*
 * Shows the favourites list behind the login-required base and keeps it current by listening for
 * local add and remove broadcasts. The receiver is registered in onCreate and unregistered in
 * onDestroy, so updates arrive only while the activity exists, and FavReceiver writes straight
 * into favList.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.NeedLoginActivity;
import com.baidu.hao123tejia.app.view.set.FavListView;
import com.bralaren.framework.common.ViewInject;

public class FavActivity extends NeedLoginActivity {
    @ViewInject(R.id.titlebar_imgleft)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView titleView;
    @ViewInject(R.id.lstdata)
    FavListView favList;

    /**
     * Created along with the activity so the same instance is used for both registering and
     * unregistering.
     */
    private BroadcastReceiver receiver = new FavReceiver(this);

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_add_fav");
        filter.addAction("action_remove_fav");
        // The filter holding both actions is copied into a new IntentFilter before registration.
        Application.getInstance().registerLocalReceiver(receiver,
                new IntentFilter(filter));
    }

    private void unregisterReceiver() {
        Application.getInstance().unregisterLocalReceiver(receiver);
    }

    protected void onApplyData() {
        super.onApplyData();
        titleView.setText(getString(R.string.my_fav));
    }

    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new FavBackListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }
}
