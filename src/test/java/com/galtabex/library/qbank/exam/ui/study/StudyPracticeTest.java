package com.galtabex.library.qbank.exam.ui.study;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.answerCard.ui.AnswerCardActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Study mode: a chapter opens its first point's questions; a point opened on the card and left by its back arrow
 * leaves the practised point's questions; pages swiped to the card at the end and back still take answers: a single
 * choice is committed at once and shows its analysis, a multiple choice by 提交, and the card marks both; the card at
 * the end goes on with the chapter's next point, whose question takes its answer too; the answer card
 * lists the chapter's points, each marked open or closed, a point's row opens its cells, and a cell opens that question
 * of that point.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyPracticeTest {

    @Test
    public void answersAreCommittedOneByOneAndTheNextPointFollows() throws Exception {
        StudyExamPagerActivity pager = BankScreens.studyPager(BankScreens.openTree());
        assertEquals("实词辨析", ((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString());
        assertEquals("/2", ((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString());
        AnswerCardActivity opened = openCard(pager);
        View loaded = opened.findViewById(R.id.answer_exam_content_fl);
        BankScreens.tap(loaded, "成语辨析");
        awaitOpen(opened, "成语辨析");
        // The point's row opened again shows each of its cells once.
        BankScreens.tap(loaded, "实词辨析");
        View row = cellsOf(opened, "实词辨析");
        assertEquals(1, shown(row, "1"));
        assertEquals(1, shown(row, "2"));
        leaveCard(pager, opened);

        BankScreens.swipeTo(pager, 2);
        View first = BankScreens.swipeTo(pager, 0);
        BankScreens.tap(first, "镇静");
        assertEquals("正确答案A/你的答案B", ((TextView) first.findViewById(R.id.analyze_answer_tv)).getText().toString());
        assertEquals("解析", ((TextView) pager.findViewById(R.id.exam_bar_tv0)).getText().toString());
        View second = BankScreens.swipeTo(pager, 1);
        BankScreens.tap(second, "取得");
        BankScreens.tap(second, "获取");
        assertTrue(BankScreens.text(second, "提交").isEnabled());
        BankScreens.tap(second, "提交");
        AnswerCardActivity again = openCard(pager);
        View cells = cellsOf(again, "实词辨析");
        assertTrue(BankScreens.text(cells, "1").isSelected() && BankScreens.text(cells, "2").isSelected());
        leaveCard(pager, again);

        BankScreens.tap(BankScreens.swipeTo(pager, 2), "继续学习《成语辨析》");
        waitFor(() -> "/1".equals(((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString())
                && "成语辨析".equals(((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString()));
        View next = BankScreens.page(pager, 0);
        assertNotNull(BankScreens.text(next, "结合图中语境，下列成语使用恰当的一项是："));
        BankScreens.tap(next, "差强人意");
        assertEquals("正确答案A/你的答案A", ((TextView) next.findViewById(R.id.analyze_answer_tv)).getText().toString());

        AnswerCardActivity card = openCard(pager);
        View points = card.findViewById(R.id.answer_exam_content_fl);
        waitFor(() -> {
            BankScreens.layout(card);
            return BankScreens.text(points, "实词辨析") != null;
        });
        assertMarks(mark(points, "成语辨析"), mark(points, "实词辨析"));
        BankScreens.tap(points, "实词辨析");
        awaitOpen(card, "实词辨析");
        assertMarks(mark(points, "实词辨析"), mark(points, "成语辨析"));

        BankScreens.tap(points, "2");
        backTo(pager, card);
        assertNotNull(BankScreens.text(BankScreens.page(pager, 1), "下列词语中，能与“成绩”搭配的有："));
        assertEquals("实词辨析", ((TextView) pager.findViewById(R.id.view_pager_type_name)).getText().toString());
    }

    /** The card opened by the pager's card icon (after the icon's tap throttle). */
    private static AnswerCardActivity openCard(StudyExamPagerActivity pager) {
        BankScreens.pause();
        TestBackend.tapAsUser(pager.findViewById(R.id.exam_bar_tv3));
        return BankScreens.next(pager, AnswerCardActivity.class);
    }

    /** Leaves the card by its back arrow; the pager gets the card's result. */
    private static void leaveCard(StudyExamPagerActivity pager, AnswerCardActivity card) {
        TestBackend.tapAsUser(card.findViewById(R.id.bar_back_btn));
        backTo(pager, card);
    }

    /** Once the card closes, the pager gets its result. */
    private static void backTo(StudyExamPagerActivity pager, AnswerCardActivity card) {
        waitFor(card::isFinishing);
        shadowOf(pager).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
    }

    /** Waits until the card shows a point's row, marked open. */
    private static void awaitOpen(AnswerCardActivity card, String name) {
        View points = card.findViewById(R.id.answer_exam_content_fl);
        waitFor(() -> {
            BankScreens.layout(card);
            return BankScreens.text(points, name) != null && mark(points, name).isEnabled();
        });
    }

    /** The cell row under a point's row on the card, once that point's row is open. */
    private static View cellsOf(AnswerCardActivity card, String name) {
        awaitOpen(card, name);
        View points = card.findViewById(R.id.answer_exam_content_fl);
        View row = BankScreens.text(points, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        return list.getChildAt(list.indexOfChild(row) + 1);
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

    /** How many shown TextViews under root show exactly this text. */
    private static int shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        }
        int count = 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += shown(((ViewGroup) root).getChildAt(i), text);
        }
        return count;
    }
}
