/*
 * Feeds a qBank payload to MainActivity through buildIntent and follows the hop through
 * PushActionLauncherActivity to BankSubjectActivity, whose exam list is checked after layout. The
 * server starts once per class in the BeforeClass method, while the login happens inside the test.
 * Each screen is built by Robolectric from the intent the previous one recorded.
 */
package com.zenletia.galtabex.push;

import static org.junit.Assert.assertEquals;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.subject.BankSubjectActivity;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The qBank deep link of a logged-in user opens the question bank, which lists the server's exams. */
@RunWith(RobolectricTestRunner.class)
public class QBankDeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void qBankLinkListsTheServersExams() {
        TestBackend.logIn();
        Intent link = MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"qBank\",\"response\":\"\",\"extra\":{}}");
        Activity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Peeks without consuming until the next recorded intent targets
        // PushActionLauncherActivity, matched on the end of its class name; getNextStartedActivity
        // below then takes that same intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && shadowOf(main).peekNextStartedActivity().getComponent().getClassName().endsWith("PushActionLauncherActivity"));
        Activity launcher = Robolectric.buildActivity(PushActionLauncherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Read straight after setup with no wait, so the launcher must have started its target by
        // the time setup returns.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BankSubjectActivity.class.getName(), next.getComponent().getClassName());
        Activity bank = Robolectric.buildActivity(BankSubjectActivity.class, next).setup().get();
        RecyclerView list = bank.findViewById(R.id.bank_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out; the 1080 by
        // 1920 box leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("公务员", ((TextView) list.getChildAt(0).findViewById(R.id.exam_type_name)).getText().toString());
        assertEquals("考研政治", ((TextView) list.getChildAt(1).findViewById(R.id.exam_type_name)).getText().toString());
    }

}
