package com.baidu.hao123tejia.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        Launcher.screenshot(popup.getContentView().getRootView(), shot);
        popup.getContentView().findViewById(tile).performClick();
        assertFalse(popup.isShowing());
        assertTrue(Launcher.waitFor(() -> SocialShare.SHARES.size() > before && ShadowToast.shownToastCount() > 0));
        return SocialShare.SHARES.get(before).content;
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
