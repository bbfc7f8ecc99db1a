/*
 * Builds the settings screen: onApplyData fills in the title, the push toggle from stored
 * settings, the version text and the logout button, and starts a background cache size lookup;
 * onBindListener attaches one listener per row. Cache work runs on plain threads and reports back
 * through SetHandler, which updates cacheSizeView and resets clearing on the handler's thread.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.config.AppVersionHolder;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.bralaren.framework.common.ViewInject;

public class SetActivity extends BaseActivity {

    static String[] fileTypes = new String[] { "json", "apk" };

    @ViewInject(R.id.titlebar_imgleft)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView titleView;

    @ViewInject(R.id.chkpush)
    ToggleButton pushToggle;
    @ViewInject(R.id.rlclearcache)
    private View clearCacheRow;
    @ViewInject(R.id.tvcachesize)
    TextView cacheSizeView;
    @ViewInject(R.id.rlversion)
    private View versionRow;
    @ViewInject(R.id.tvversion)
    private TextView versionView;
    @ViewInject(R.id.rlabout)
    private View aboutRow;
    @ViewInject(R.id.btnlogout)
    private Button logoutButton;

    /**
     * True from the start of a clear until SetHandler gets its done message; while set, further
     * clear requests only show a toast.
     */
    boolean clearing;

    /**
     * Made during activity construction, so its messages run on the looper of the thread that
     * built the activity, the UI thread.
     */
    Handler handler = new SetHandler(this);

    final void refreshLogoutVisibility() {
        // Visible only while a user is logged in; rerun after a confirmed logout.
        logoutButton.setVisibility(UserEntity.get().isLogin() ? View.VISIBLE
                : View.GONE);
    }

    private void loadCacheSize() {
        final Runnable task = new CacheSizeTask(this);
        final Thread t = new Thread(task);
        t.start();
    }

    final void clearCache() {
        // Guards against starting a second clearing thread while one is still running.
        if (clearing) {
            showToastMessage("正在清除缓存...");
            return;
        }

        clearing = true;

        final Runnable task = new CacheClearTask(this);
        final Thread t = new Thread(task);
        t.start();
    }

    protected void onApplyData() {
        super.onApplyData();
        loadCacheSize();
        titleView.setText(R.string.my_set);
        pushToggle.setChecked(AppSettings.isOpenPush());
        // The version text is a format resource with AppVersionHolder.version as its argument.
        versionView.setText(getResources().getString(R.string.set_version,
                AppVersionHolder.version));
        refreshLogoutVisibility();
    }

    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new SetBackListener(this));
        pushToggle.setOnClickListener(new PushToggleListener(this));
        clearCacheRow.setOnClickListener(new ClearCacheListener(this));
        versionRow.setOnClickListener(new UpdateListener(this));
        aboutRow.setOnClickListener(new AboutOpenListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
    }
}
