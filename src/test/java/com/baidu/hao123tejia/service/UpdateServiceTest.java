/*
 * Starts UpdateService with an update whose download URL points at the test server's image host
 * and follows the download to its end. The notification with id 100 must appear once the start
 * command runs, and the service must stop itself and remove that notification when done. The file
 * must then sit in the cache's apk folder at full size, and the notification's last view must show
 * 100%.
 */
package com.baidu.hao123tejia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.bralaren.framework.utils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/** The download service started with an update, as the update dialog's "update now" starts it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void downloadsWithProgressThenRemovesNotification() {
        JsonObject latest = Launcher.server().data().getAsJsonObject("update");
        ClientUpdateInfo info = new ClientUpdateInfo();
        // "1" is the status the update check gives when the served version code is newer than the
        // installed one.
        info.mStatus = "1";
        info.mVername = latest.get("vname").getAsString();
        info.mDownurl = "http://" + Launcher.server().data().getAsJsonObject("hosts").get("img").getAsString()
                + "/" + latest.get("downurl").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateService.class).putExtra("client_info", info)
                .putExtra("target_path", FileUtils.getCachePath() + File.separator + "apk");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertNotNull(notifications.getNotification(100));

        // The download runs after startCommand returns, so the test waits for the service's
        // stopSelf.
        assertTrue(Launcher.waitFor(() -> shadowOf(service).isStoppedBySelf()));
        assertNull(notifications.getNotification(100));
        // The saved file is named <vname>.apk, and the served file is 200 KB.
        File apk = new File(new File(app.getCacheDir(), "apk"), info.mVername + ".apk");
        assertEquals(200 * 1024, apk.length());
        // The bar the receiver drew last.
        View shown = service.notification.contentView.apply(app, new FrameLayout(app));
        // Applying the RemoteViews replays every change made to them, so the progress bar holds
        // its final value.
        assertEquals(100, ((ProgressBar) shown.findViewById(R.id.pgbProcess)).getProgress());
        assertEquals("正在下载 100%", ((TextView) shown.findViewById(R.id.tvtitle)).getText().toString());
    }
}
