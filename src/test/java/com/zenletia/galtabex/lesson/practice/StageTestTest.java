package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.text;
import static org.junit.Assert.assertEquals;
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

/**
 * The stage test of course 101 from its home's task tab: the begin page shows the test, 开始答题 applies for it and
 * opens its questions; the answers given are handed in from the answer sheet; the report shows the score and the
 * review shows each answer against the right one.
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
        choose(exam, 1, "3x²");
        choose(exam, 2, "∞");
        choose(exam, 3, "sin x");
        choose(exam, 3, "x³");

        tapAsUser(exam.findViewById(R.id.btn_answer_sheet));
        AfterClassExamAnswerSheetActivity sheet = Robolectric.buildActivity(AfterClassExamAnswerSheetActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        tapAsUser(sheet.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        assertTrue(sheet.isFinishing());

        AfterClassExamResultActivity result = Robolectric.buildActivity(AfterClassExamResultActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) result.findViewById(R.id.tv_result_text)).getText().toString().equals("答对 2/3 题"));
        assertEquals("15", ((TextView) result.findViewById(R.id.tv_result_num)).getText().toString());

        assertTrue(result.findViewById(R.id.btn_wrong_questions).isShown());
        tapAsUser(result.findViewById(R.id.btn_all));
        AfterClassExamActivity review = Robolectric.buildActivity(AfterClassExamActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        View second = page(review, 1);
        assertEquals("我的选择：C", text(second, R.id.tv_my_answer));
        assertEquals("正确答案：B", text(second, R.id.tv_right_answer));
        assertEquals(review.getColor(R.color.practice_wrong), ((TextView) second.findViewById(R.id.tv_my_answer)).getCurrentTextColor());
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
