/*
 * Drives the question bank's screens end to end through BankScreens and TestBackend. A wrong pick
 * on the first study page is recorded in BankSession, and the wrong-question book then counts it
 * under its point. Its analysis page shows both answers, and deleting it from the analysis bar
 * empties the book. Each step waits for what the screens load later, so a step starts only once
 * the data it reads has arrived.
 */
package com.galtabex.library.qbank.point.ui;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.analyze.ui.WrongBookQuestionAnalyzeActivity;
import com.galtabex.library.qbank.constant.BankSession;
import com.galtabex.library.qbank.exam.ui.study.StudyExamPagerActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A wrongly answered question lands in the wrong-question book under its point; its analysis shows the right and the
 * given answer; its delete confirm is left once by its cancel button, and its confirm button removes it, which empties
 * the book.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {

    @Test
    public void aWrongAnswerIsListedAnalysedAndRemoved() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        StudyExamPagerActivity pager = BankScreens.studyPager(tree);
        BankScreens.tap(BankScreens.page(pager, 0), "镇静");
        // Polls until the session lists question "111" as done, so the book is opened only after
        // the answer is recorded.
        waitFor(() -> BankSession.INSTANCE.done().containsKey("111"));

        TestBackend.tapAsUser(tree.findViewById(R.id.bank_knowledge_wrong_book_tv));
        WrongQuestionKnowledgePointActivity book = BankScreens.next(tree, WrongQuestionKnowledgePointActivity.class);
        // The book fills its list after a load, so each poll lays the activity out to make the
        // RecyclerView bind its rows before the point name is searched for.
        waitFor(() -> {
            BankScreens.layout(book);
            return BankScreens.text(book.findViewById(R.id.bank_recyclerview), "言语理解与表达") != null;
        });
        // The point name's TextView sits inside its row, so its parent is the row that also holds
        // the count and takes the tap.
        View row = (View) BankScreens.text(book.findViewById(R.id.bank_recyclerview), "言语理解与表达").getParent();
        assertEquals("1题", ((TextView) row.findViewById(R.id.point_progress)).getText().toString());
        TestBackend.tapAsUser(row);

        WrongBookQuestionAnalyzeActivity analysis = BankScreens.next(book, WrongBookQuestionAnalyzeActivity.class);
        View page = BankScreens.page(analysis, 0);
        // The analysis page gets its text after loading, so the answer line is polled rather than
        // read once.
        waitFor(() -> "正确答案A/你的答案B".equals(((TextView) page.findViewById(R.id.analyze_answer_tv)).getText().toString()));

        TestBackend.tapAsUser(analysis.findViewById(R.id.wrong_book_bar_text));
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel);
        // Cancel and confirm are told apart by their background fill; colour needs both
        // backgrounds to be GradientDrawables.
        assertNotEquals(colour(cancel), colour(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_submit)));
        TestBackend.tapAsUser(cancel);
        // Cancel only closes the dialog: the analysis stays open for the delete that follows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(analysis.isFinishing());
        BankScreens.pause();
        TestBackend.tapAsUser(analysis.findViewById(R.id.wrong_book_bar_text));
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_submit));
        // Confirming the delete finishes the analysis with a result.
        waitFor(analysis::isFinishing);
        // Robolectric does not pass a finished activity's result back to the one that started it,
        // so the result is handed to the book here; the book then shows its empty text.
        shadowOf(book).receiveResult(analysis.getIntent(), shadowOf(analysis).getResultCode(), shadowOf(analysis).getResultIntent());
        waitFor(() -> BankScreens.text(book.findViewById(android.R.id.content), "暂无错题") != null);
    }

    /**
     * Reads the default colour of the button's background fill.
     */
    private static int colour(TextView button) {
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }
}
