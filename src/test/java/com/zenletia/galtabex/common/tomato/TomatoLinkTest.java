/*
 * Runs the tomato timer opened by the challengeTomatoPage link on Robolectric's main-looper clock,
 * so minutes pass without real waiting. The first test advances 25 minutes and a second after
 * setup, then waits for the dialog reporting one tomato won. The second pauses after one minute,
 * stops that screen, and opens the link again, expecting time left in the 24th minute, a count of
 * 0, and no finish dialog. message() reads the latest showing AlertDialog, and
 * TestBackend.closeScreens runs after each test.
 */
package com.zenletia.galtabex.common.tomato;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.tomato.progressbar.TomatoProgressBar;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The challengeTomatoPage link starts a challenge's tomato timer; the tomato finished after 25 minutes is saved, and
 * as it reaches the challenge's tomatoes of the day the challenge-time dialog tells how many were won.
 */
@RunWith(RobolectricTestRunner.class)
public class TomatoLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void finishedTomatoIsSavedAndEndsTheChallengeTime() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // The extra names the challenge and a callback; the intent must target TomatoActivity
        // before it is built.
        Intent next = TestBackend.openLink("{\"action\":\"challengeTomatoPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\",\"callback\":\"onTomato\"}}");
        assertEquals(TomatoActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TomatoActivity.class, next).setup().get();

        // idleFor moves the looper clock forward and runs every task due within that span; the
        // extra second puts the clock past the 25-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25).plusSeconds(1));
        // The dialog can appear only after further posted work, so the test polls for it before
        // checking the exact count text.
        waitFor(() -> message().startsWith("挑战时间到"));
        assertEquals("挑战时间到！你获得1个番茄", message());
    }

    @Test
    public void pausedTomatoOpenedAgainIsNotCountedAsFinished() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        String link = "{\"action\":\"challengeTomatoPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\",\"callback\":\"onTomato\"}}";
        ActivityController<TomatoActivity> first = Robolectric.buildActivity(TomatoActivity.class, TestBackend.openLink(link)).setup();
        // One minute elapses before the pause, which leaves 24 minutes on a 25-minute tomato.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestBackend.tapWhenShown(first.get(), R.id.bt_pause);
        // Waiting for the paused dialog makes sure the pause took effect before the screen is
        // stopped.
        waitFor(() -> message().equals("已暂停"));
        // The user leaves the paused tomato (home) and comes back through the link.
        first.pause().stop();
        ActivityController<TomatoActivity> again = Robolectric.buildActivity(TomatoActivity.class, TestBackend.openLink(link)).setup();
        // The check on "24:" accepts any remaining time from 24:00 through 24:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String timeLeft = ((TomatoProgressBar) again.get().findViewById(R.id.tomato_Progress)).getTime();
        assertTrue("time left " + timeLeft, timeLeft.startsWith("24:"));
        assertEquals("0", ((TextView) again.get().findViewById(R.id.tv_tomatoCount)).getText().toString());
        // The finish dialog must not appear for a tomato that was paused and reopened.
        assertFalse(message().startsWith("挑战时间到"));
        again.pause().stop().destroy();
        first.destroy();
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A missing or hidden dialog yields an empty string, so callers can use startsWith and
        // equals without null checks.
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
