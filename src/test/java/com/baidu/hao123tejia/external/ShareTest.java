package com.baidu.hao123tejia.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The share view as a screen opens it (Share.showShareView), a tile tapped, the share stand-in answering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** Opens the share view over a screen with the product page's values, taps a tile and waits for the answer. */
    private ShareContent share(String img, String url, String content, String title, int tile, String shot) {
        Launcher.server();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        int before = SocialShare.SHARES.size();
        Share.showShareView(screen, screen.getWindow().getDecorView(), img, url, content, title, true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Launcher.idle();
        save(popup.getContentView().getRootView(), shot);
        popup.getContentView().findViewById(tile).performClick();
        assertFalse(popup.isShowing());
        assertTrue(Launcher.waitFor(() -> SocialShare.SHARES.size() > before && ShadowToast.shownToastCount() > 0));
        return SocialShare.SHARES.get(before).content;
    }

    /** Draws the popup's window into a PNG beside the launcher's. */
    private static void save(View root, String name) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void productShareReachesSdk() {
        // As DetailActivity.share builds them for the stand-in's product 1001.
        String url = "http://m.hao123.com/tejia/share/deal/1001";
        String content = string(R.string.share_detail_desc, "59.0", "Floral summer dress");
        ShareContent shared = share("http://img.deals.example/p/1001_300x300.png", url, content,
                string(R.string.share_detail_title), R.id.weixin_back, "share-view");
        assertEquals(url, shared.getLinkUrl());
        assertEquals(string(R.string.share_detail_title), shared.getTitle());
        assertTrue(shared.getContent().contains("Floral summer dress"));
        assertTrue(shared.getImageData() != null && shared.getImageData().getWidth() == 300);
        assertEquals(string(R.string.share_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutLinkReportsError() {
        ShareContent shared = share("", "", "Floral summer dress", string(R.string.share_detail_title), R.id.sms_back,
                "share-view-nolink");
        assertTrue(shared.getLinkUrl().isEmpty());
        assertEquals(string(R.string.share_error), ShadowToast.getTextOfLatestToast());
    }
}
