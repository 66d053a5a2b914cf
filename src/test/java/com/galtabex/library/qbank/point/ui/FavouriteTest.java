/*
 * Answers the study pager's first question and stars it from the bar. It then opens the tree's
 * favourites screen and, from there, that question's analysis, where the star is cancelled, added
 * again and cancelled again. The tree activity stays open throughout, so both favourites screens
 * are started from it. After each star tap, the test waits for the selected state to change. Each
 * cancel is confirmed in a dialog, while adding goes through directly and shows a toast. The row
 * helper waits for the list to lay out, then returns the parent of the point's text view as its
 * row.
 */
package com.galtabex.library.qbank.point.ui;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.analyze.ui.AnalyzeQuestionActivity;
import com.galtabex.library.qbank.exam.ui.study.StudyExamPagerActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A committed question is added to the favourites from the pager's bar; the favourites list it under its point and
 * open its analysis, where cancelling it empties the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    @Test
    public void aFavouriteIsAddedListedAndCancelled() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        StudyExamPagerActivity pager = BankScreens.studyPager(tree);
        // The question is committed first, and only then is it starred.
        BankScreens.tap(BankScreens.page(pager, 0), "镇定");
        TextView star = pager.findViewById(R.id.exam_bar_tv2);
        TestBackend.tapAsUser(star);
        waitFor(star::isSelected);

        TestBackend.tapAsUser(tree.findViewById(R.id.bank_knowledge_collection_tv));
        CollectKnowledgePointActivity favourites = BankScreens.next(tree, CollectKnowledgePointActivity.class);
        View row = row(favourites, "言语理解与表达");
        // A favourites row shows a count of questions, 1题, not the done/total progress shown on
        // the tree.
        assertEquals("1题", ((TextView) row.findViewById(R.id.point_progress)).getText().toString());
        TestBackend.tapAsUser(row);

        AnalyzeQuestionActivity analysis = BankScreens.next(favourites, AnalyzeQuestionActivity.class);
        View page = BankScreens.page(analysis, 0);
        // The analysis page loads after it is opened, so the test waits for it. It shows A as both
        // the right answer and the answer given to the starred question.
        waitFor(() -> "正确答案A/你的答案A".equals(((TextView) page.findViewById(R.id.analyze_answer_tv)).getText().toString()));
        // Time is advanced by 300 ms before the analysis bar's star is read.
        BankScreens.elapse(300);
        TextView analysisStar = analysis.findViewById(R.id.exam_bar_tv2);
        assertTrue(analysisStar.isSelected());
        TestBackend.tapAsUser(analysisStar);
        // Cancelling a favourite opens a confirm dialog, and its submit button performs the
        // cancel.
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_submit));
        waitFor(() -> !analysisStar.isSelected());
        // Added again there, it is told added; then cancelled again.
        BankScreens.pause();
        TestBackend.tapAsUser(analysisStar);
        waitFor(analysisStar::isSelected);
        // Adding a favourite raises the 收藏成功 toast. Cancelling only goes through the dialog.
        assertEquals("收藏成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
        BankScreens.pause();
        TestBackend.tapAsUser(analysisStar);
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_submit));
        waitFor(() -> !analysisStar.isSelected());

        BankScreens.pause();
        TestBackend.tapAsUser(tree.findViewById(R.id.bank_knowledge_collection_tv));
        // The second favourites screen is started from the tree again, after the only favourite
        // has been cancelled.
        CollectKnowledgePointActivity empty = BankScreens.next(tree, CollectKnowledgePointActivity.class);
        waitFor(() -> BankScreens.text(empty.findViewById(android.R.id.content), "收藏夹中空空如也~") != null);
        // With no favourites, the screen shows its empty text and stays open rather than
        // finishing.
        assertFalse(empty.isFinishing());
    }

    /**
     * The lookup is retried with a fresh layout each time until the point's text appears. The
     * returned row is that text's parent.
     */
    private static View row(CollectKnowledgePointActivity a, String name) {
        waitFor(() -> {
            BankScreens.layout(a);
            return BankScreens.text(a.findViewById(R.id.bank_recyclerview), name) != null;
        });
        View row = (View) BankScreens.text(a.findViewById(R.id.bank_recyclerview), name).getParent();
        assertNotNull(row);
        return row;
    }
}
