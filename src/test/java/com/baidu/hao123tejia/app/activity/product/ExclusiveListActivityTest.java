/*
 * Drives the exclusive list screen, opened with a "title" extra, and checks its sections,
 * countdown headers, buy buttons and share action against the server's data. open() launches the
 * screen and caches both the custom list view and the android ListView inside it. row() scrolls a
 * data position into view and maps it to a child view. shown() and ids() turn screen data and
 * server data into id lists for comparison. As the tests read the data, position 0 is a header
 * entry, today's rows follow, an entry whose tomorrow is non-null starts the preview part, and
 * preview rows follow it.
 */
package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.view.exclusive.GridHeader;
import com.bralaren.framework.widget.MLoadingLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J11: the exclusive list with its session countdowns, the buy layer and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExclusiveListActivityTest {

    private ExclusiveListActivity activity;
    /**
     * Fully qualified, because android.widget.ListView is imported under the same simple name.
     */
    private com.baidu.hao123tejia.app.view.exclusive.ListView list;
    private ListView rows;

    /** As the home tab's "zhuanxiang" tile opens it. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("title", "Daily pick");
        activity = Launcher.launch(ExclusiveListActivity.class, intent);
        list = activity.findViewById(R.id.lstdata);
        rows = list.findViewById(android.R.id.list);
    }

    private boolean loaded() {
        return list.getStatus() == MLoadingLayout.SUCCESSFUL;
    }

    /** The row view of a data position, scrolled into view. */
    private View row(int position) {
        // Adapter positions include header views, so the header count is added to the data
        // position.
        rows.setSelection(position + rows.getHeaderViewsCount());
        // Lets the list lay out after setSelection, so the children below reflect the new scroll
        // position.
        Launcher.idle();
        // Child indexes start at the first visible position. For data position 5, one header and
        // first visible 4, this gives child 2.
        return rows.getChildAt(position + rows.getHeaderViewsCount() - rows.getFirstVisiblePosition());
    }

    private static int seconds(View header) {
        int h = Integer.parseInt(((TextView) header.findViewById(R.id.hour0)).getText().toString());
        int m = Integer.parseInt(((TextView) header.findViewById(R.id.minute0)).getText().toString());
        int s = Integer.parseInt(((TextView) header.findViewById(R.id.second0)).getText().toString());
        // Converts hours, minutes and seconds to seconds, so 01:02:03 gives 3723.
        return h * 3600 + m * 60 + s;
    }

    /** Ids shown in rows from..to-1, left cell then right cell (the exclusive entity's own next). */
    private static List<String> shown(List<ExclusiveProductEntity> data, int from, int to) {
        List<String> ids = new ArrayList<>();
        for (ExclusiveProductEntity row : data.subList(from, to)) {
            ids.add(row.id);
            // The right cell is absent when a row has no next.
            if (row.next != null) {
                ids.add(row.next.id);
            }
        }
        return ids;
    }

    private static List<String> ids(String session) {
        List<String> ids = new ArrayList<>();
        // The server's "exclusive" object holds one array of id strings per session name.
        for (JsonElement e : Launcher.server().data().getAsJsonObject("exclusive").getAsJsonArray(session)) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    @Test
    public void showsTodayThenPreviewWithFallingCountdown() throws InterruptedException {
        open();
        assertTrue(Launcher.waitFor(this::loaded));
        assertEquals("Daily pick", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        ArrayList<ExclusiveProductEntity> data = list.getDataSource();
        int preview = 0;
        // Starts at index 1, past the header entry, and stops at the first entry whose tomorrow is
        // set. It throws if there is none.
        while (data.get(++preview).tomorrow == null) {
        }
        // Today's rows lie strictly between the header at 0 and the preview entry, and preview
        // rows run from just after it to the end.
        assertEquals(ids("today"), shown(data, 1, preview));
        assertEquals(ids("preview"), shown(data, preview + 1, data.size()));

        GridHeader header = (GridHeader) row(0);
        assertEquals(activity.getString(R.string.exclusive_today_title),
                ((TextView) header.findViewById(R.id.tvtitle)).getText().toString());
        Launcher.screenshot(activity, "exclusive-list");
        int start = seconds(header);
        assertTrue(start > 0);
        // The countdown reads the wall clock and ticks on the main looper once a second.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1000);
            Launcher.pass(1000);
        }
        int later = seconds(header);
        // Two seconds have passed, so the value must have dropped. A drop of up to four allows for
        // second boundaries and timing slack.
        assertTrue(start + " -> " + later, later < start && later >= start - 4);

        // The floating header follows the first row once the list has scrolled.
        row(preview);
        View floating = activity.findViewById(R.id.uvfloatheader);
        assertTrue(floating.isShown());
        assertEquals(activity.getString(R.string.exclusive_tomorrow_title),
                ((TextView) floating.findViewById(R.id.tvtitle)).getText().toString());
        Launcher.screenshot(activity, "exclusive-list-preview");
    }

    @Test
    public void buyOpensDetailTodayAndShowsLayerForPreview() {
        open();
        assertTrue(Launcher.waitFor(this::loaded));
        ArrayList<ExclusiveProductEntity> data = list.getDataSource();

        // Row 1 is the first today row. Its left cell's buy button starts DetailActivity with that
        // entity as the "product" extra.
        row(1).findViewById(R.id.rlleft).findViewById(R.id.btnbuy).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(data.get(1).id, ((ExclusiveProductEntity) detail.getSerializableExtra("product")).id);

        int last = data.size() - 1;
        // The last row belongs to the preview session, so a tap on its left cell shows a layer
        // instead of starting a screen.
        row(last).findViewById(R.id.rlleft).performClick();
        // Fetched again after the click, so the checks look at the view now shown for that
        // position.
        View layer = row(last).findViewById(R.id.rlleft).findViewById(R.id.vwlayout);
        assertTrue(layer.isShown());
        assertEquals(activity.getString(R.string.exclusive_tomorrow_buy),
                ((TextView) layer.findViewById(R.id.tvlayertitle)).getText().toString());
        // Null here means the preview tap started no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Launcher.screenshot(activity, "exclusive-list-layer");

        layer.findViewById(R.id.btnlayerok).performClick();
        assertEquals(View.GONE, layer.getVisibility());
    }

    @Test
    public void shareNeedsTheListLinkThenSendsIt() {
        // Each load tries three times: the first load fails, so no share link has come yet.
        Launcher.server().failNext(3);
        open();
        assertTrue(Launcher.waitFor(() -> list.getStatus() == MLoadingLayout.ERROR));
        activity.findViewById(R.id.imgshare).performClick();
        // Sharing before any successful load has no link and only toasts.
        assertEquals(activity.getString(R.string.share_param_error), ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.imgrefresh).performClick();
        assertTrue(Launcher.waitFor(this::loaded));
        activity.findViewById(R.id.imgshare).performClick();
        // Counted before the email choice, so the new record sits at index before.
        int before = SocialShare.SHARES.size();
        // The share chooser is the latest popup window, and email_back picks email.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.email_back).performClick();
        Launcher.idle();
        SocialShare.Record share = SocialShare.SHARES.get(before);
        assertEquals("EMAIL", share.mediaType);
        // The shared link is the server's "share_base" followed by "zhuanxiang", and the title is
        // the screen's title extra.
        assertEquals(Launcher.server().data().get("share_base").getAsString() + "zhuanxiang",
                share.content.getLinkUrl());
        assertEquals("Daily pick", share.content.getTitle());
    }
}
