/*
 * Goes from the knowledge tree's filter to the paper list, opens a named past paper in its answer
 * pager, and hands it in after answering only its first question. The result screen's four texts
 * then carry the score, the full mark, and the right, wrong and unanswered counts.
 */
package com.galtabex.library.qbank.source.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.answerResult.ui.AnswerResultActivity;
import com.galtabex.library.qbank.exam.ui.shuati.SourceExamPagerActivity;
import com.galtabex.library.qbank.point.ui.SubjectKnowledgePointActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paper bank lists the exam's past papers; a paper is answered, handed in and scored by its questions' points. */
@RunWith(RobolectricTestRunner.class)
public class PaperSourcePracticeTest {

    @Test
    public void aPastPaperIsAnsweredHandedInAndScored() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        TestBackend.tapAsUser(tree.findViewById(R.id.bank_knowledge_filter_tv));
        QuestionSourceActivity papers = BankScreens.next(tree, QuestionSourceActivity.class);
        BankScreens.tap(papers.findViewById(R.id.bank_recyclerview), "2023年国考行测真题");
        SourceExamPagerActivity pager = BankScreens.next(papers, SourceExamPagerActivity.class);
        BankScreens.closeGuide(pager);
        // The total reads "/3": three questions, on pages 0 to 2.
        assertEquals("/3", ((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString());

        BankScreens.tap(BankScreens.page(pager, 0), "镇定");
        // Jumps straight to page 3, the page after the last question, where the "交卷" text is then
        // tapped.
        pager.<androidx.viewpager.widget.ViewPager>findViewById(R.id.template_viewpager).setCurrentItem(3);
        BankScreens.tap(BankScreens.page(pager, 3), "交卷");

        AnswerResultActivity result = BankScreens.next(pager, AnswerResultActivity.class);
        assertEquals("得分", text(result, R.id.answer_result_right_number_tip));
        // One right answer of three earns 2 of the 6 points, and the two untouched questions count
        // as unanswered, not wrong.
        assertEquals("2", text(result, R.id.answer_result_right_number_tv));
        assertEquals("满分6分", text(result, R.id.answer_result_title_tv));
        assertEquals("共3道题，答对1道，答错0道，未答2道", text(result, R.id.answer_result_point_result_tv));
    }

    private static String text(AnswerResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
