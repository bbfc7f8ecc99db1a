package com.baidu.hao123tejia.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.external.kpi.KPIService;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.kpi.db.Shared;
import com.baidu.mobstat.StatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Events go through KPIService into the "log_event_list" store; a forced commit uploads them to the beacon. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServer server = Launcher.server();
    private KPIService service;
    private int started;

    /** Hands the KPIService intents the app started to the service, as the host would, until n were handed. */
    private void host(int n) {
        // Started services are not run on their own here; each queued intent is passed to one
        // service instance with a rising start id.
        assertTrue(Launcher.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(KPIService.class).create().get();
                }
                service.onStartCommand(intent, 0, ++started);
                sleep(); // the store is keyed by millisecond
            }
            // n counts all intents passed to the service since the test began, so calls pass
            // running totals (2, 4, 5).
            return started >= n;
        }));
    }

    private int queued() {
        return Shared.getInstance(app).getAllData("log_event_list", Shared.SHARED_MODE_PRIVATE).size();
    }

    private static void sleep() {
        try {
            // 3 ms is enough for the next event to get a different millisecond key.
            Thread.sleep(3);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a beacon sent since the test began carries the event. */
    private boolean sent(int from, String... events) {
        java.util.List<ApiServer.Call> beacons = server.beacons();
        // Every given event must appear in the same beacon, matched in its data as
        // "act","<event>".
        return beacons.subList(from, beacons.size()).stream().map(c -> c.query.get("data"))
                .anyMatch(d -> java.util.Arrays.stream(events).allMatch(e -> d.contains("\"act\",\"" + e + "\"")));
    }

    @Test
    public void eventsQueueUntilForcedCommit() {
        // Only beacons sent after this point are checked.
        int from = server.beacons().size();
        // A visit uploaded once a day lets later events wait in the queue (KPICommit).
        KPIUtils.statOnEvent(app, "visit");
        host(1);
        KPIUtils.forceCommitLogEvent(app);
        host(2);
        assertTrue(Launcher.waitFor(() -> queued() == 0 && sent(from, "visit")));

        KPIUtils.statOnEvent(app, "sale_shareto");
        KPIUtils.statOnEvent(app, "set_push_off");
        host(4);
        // Both events stay queued with nothing uploaded, although StatService has already logged
        // them.
        assertEquals(2, queued());
        assertTrue(StatService.LOG.contains("event sale_shareto event 1"));
        assertFalse(sent(from, "sale_shareto"));

        KPIUtils.forceCommitLogEvent(app);
        host(5);
        // One forced commit uploads both queued events in a single beacon.
        assertTrue(Launcher.waitFor(() -> queued() == 0 && sent(from, "sale_shareto", "set_push_off")));
    }
}
