/*
 * Runs one practice session from the tree through the node pager and then to the draft pad, the
 * answer card and the result screen. The test hands each child's result back to its caller by hand
 * with receiveResult, and the tree only updates after the pager's result reaches it.
 * BankScreens.elapse advances time, which drives both the auto-advance after a single choice and
 * the exam clock. The order of steps matters. Page 0 is answered before the clock is paused, so
 * the tip counts one answer. Page 1 is answered before the card opens, so its cell shows selected.
 * The stroke helper sends one down, move and up gesture to the draft pad.
 */
package com.galtabex.library.qbank.exam.ui;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.answerCard.ui.AnswerCardActivity;
import com.galtabex.library.qbank.answerResult.ui.AnswerResultActivity;
import com.galtabex.library.qbank.exam.ui.shuati.NodeExamPagerActivity;
import com.galtabex.library.qbank.point.ui.SubjectKnowledgePointActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Practice of a knowledge point from the tree: the questions are answered (a single choice moves on), the clock is
 * paused, the draft pad keeps a stroke, the answer card jumps back, and handing in commits the answers: the result
 * counts the right ones and both it and the tree count them done.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePracticeTest {

    @Test
    public void practiceIsAnsweredPausedDraftedAndHandedIn() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        BankScreens.tap(tree.findViewById(R.id.bank_recyclerview), "数量关系");
        NodeExamPagerActivity pager = BankScreens.next(tree, NodeExamPagerActivity.class);
        BankScreens.closeGuide(pager);
        ViewPager pages = pager.findViewById(R.id.template_viewpager);
        // The total of "/2" tells the rest of the test that this point holds two questions. Page
        // index 2 is therefore the hand-in page.
        assertEquals("/2", ((TextView) pager.findViewById(R.id.view_pager_totalCount)).getText().toString());

        BankScreens.tap(BankScreens.page(pager, 0), "3小时");
        // After a 300 ms elapse, the single choice has moved the pager on by itself.
        BankScreens.elapse(300);
        assertEquals(1, pages.getCurrentItem());

        // With 5,000 ms elapsed, the clock reads "00:05". The 3,000 ms that pass while the dialog
        // is open must leave that text unchanged.
        BankScreens.elapse(5_000);
        TextView clock = pager.findViewById(R.id.exam_bar_tv1);
        TestBackend.tapAsUser(clock);
        assertEquals("已答1题，还有1题在等你挑战哦",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bank_exam_stop_clock_tip_tv)).getText().toString());
        String paused = clock.getText().toString();
        assertEquals("00:05", paused);
        BankScreens.elapse(3_000);
        assertEquals(paused, clock.getText().toString());
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.bank_exam_stop_clock_close_tv));

        TestBackend.tapAsUser(pager.findViewById(R.id.exam_bar_tv2));
        // The draft pad is built from the pager's next started intent through an
        // ActivityController. This lets the test pause and stop it, so the reopened pad shows that
        // the stroke outlived that instance.
        ActivityController<DraftPageActivity> draft = Robolectric.buildActivity(DraftPageActivity.class,
                shadowOf(pager).getNextStartedActivity()).setup();
        BankScreens.layout(draft.get());
        stroke(draft.get());
        // On the pad, exam_bar_tv1 is enabled once a stroke exists. The test uses it as the sign
        // that a stroke is held.
        assertTrue(draft.get().findViewById(R.id.exam_bar_tv1).isEnabled());
        draft.pause().stop();
        // BankScreens.pause runs before the draft button is tapped a second time, as it does
        // before every repeated tap on the same bar button in these tests.
        BankScreens.pause();
        TestBackend.tapAsUser(pager.findViewById(R.id.exam_bar_tv2));
        DraftPageActivity again = BankScreens.next(pager, DraftPageActivity.class);
        BankScreens.elapse(10);
        assertTrue("the stroke is kept for the question", again.findViewById(R.id.exam_bar_tv1).isEnabled());

        // Both options are chosen on page 1, giving one multiple-choice answer.
        BankScreens.tap(BankScreens.page(pager, 1), "追及时间=路程差÷速度差");
        BankScreens.tap(BankScreens.page(pager, 1), "速度差越大追及越快");

        TestBackend.tapAsUser(pager.findViewById(R.id.exam_bar_tv3));
        AnswerCardActivity card = BankScreens.next(pager, AnswerCardActivity.class);
        waitFor(() -> {
            BankScreens.layout(card);
            return BankScreens.text(card.findViewById(R.id.answer_exam_content_fl), "2") != null;
        });
        // Cell "2" is selected because page 1 was answered. Tapping cell "1" sends the pager back
        // to page 0 through the card's result.
        assertTrue(BankScreens.text(card.findViewById(R.id.answer_exam_content_fl), "2").isSelected());
        TestBackend.tapAsUser(BankScreens.text(card.findViewById(R.id.answer_exam_content_fl), "1"));
        waitFor(card::isFinishing);
        // Without this hand-back of the card's result code and intent, the pager would stay on
        // page 1.
        shadowOf(pager).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(0, pages.getCurrentItem());

        BankScreens.tap(BankScreens.swipeTo(pager, 2), "交卷");
        AnswerResultActivity result = BankScreens.next(pager, AnswerResultActivity.class);
        // The result screen counts one right out of two, so only one of the two answers given
        // counts as right.
        assertEquals("1", ((TextView) result.findViewById(R.id.answer_result_right_number_tv)).getText().toString());
        assertEquals("共2题", ((TextView) result.findViewById(R.id.answer_result_total_number_tv)).getText().toString());
        View points = result.findViewById(R.id.answer_result_point_rv);
        waitFor(() -> {
            BankScreens.layout(result);
            return BankScreens.text(points, "数量关系") != null;
        });
        View point = (View) BankScreens.text(points, "数量关系").getParent();
        assertEquals("both handed in are done", "2/2", ((TextView) point.findViewById(R.id.point_progress)).getText().toString());

        result.finish();
        // When the pager receives the closed result screen's result, it finishes. Its own result
        // is then passed on to the tree, whose row must also show both questions done.
        shadowOf(pager).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        assertTrue(pager.isFinishing());
        shadowOf(tree).receiveResult(pager.getIntent(), shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        BankScreens.layout(tree);
        View row = (View) BankScreens.text(tree.findViewById(R.id.bank_recyclerview), "数量关系").getParent();
        assertEquals("2/2", ((TextView) row.findViewById(R.id.point_progress)).getText().toString());
    }

    /** One finger drawn across the pad. */
    private static void stroke(Activity draft) {
        // All three events share the down time t, with event times 10 ms apart. The coordinates
        // are window pixels on the pad.
        long t = SystemClock.uptimeMillis();
        draft.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 900, 0));
        draft.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        draft.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 1000, 0));
    }
}
