/*
 * Runs the splash screen under Robolectric through Launcher. With no cached image it shows the
 * bundled one and asks the API server for the next. A downloaded image replaces any old ones and
 * is shown on the following start. Pausing and resuming still starts the main screen once, and the
 * back key is consumed. The tests share the cache directory on disk, so each one sets up or clears
 * the files it depends on.
 */
package com.baidu.hao123tejia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.product.DetailTest;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    /**
     * Lists the cached .jpg images; listFiles gives null when the directory does not exist yet,
     * and that becomes an empty array.
     */
    private static File[] splashImages() {
        File[] files = new File(FileUtils.getCachePath(), "splash").listFiles((dir, name) -> name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void firstStartShowsBundledSplash() {
        // Files under the cache path outlive a test: an earlier start's image is taken away.
        for (File image : splashImages()) {
            // A failed delete would leave an image for the splash to show instead of the bundled
            // one.
            assertTrue(image.delete());
        }
        SplashActivity splash = Launcher.launch(SplashActivity.class, null);
        ImageView img = splash.findViewById(R.id.img);
        // Robolectric records which resource id built the drawable, so this proves the bundled
        // R.drawable.splash is shown.
        assertEquals(R.drawable.splash, shadowOf(img.getDrawable()).getCreatedFromResId());
        // The request is made off the main thread, so the test polls the server's log of calls for
        // one whose form holds loading_img.
        assertTrue(Launcher.waitFor(() -> Launcher.server().requests().stream()
                .anyMatch(call -> call.form.containsKey("loading_img"))));
    }

    @Test
    public void nextStartShowsDownloadedSplash() throws Exception {
        File stale = new File(FileUtils.getCachePath(), "splash/stale.jpg");
        stale.getParentFile().mkdirs();
        // This must return true: the file is new, so its later absence proves the download removed
        // it.
        assertTrue(stale.createNewFile());
        Launcher.launch(SplashActivity.class, null);
        // The image comes through the download service; the stale one is cleaned away.
        assertTrue(Launcher.waitFor(() -> splashImages().length == 1 && splashImages()[0].length() > 0));
        assertFalse(stale.exists());
        assertTrue(new File(FileUtils.getCachePath(), "splash/splash.json").isFile());

        // A second launch finds the cached image and splash.json and shows that image.
        SplashActivity next = Launcher.launch(SplashActivity.class, null);
        Drawable image = ((ImageView) next.findViewById(R.id.img)).getDrawable();
        // The stand-in draws the image at the requested screen size.
        assertEquals(WindowManager.get().getScreenWidth(), image.getIntrinsicWidth());
        assertEquals(WindowManager.get().getScreenHeight(), image.getIntrinsicHeight());
    }

    @Test
    public void leavingAndComingBackOpensTheMainScreenOnce() {
        // The controller is paused and resumed before the 2 s delay elapses, which must not queue
        // a second start of the main screen.
        SplashActivity splash = DetailTest.open(SplashActivity.class, null).pause().resume().get();
        Launcher.pass(2000);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // getNextStartedActivity consumes the intent it returns, so a second call giving null
        // means exactly one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity splash = Launcher.launch(SplashActivity.class, null);
        // Both key down and key up report as handled, and the activity keeps running afterwards.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}
