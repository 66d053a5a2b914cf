package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.exam.AfterClassExamActivity;
import com.zenletia.galtabex.lesson.exam.AfterClassExamAnswerSheetActivity;
import com.zenletia.galtabex.lesson.exam.AfterClassExamBeginActivity;
import com.zenletia.galtabex.lesson.exam.AfterClassExamResultActivity;
import com.zenletia.galtabex.lesson.exam.question.QuestionSimpleFragment;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stage test of course 101 from its home's task tab: the begin page shows the test, 开始答题 applies for it and
 * opens its questions; back asks before leaving them; the answer sheet numbers the questions, and with one unanswered
 * asks before handing the paper in, turned with the phone too; the report shows the score and the review shows each
 * answer against the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTestTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void stageTestIsAnsweredHandedInAndReviewed() throws Exception {
        PurchasedLessonActivity course = WordTrainingTest.CourseTasks.open();
        RecyclerView tasks = WordTrainingTest.CourseTasks.rows(course, 5);
        assertEquals("第一阶段测试", text(tasks.findViewHolderForAdapterPosition(1).itemView, R.id.task_title));
        tapAsUser(tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item));

        AfterClassExamBeginActivity begin = Robolectric.buildActivity(AfterClassExamBeginActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) begin.findViewById(R.id.info)).getText().toString().contains("做完在答题卡交卷"));
        tapAsUser(begin.findViewById(R.id.btn_start));
        waitFor(() -> shadowOf(begin).peekNextStartedActivity() != null);
        AfterClassExamActivity exam = Robolectric.buildActivity(AfterClassExamActivity.class,
                shadowOf(begin).getNextStartedActivity()).setup().get();
        ViewPager pages = exam.findViewById(R.id.vp_question);
        waitFor(() -> pages.getAdapter().getCount() == 4);
        // A first exam shows its timer guide, then its scroll guide, over the questions: a tap takes each away.
        ViewGroup root = (ViewGroup) pages.getParent().getParent();
        for (int i = 0; i < 2; i++) {
            tapAsUser(root.getChildAt(root.getChildCount() - 1));
        }
        // The timer shows once it has counted its first second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exam.findViewById(R.id.tv_time).isShown());
        choose(exam, 2, "∞");
        choose(exam, 3, "sin x");
        choose(exam, 3, "x³");

        // The sheet numbers the paper's questions, its second group right under the first; with question 1
        // unanswered, 交卷 asks first and 取消 keeps the paper.
        AfterClassExamAnswerSheetActivity unsent = openSheet(exam);
        assertEquals("2", number(unsent, 0, 1));
        assertEquals("3", number(unsent, 1, 0));
        tapAsUser(unsent.findViewById(R.id.btn_submit));
        tapAsUser(button(R.id.btn_left, "取消"));
        tapAsUser(unsent.findViewById(R.id.back_btn));
        // Back on the questions asks too: 继续答题 stays in the test.
        tapAsUser(exam.findViewById(R.id.back_btn));
        tapAsUser(button(R.id.btn_right, "继续答题"));
        assertFalse(exam.isFinishing());

        // Turned with the phone before 交卷, the sheet still hands the paper in.
        waitFor(() -> {
            tapAsUser(exam.findViewById(R.id.btn_answer_sheet));
            return shadowOf(exam).peekNextStartedActivity() != null;
        });
        AfterClassExamAnswerSheetActivity sheet = Robolectric.buildActivity(AfterClassExamAnswerSheetActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().recreate().get();
        tapAsUser(sheet.findViewById(R.id.btn_submit));
        tapAsUser(button(R.id.btn_right, "确认"));
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        assertTrue(sheet.isFinishing());

        AfterClassExamResultActivity result = Robolectric.buildActivity(AfterClassExamResultActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) result.findViewById(R.id.tv_result_text)).getText().toString().equals("答对 1/3 题"));
        assertEquals("10", ((TextView) result.findViewById(R.id.tv_result_num)).getText().toString());
        assertEquals("3", number(result, 1, 0));

        assertTrue(result.findViewById(R.id.btn_wrong_questions).isShown());
        tapAsUser(result.findViewById(R.id.btn_all));
        AfterClassExamActivity review = Robolectric.buildActivity(AfterClassExamActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        View second = page(review, 1);
        assertEquals("我的选择：C", text(second, R.id.tv_my_answer));
        assertEquals("正确答案：B", text(second, R.id.tv_right_answer));
        assertEquals(review.getColor(R.color.practice_wrong), ((TextView) second.findViewById(R.id.tv_my_answer)).getCurrentTextColor());
    }

    /** Opens the answer sheet with the questions' 答题卡, which takes a tap each half second: a user taps it again. */
    private static AfterClassExamAnswerSheetActivity openSheet(AfterClassExamActivity exam) {
        waitFor(() -> {
            tapAsUser(exam.findViewById(R.id.btn_answer_sheet));
            return shadowOf(exam).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(AfterClassExamAnswerSheetActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
    }

    /** The number the answer sheet shows at that place of that group, the group's row within the sheet's view. */
    private static String number(FragmentActivity screen, int group, int place) {
        RecyclerView groups = screen.findViewById(R.id.recyclerView);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > group);
        View row = layout(groups).findViewHolderForAdapterPosition(group).itemView;
        assertTrue("below the sheet", row.getBottom() <= groups.getHeight());
        return ((TextView) ((RecyclerView) row.findViewById(R.id.rv_question_nums)).getChildAt(place)).getText().toString();
    }

    /** The button of that word in the dialog shown last. */
    private static View button(int id, String word) {
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals(word, ((TextView) button).getText().toString());
        return button;
    }

    /** Taps the option of that content on the question page at that place. */
    private static void choose(AfterClassExamActivity exam, int place, String content) {
        RecyclerView options = layout(page(exam, place).findViewById(R.id.rv_options));
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = options.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.tv_option_content).equals(content)) {
                tapAsUser(row);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + content);
    }

    /** The view of the question page at that place, once it is the current one. */
    private static View page(FragmentActivity exam, int place) {
        ViewPager pages = exam.findViewById(R.id.vp_question);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > place);
        pages.setCurrentItem(place, false);
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionSimpleFragment && f.isResumed() && f.getView() != null) {
                    view[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return view[0];
    }
}
