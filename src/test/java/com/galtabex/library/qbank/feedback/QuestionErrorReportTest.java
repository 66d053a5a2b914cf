/*
 * Opens the study pager and answers its first question, which shows the analysis with its 纠错
 * entry, then opens the feedback screen from there. A submit with no description must raise the
 * 请填写错误描述 toast and leave the screen open. A submit after text is entered must finish the screen
 * with RESULT_OK and raise the 已提交 toast. The toast helper reads the text from the toast's custom
 * view.
 */
package com.galtabex.library.qbank.feedback;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.exam.ui.study.StudyExamPagerActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The analysis of a committed question reports an error in it: an empty report is refused, a written one is sent. */
@RunWith(RobolectricTestRunner.class)
public class QuestionErrorReportTest {

    @Test
    public void anErrorReportIsWrittenAndSent() throws Exception {
        StudyExamPagerActivity pager = BankScreens.studyPager(BankScreens.openTree());
        BankScreens.tap(BankScreens.page(pager, 0), "镇定");
        BankScreens.tap(BankScreens.page(pager, 0), "纠错");
        QuestionFeedBackActivity report = BankScreens.next(pager, QuestionFeedBackActivity.class);

        TestBackend.tapAsUser(report.findViewById(R.id.feedback_submit_tv));
        assertEquals("请填写错误描述", toast());
        assertFalse(report.isFinishing());

        ((EditText) report.findViewById(R.id.feedback_content_et)).setText("选项B与选项A意思相同");
        // BankScreens.pause separates the second submit tap from the first one on the same button.
        BankScreens.pause();
        TestBackend.tapAsUser(report.findViewById(R.id.feedback_submit_tv));
        // The test waits until the screen finishes, because finishing follows the send and not the
        // tap itself.
        waitFor(report::isFinishing);
        assertEquals("已提交", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
    }

    private static String toast() {
        // The message is read from default_toast_message inside the toast's view, since these
        // toasts show their text through that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString();
    }
}
