package com.baidu.hao123tejia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.hao123tejia.activity.SplashActivity;
import com.baidu.hao123tejia.app.activity.MainActivity;
import com.baidu.hao123tejia.app.model.SplashModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the API stand-in as proxy, the Application from the manifest, the splash
 * screen, 2 s on the main looper, then the main screen; a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() {
        // Application is the app's class from this package, so this checks that the manifest's
        // class was loaded.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        SplashActivity splash = Launcher.launch(SplashActivity.class, null);
        assertTrue(Launcher.screenshot(splash, "01-splash").length() > 0);

        // Two seconds of looper time let the splash delay run out, so the splash finishes and
        // starts the main screen.
        Launcher.pass(2000);
        assertTrue(splash.isFinishing());
        Activity main = Launcher.next(splash);
        assertNotNull(main);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Launcher.screenshot(main, "02-main").length() > 0);
        // The splash fetches next start's image meanwhile; it ends here, not in a later test.
        assertTrue(Launcher.waitFor(() -> new SplashModel().getCachedSplashPath() != null));
    }
}
