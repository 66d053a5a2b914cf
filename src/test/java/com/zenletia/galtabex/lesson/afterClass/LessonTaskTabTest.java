/*
 * Follows course 101's after-class task tab from a refused punch to the day's share page. The test
 * opens the course through the myCourseDetail link, waits for four pages with 课后任务 first, and
 * reads the required and recommended task cards from the tab's child fragments. It completes the
 * lesson practices through answer, then the word training and the stage test directly through the
 * teaching API. After each batch it pauses and resumes the course activity so that the tab reloads
 * its counts. The punch stays refused until every required task is done; it then starts the share
 * page, and a final resume shows the day as done.
 */
package com.zenletia.galtabex.lesson.afterClass;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.network.base.ApiService;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.lesson.afterClass.ui.TaskDoneShareActivity;
import com.zenletia.galtabex.lesson.afterClass.ui.TaskShareDialog;
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswer;
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswerCommitBean;
import com.zenletia.galtabex.lesson.practice.model.PracticeOption;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.purchased.bean.ExamApplyBean;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import java.time.LocalDate;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Course 101 needs after-class tasks: its home opens on the 课后任务 tab, whose required card lists the word training,
 * the stage test and the lessons' practices and whose punch asks for them first; once they are done the punch opens
 * the day's share page (the stand-in counts the punch), its share button the share sheet, and the tab then shows the
 * day as punched.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTaskTabTest {

    @After
    public void closeScreens() {
        // JUnit runs this after the test even when an assertion fails.
        TestBackend.closeScreens();
    }

    @Test
    public void answeredPracticesUnlockThePunchAndItsSharePage() throws Exception {
        TestBackend.startWorkManager();
        TestBackend.start();
        TestBackend.logIn();
        ActivityController<PurchasedLessonActivity> home = Robolectric.buildActivity(PurchasedLessonActivity.class,
                TestBackend.openLink("{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}")).setup();
        PurchasedLessonActivity course = home.get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        // The pager's adapter fills once the course data arrives. Four pages are expected, and the
        // first one, 课后任务, must be the selected page.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("课后任务", pager.getAdapter().getPageTitle(0));
        assertEquals(0, pager.getCurrentItem());

        // The card lookup waits for this fragment to be added, so getItem must return the same
        // instance the pager shows.
        Fragment tasks = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> card(tasks, "RequiredTaskFragment") != null && card(tasks, "RecommendTaskFragment") != null);
        RecyclerView required = card(tasks, "RequiredTaskFragment").findViewById(R.id.single_day_task_list);
        // Five required rows are expected: row 0 is the word training, and rows 2 to 4 are the
        // lessons' practices, each showing its done count out of the needed count, starting at 0.
        waitFor(() -> required.getAdapter().getItemCount() == 5);
        assertEquals("导数与极限 (0/2)", text(required, 2, R.id.task_title));
        assertEquals("极限词汇与多选 (0/2)", text(required, 3, R.id.task_title));
        assertEquals("作文练习 (0/1)", text(required, 4, R.id.task_title));
        RecyclerView recommended = card(tasks, "RecommendTaskFragment").findViewById(R.id.single_day_task_list);
        waitFor(() -> recommended.getAdapter().getItemCount() == 1);
        assertEquals("第1讲", text(recommended, 0, R.id.task_title));

        TextView punch = card(tasks, "RequiredTaskFragment").findViewById(R.id.btn_share);
        assertEquals("打卡", punch.getText().toString());
        tapAsUser(punch);
        // With nothing done, the punch opens a dialog instead of a screen. The dialog is dismissed
        // so that getLatestDialog finds the next one.
        Dialog notYet = ShadowDialog.getLatestDialog();
        assertEquals("任务还没完成", ((TextView) notYet.findViewById(R.id.tv_title)).getText().toString());
        notYet.dismiss();

        // Practices 71 and 73 belong to lesson 5001 and practice 72 to lesson 5002. Each answer
        // map is keyed by question number.
        answer("71", "5001", Map.of("q1", new PracticeAnswer("B", "B", 1, null), "q2", new PracticeAnswer("C", "C", 1, null)));
        answer("72", "5002", Map.of("c1", new PracticeAnswer(null, "essay.jpg", 15, null)));
        answer("73", "5001", Map.of("w1", new PracticeAnswer("B", "B", 13, null), "m1", new PracticeAnswer("AC", "AC", 2, null)));
        // Pausing and resuming makes the course page reload; the wait confirms that the first
        // practice row now reads 2/2.
        home.pause().resume();
        waitFor(() -> "导数与极限 (2/2)".equals(text(required, 2, R.id.task_title)));
        // With the practices done, the word training and the stage test are still open, so the
        // punch is refused again.
        tapAsUser(punch);
        assertEquals("任务还没完成", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ApiService api = RequestHelper.INSTANCE.getTeachingRequest();
        // Each word question is answered with the content of the option whose code equals the
        // question's answer, so every word answer sent is correct. A question with no matching
        // option gets no answer.
        for (PracticeQuestion word : api.getWordPracticeList(Map.of("courseId", "101")).blockingFirst().getData().getQuestions()) {
            for (PracticeOption option : word.getOptions()) {
                if (option.getCode().equals(word.getAnswer())) {
                    api.commitWordPracticeAnswer(new PracticeAnswerCommitBean(null, Map.of(word.getQuestionNo(),
                            new PracticeAnswer(null, option.getContent(), 10001, 1)), null, "7", null, 0, "101", 0L)).blockingFirst();
                }
            }
        }
        // Applying for the exam yields the user exam number, which the commit needs. The commit
        // carries only the exam, subject and exam number.
        String examNo = api.applyExam(new ExamApplyBean("101", "801", "5003", "81", "7", null)).blockingFirst().getData().getUserExamNo();
        api.commitExamAnswer(Map.of("examId", "801", "subjectId", "7", "userExamNo", examNo)).blockingFirst();
        home.pause().resume();
        // Row 0, the word training, reaching 3/3 shows that the word answers were counted and the
        // reload went through.
        waitFor(() -> "考研核心词汇 (3/3)".equals(text(required, 0, R.id.task_title)));
        tapAsUser(punch);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(TaskDoneShareActivity.class.getName(), next.getComponent().getClassName());
        // LocalDate.toString gives yyyy-MM-dd, so the date extra must be today's date on the test
        // machine in that form.
        assertEquals(LocalDate.now().toString(), next.getStringExtra("date"));

        TaskDoneShareActivity done = Robolectric.buildActivity(TaskDoneShareActivity.class, next).setup().get();
        TextView quote = done.findViewById(R.id.movie_talk);
        waitFor(() -> quote.getText().length() > 0);
        assertEquals("不积跬步，无以至千里。", quote.getText().toString());
        String info = ((TextView) done.findViewById(R.id.info)).getText().toString();
        // The info line is checked only for the numbers 1 and 5, each set off by spaces, not for
        // its wording.
        assertTrue(info, info.contains(" 1 ") && info.contains(" 5 "));
        tapAsUser(done.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A last resume reloads the tab, whose punch button then shows the day's tasks as all
        // done.
        home.pause().resume();
        waitFor(() -> "已完成今天的全部任务".equals(punch.getText().toString()));
    }

    private static View card(Fragment tasks, String tag) {
        // isAdded guards getChildFragmentManager, which throws for a fragment that is not
        // attached. Returning null keeps waitFor polling.
        Fragment card = tasks.isAdded() ? tasks.getChildFragmentManager().findFragmentByTag(tag) : null;
        return card == null ? null : card.getView();
    }

    /** The user answers a practice (as the practice screen sends it). */
    private static void answer(String practiceId, String lessonId, Map<String, PracticeAnswer> answers) {
        // The commit's data is a boolean that must be true; blockingFirst waits for the request on
        // the test thread.
        assertTrue(RequestHelper.INSTANCE.getTeachingRequest().commitPracticeAnswer(new PracticeAnswerCommitBean(
                practiceId, answers, lessonId, "7", null, 1, "101", 0L)).blockingFirst().getData());
    }

    private static String text(RecyclerView rows, int position, int id) {
        // Each call measures and lays out the list at 1080x1920 so that rows are bound.
        // findViewHolderForAdapterPosition returns null for an unbound position, so a row beyond
        // the laid-out area would fail here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
