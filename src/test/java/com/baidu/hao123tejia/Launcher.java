package com.baidu.hao123tejia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.bralaren.framework.net.rbd.RBDFactory;
import com.bralaren.framework.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Starts the app as the program does: the API stand-in on loopback with the JVM proxy setting
 * pointed at it, the Application from the manifest (Robolectric), then activities; saves a PNG of
 * each screen it shows under target/screens/. The start command and the tests use it.
 */
public final class Launcher {
    private static ApiServer server;
    /** The application whose download service the launcher has hosted. */
    private static Application hosted;

    private Launcher() {
    }

    /** The API stand-in, started once per JVM and used as the HTTP proxy. */
    public static synchronized ApiServer server() {
        // One server per JVM. useAsProxy runs on every call, not only on start.
        if (server == null) {
            server = ApiServer.start();
        }
        server.useAsProxy();
        return server;
    }

    /**
     * Hosts the manifest's DownloadService for this test's application: Robolectric hands a bound
     * service's binder only to binds made after the host registers it, so the app's own bind
     * (RBDFactory, first run by Application.onCreate) runs again once it is registered.
     */
    public static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test gets a new Application, so hosting runs once per Application rather than once
        // per JVM.
        if (hosted == app) {
            return;
        }
        hosted = app;
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
        // Unbind and then bind, so the app's connection is remade now that the binder is
        // registered.
        RBDFactory.get().unbindService();
        RBDFactory.get().bindService();
        idle();
    }

    /** Creates, starts, resumes and shows an activity. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        hostServices();
        // setup() takes the activity through create, start, resume and being visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to 10 s of real time for a condition fed by worker threads, running the main looper meanwhile. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Real clock time, since worker threads don't advance with the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }

    /** The activity that the given one started last, created and shown. */
    public static Activity next(Activity from) {
        // Each call removes the intent it returns, so an activity is handed out only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The intent must name an explicit component.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG under target/screens/. */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (an activity's or a popup's) into a PNG under target/screens/. */
    public static File screenshot(View root, String name) {
        // At least 1×1, since createBitmap rejects a zero size, as with a view not laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Scrolls a list to its last row and drags up there, as a finger pulls for the next page. */
    public static void pullAtEnd(AbsListView rows) {
        // Shows the last row so a pull up can start there.
        rows.setSelection(rows.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f, y = rows.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 100 ms and 10 px apart, 100 px upward in all.
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
        }
        // UP at the last move's point ends the drag.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - 100, 0));
    }
}
