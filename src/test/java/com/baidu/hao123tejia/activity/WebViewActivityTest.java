/*
 * Checks that a nav entry of type "link" in the server's data opens an in-app web page. The test
 * turns that entry into a CategoryEntity with Gson and fires its onclick from a view hosted by
 * AboutActivity. It then expects the next activity to be WebViewActivity, with the entry's name as
 * the title and the entry's code as the last URL loaded. Finally the title bar's left image must
 * finish the page.
 */
package com.baidu.hao123tejia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.set.AboutActivity;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The in-app web page opened by a category tile of type "link". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {

    @Test
    public void linkTileOpensPageWithTitle() {
        CategoryEntity link = null;
        for (JsonElement e : Launcher.server().data().getAsJsonArray("nav")) {
            if ("link".equals(e.getAsJsonObject().get("type").getAsString())) {
                link = new Gson().fromJson(e, CategoryEntity.class);
            }
        }
        // AboutActivity is only the Context for the View handed to onclick, so Launcher.next can
        // read the activity that this click started.
        Activity host = Launcher.launch(AboutActivity.class, null);
        link.onclick.onClick(new View(host));
        Activity page = Launcher.next(host);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(link.name, ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        android.webkit.WebView web = page.findViewById(R.id.mwebview);
        // The entity's code field is compared with the WebView shadow's last loaded URL, so a link
        // entry carries its address in code.
        assertEquals(link.code, shadowOf(web).getLastLoadedUrl());
        Launcher.screenshot(page, "webview");
        page.findViewById(R.id.titlebar_imgleft).performClick();
        assertTrue(page.isFinishing());
    }
}
