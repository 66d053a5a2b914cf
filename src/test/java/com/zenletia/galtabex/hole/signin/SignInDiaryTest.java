/*
 * Opens the diary page through a challengeCommentPage deep link and checks tag picking, typing and
 * sending. Each test logs in and builds MainActivity from a link whose extra carries the activity,
 * task, log type, title and callback name. It then takes the intent MainActivity started for a
 * result and builds SignInActivity from it. Tags load asynchronously, so both tests wait for three
 * labels before tapping. The first test sends a diary and expects the callback back in the result;
 * the second types in front of the picked tag and expects the selection to survive.
 */
package com.zenletia.galtabex.hole.signin;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.donkingliang.labels.LabelsView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The challengeCommentPage link opens the diary page: the challenge's tags as labels, one picked, the diary sent, the page's callback returned. */
@RunWith(RobolectricTestRunner.class)
public class SignInDiaryTest {

    @Test
    public void diaryWithAPickedTagIsSentAndCallsThePageBack() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // MainActivity starts the page for a result, so the page's intent is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"challengeCommentPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\",\"taskId\":\"7\",\"logType\":1,"
                        + "\"title\":\"早起日记\",\"callback\":\"onDiary\"}}")).setup().get();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        LabelsView labels = page.findViewById(R.id.labels);
        waitFor(() -> labels.getChildCount() == 3);
        // Index 1 is the second of the three labels, and its text shows the tag wrapped as "# name
        // #". Tapping it is expected to select the tag with id t2.
        assertEquals("# 刷真题 #", ((TextView) labels.getChildAt(1)).getText().toString());

        TestBackend.tapAsUser(labels.getChildAt(1));
        assertEquals("t2", page.getViewModel().getSelectedTag().getId());
        ((EditText) page.findViewById(R.id.et_signIn)).append("今天刷了一套真题");
        // getInputText is expected to return only the typed words, with nothing from the picked
        // tag.
        assertEquals("今天刷了一套真题", page.getInputText());
        // tv_right is the send action. The page finishes once sending completes, which waitFor
        // polls for.
        TestBackend.tapAsUser(page.findViewById(R.id.tv_right));
        waitFor(page::isFinishing);
        // The callback name onDiary from the link comes back with "()" appended, under
        // KEY_SIGNIN_CALL_BACK.
        assertEquals("onDiary()", shadowOf(page).getResultIntent().getStringExtra("KEY_SIGNIN_CALL_BACK"));
    }

    /** Text typed in front of the picked tag leaves the tag picked. */
    @Test
    public void textTypedBeforeThePickedTagKeepsTheTag() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"challengeCommentPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\",\"taskId\":\"7\",\"logType\":1,"
                        + "\"title\":\"早起日记\",\"callback\":\"onDiary\"}}")).setup().get();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        LabelsView labels = page.findViewById(R.id.labels);
        waitFor(() -> labels.getChildCount() == 3);

        TestBackend.tapAsUser(labels.getChildAt(1));
        ((EditText) page.findViewById(R.id.et_signIn)).getText().insert(0, "早");
        // Inserting at offset 0 puts the character before everything already in the field; the
        // selected tag must still be present and still be t2.
        assertNotNull(page.getViewModel().getSelectedTag());
        assertEquals("t2", page.getViewModel().getSelectedTag().getId());
    }
}
