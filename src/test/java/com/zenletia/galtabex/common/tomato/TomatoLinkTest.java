package com.zenletia.galtabex.common.tomato;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.zenletia.galtabex.TestBackend;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        Intent next = TestBackend.openLink("{\"action\":\"challengeTomatoPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\",\"callback\":\"onTomato\"}}");
        assertEquals(TomatoActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TomatoActivity.class, next).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25).plusSeconds(1));
        waitFor(() -> message().startsWith("挑战时间到"));
        assertEquals("挑战时间到！你获得1个番茄", message());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
