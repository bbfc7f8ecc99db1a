/*
 * Checks that the title bar's left button only finishes a list screen that has another screen
 * below it in ActivityManager's stack, and also starts MainActivity when the screen is the bottom
 * one. The stack is shared across the JVM, so the test empties it first.
 */
package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.MainActivity;
import com.bralaren.framework.manager.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NeedGoHomeActivity: closing a list screen that is the bottom one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GoHomeOnCloseTest {

    @Test
    public void closingTheBottomScreenOpensMain() {
        // Screens of earlier tests in this JVM were never destroyed: start with an empty stack.
        ActivityManager stack = ActivityManager.get();
        // Removes entries from the bottom until bottomActivity() returns null.
        while (stack.bottomActivity() != null) {
            stack.removeActivity(stack.bottomActivity());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveListActivity.class);
        // Launched first, so this screen is at the bottom of the stack and the second launch sits
        // above it.
        ExclusiveListActivity bottom = Launcher.launch(ExclusiveListActivity.class, intent);
        ExclusiveListActivity top = Launcher.launch(ExclusiveListActivity.class, intent);

        top.findViewById(R.id.titlebar_imgleft).performClick();
        assertTrue(top.isFinishing());
        // The top screen has a screen below it, so closing it starts nothing.
        assertNull(shadowOf(top).getNextStartedActivity());

        bottom.findViewById(R.id.titlebar_imgleft).performClick();
        assertTrue(bottom.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(bottom).getNextStartedActivity().getComponent().getClassName());
    }
}
