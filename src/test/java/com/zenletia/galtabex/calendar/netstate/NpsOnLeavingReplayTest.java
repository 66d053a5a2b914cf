/*
 * Plays a finished lesson's replay up to its exit and checks that the survey dialog appears with
 * the backend's texts and, when opened, starts a web page for lesson 5011. The test logs in, opens
 * the lesson's link, builds the classroom and taps the player's back button. It then confirms the
 * exit dialog if that one shows, and reads the NPSDialog fragment that the fragment manager holds
 * under its tag.
 */
package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.galtabex.classroom.R;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.classroom.view.NPSDialog;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.webview.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the replay of a lesson that is over (5011, it has a survey) by the player's back button offers the survey
 * (NPS): the dialog shows the
 * stand-in's texts, and opening it tells the stand-in and opens the survey's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsOnLeavingReplayTest {

    @Test
    public void leavingTheReplayOffersTheSurvey() throws Exception {
        TestBackend.start();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();

        long now = System.currentTimeMillis();
        // Start and end 48 h and 46 h before now, for example now minus 172,800,000 ms and minus
        // 165,600,000 ms, put the lesson in the past, so its link opens a replay.
        Intent next = TestBackend.openLesson("5011", "口语评分标准", now - 48 * 3_600_000L, now - 46 * 3_600_000L);
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class, next).setup().get();
        FragmentManager dialogs = room.getSupportFragmentManager();
        // On a first visit the gesture guide covers the player and would catch the tap meant for
        // buttonBack.
        LiveClassroomTest.closeGuide(room);
        tapAsUser(room.findViewById(R.id.buttonBack));
        // Either dialog may show first, so the wait holds for both tags and assumes no order.
        waitFor(() -> dialogs.findFragmentByTag("ExitDialogFragment") != null || dialogs.findFragmentByTag("NPSDialog") != null);
        if (dialogs.findFragmentByTag("ExitDialogFragment") != null) {
            // When the exit dialog shows, its confirm button is the step that leads on to the
            // survey.
            tapAsUser(((DialogFragment) dialogs.findFragmentByTag("ExitDialogFragment")).requireView().findViewById(R.id.buttonOK));
        }
        // An attached fragment is not enough: its view must exist before the texts below can be
        // read.
        waitFor(() -> dialogs.findFragmentByTag("NPSDialog") instanceof NPSDialog
                && ((NPSDialog) dialogs.findFragmentByTag("NPSDialog")).getView() != null);
        NPSDialog survey = (NPSDialog) dialogs.findFragmentByTag("NPSDialog");
        assertEquals("「口语评分标准」上得怎么样？花一分钟告诉我们吧",
                ((TextView) survey.requireView().findViewById(R.id.textViewEntrance)).getText().toString());
        assertEquals("去评价", ((TextView) survey.requireView().findViewById(R.id.buttonOpen)).getText().toString());

        tapAsUser(survey.requireView().findViewById(R.id.buttonOpen));
        // Robolectric records the started activity instead of launching it, so the intent can be
        // inspected here.
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the path is compared, so the backend's host and port do not matter.
        assertEquals("/static/nps/5011.html", Uri.parse(page.getStringExtra("url")).getPath());
    }
}
