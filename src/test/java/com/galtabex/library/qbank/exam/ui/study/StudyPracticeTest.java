package com.galtabex.library.qbank.exam.ui.study;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.answerCard.ui.AnswerCardActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Study mode: a chapter opens its first point's questions; a single choice is committed at once and shows its
 * analysis; the card at the end goes on with the chapter's next point; the answer card lists the chapter's points,
 * each marked open or closed, a point's row opens its cells, and a cell opens that question of that point.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyPracticeTest {

    @Test
    public void answersAreCommittedOneByOneAndTheNextPointFollows() throws Exception {
        StudyExamPagerActivity pager = BankScreens.studyPager(BankScreens.openTree());
        assertEquals("实词辨析", ((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString());
        assertEquals("/2", ((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString());

        View first = BankScreens.page(pager, 0);
        BankScreens.tap(first, "镇静");
        assertEquals("正确答案A/你的答案B", ((TextView) first.findViewById(R.id.analyze_answer_tv)).getText().toString());
        assertEquals("解析", ((TextView) pager.findViewById(R.id.exam_bar_tv0)).getText().toString());

        pager.<ViewPager>findViewById(R.id.template_viewpager).setCurrentItem(2);
        BankScreens.tap(BankScreens.page(pager, 2), "继续学习《成语辨析》");
        waitFor(() -> "/1".equals(((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString()));
        assertEquals("成语辨析", ((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString());
        assertNotNull(BankScreens.text(BankScreens.page(pager, 0), "结合图中语境，下列成语使用恰当的一项是："));

        TestBackend.tapAsUser(pager.findViewById(R.id.exam_bar_tv3));
        AnswerCardActivity card = BankScreens.next(pager, AnswerCardActivity.class);
        View points = card.findViewById(R.id.answer_exam_content_fl);
        waitFor(() -> {
            BankScreens.layout(card);
            return BankScreens.text(points, "实词辨析") != null;
        });
        assertMarks(mark(points, "成语辨析"), mark(points, "实词辨析"));
        BankScreens.tap(points, "实词辨析");
        waitFor(() -> {
            BankScreens.layout(card);
            return mark(points, "实词辨析").isEnabled();
        });
        assertMarks(mark(points, "实词辨析"), mark(points, "成语辨析"));

        BankScreens.tap(points, "2");
        waitFor(card::isFinishing);
        shadowOf(pager).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertNotNull(BankScreens.text(BankScreens.page(pager, 1), "下列词语中，能与“成绩”搭配的有："));
        assertEquals("实词辨析", ((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString());
    }

    /** The open point's mark and the closed one's: each shown with its art, told apart by their state. */
    private static void assertMarks(View open, View closed) {
        assertTrue(open.isShown() && open.getHeight() > 0 && open.getBackground() != null && open.isEnabled());
        assertTrue(closed.isShown() && closed.getHeight() > 0 && closed.getBackground() != null && !closed.isEnabled());
    }

    /** The open/closed mark of a point's row on the answer card. */
    private static View mark(View points, String name) {
        return ((View) BankScreens.text(points, name).getParent()).findViewById(R.id.study_answer_parent_expand_tv);
    }
}
