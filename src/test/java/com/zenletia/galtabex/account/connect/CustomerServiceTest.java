/*
 * Checks the personal centre's contact screen. A shared helper starts the backend, opens the main
 * screen, switches to the user-centre tab, taps the customer-service row and builds
 * ConnectWeActivity from the intent that tap started. One test taps the online-service entry and
 * expects a toast saying the chat is unavailable. The other grants storage permission, opens the
 * feedback form from the contact screen and picks 课程回放 from the question-type dialog.
 * TestBackend.closeScreens runs after each test.
 */
package com.zenletia.galtabex.account.connect;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.feedback.FeedBackActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal centre, "contact customer service": the online chat (no chat service answers here: the user is told), and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private static ConnectWeActivity openContactScreen() throws Exception {
        TestBackend.start();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(main, R.id.ucenterKefuRl);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Asserting the started class first makes a wrong navigation fail here, not later as a
        // missing view.
        assertEquals(ConnectWeActivity.class.getName(), next.getComponent().getClassName());

        ConnectWeActivity connect = Robolectric.buildActivity(ConnectWeActivity.class, next).setup().get();
        // The helper returns only once the custom-service entry can be found, so callers can tap
        // it at once.
        waitFor(() -> connect.findViewById(R.id.connect_custom_service) != null);
        return connect;
    }

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void onlineServiceFromThePersonalCentreTellsTheChatIsUnavailable() throws Exception {
        tapAsUser(openContactScreen().findViewById(R.id.connect_custom_service));
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFromTheContactScreenTakesTheChosenQuestionType() throws Exception {
        // The permission is granted before any screen is opened, so the feedback form already
        // holds write-storage access when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectWeActivity connect = openContactScreen();
        tapAsUser(connect.findViewById(R.id.connect_feed));
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(connect).getNextStartedActivity()).setup().get();
        TestBackend.tapWhenShown(feedback, R.id.question_type);
        // Running the main looper's pending tasks lets the question-type dialog show before
        // ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.question_type_content);
        // Rows are found by their text, not by position, and children that are not TextViews are
        // skipped; if no row reads 课程回放, nothing is tapped and the final assertion fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && "课程回放".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                tapAsUser(rows.getChildAt(i));
                break;
            }
        }
        // The chosen type is written back into the field that opened the dialog.
        assertEquals("课程回放", ((TextView) feedback.findViewById(R.id.question_type)).getText().toString());
    }
}
