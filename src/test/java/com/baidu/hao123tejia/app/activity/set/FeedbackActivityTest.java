/*
 * Drives the feedback screen through Robolectric: each test first calls Launcher.server() and
 * Launcher.hostServices(), builds the activity up to resumed, types into the content field and
 * presses send. The checks cover the toast shown for too-short text and a send that finishes the
 * screen and delivers the text to the server. They also cover form characters arriving unchanged
 * and the typed draft surviving a pause and stop.
 */
package com.baidu.hao123tejia.app.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The feedback screen as the My tab's feedback row opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    private ActivityController<FeedbackActivity> controller;
    private FeedbackActivity feedback;
    private EditText text;

    @Before
    public void open() {
        // Called before the activity is built, so both are ready when setup() runs create, start
        // and resume.
        Launcher.server();
        Launcher.hostServices();
        controller = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup();
        feedback = controller.get();
        text = feedback.findViewById(R.id.tvcontent);
    }

    @Test
    public void threeCharactersAreRefused() {
        // Three characters fall below the four-character minimum the toast names, so the screen
        // must stay open.
        text.setText("abc");
        feedback.findViewById(R.id.btnsend).performClick();
        assertEquals("请输入4-200字的反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void tenCharactersReachTheServer() {
        // Ten characters lie inside the 4-200 range, so send finishes the screen at once; the
        // thanks toast and the server's copy come later and are waited for.
        text.setText("很好用，谢谢开发者！");
        Launcher.screenshot(feedback, "feedback");
        feedback.findViewById(R.id.btnsend).performClick();
        assertTrue(feedback.isFinishing());
        assertTrue(Launcher.waitFor(() -> "反馈已提交，谢谢！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Launcher.server().feedback().contains("很好用，谢谢开发者！"));
    }

    @Test
    public void ampersandsAndEqualSignsReachTheServerAsTyped() {
        // An unencoded & or = would split a form body into extra fields, so the server must
        // receive the exact typed string.
        text.setText("price=low & good");
        feedback.findViewById(R.id.btnsend).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.server().feedback().contains("price=low & good")));
    }

    @Test
    public void draftIsKeptAcrossPause() {
        text.setText("half a thought");
        // The caret is put at 0 so the later check proves the restored caret is placed at the end
        // (14, the text's length), not carried over.
        text.setSelection(0);
        controller.pause().stop();
        assertEquals("half a thought", feedback.draft);
        controller.restart().resume();
        assertEquals("half a thought", text.getText().toString());
        assertEquals(14, text.getSelectionStart());
    }
}
