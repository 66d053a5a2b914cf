/*
 * Plays through lesson 5001's practices from the taskPracticeList screen to the result page shown
 * by AfterClassPracticeResultActivity. The first test answers the second row's two questions and
 * reads the score and the rate. It then restarts with 再做一次 and reads the list again for the
 * practice's status and correct rate. The second test answers the third row's questions with the
 * word question first answered wrong, which adds two follow-up questions at the end. It then taps
 * the second of those in the result's additional list. Robolectric records each screen the app
 * starts, and the test builds it from that intent.
 */
package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.option;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.question;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.afterClass.model.Exe;
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeResultActivity;
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 完成训练 on a practice's last question finishes it: its result page shows how many were right and the rate among
 * the others, offers the lesson's next practice, and 再做一次 starts the practice again from its first question with
 * no answers; the practice list then shows it done with its correct rate. A follow-up question tapped among the
 * result's additional questions opens that question.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeResultTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    /**
     * The taskPracticeList link for lesson 5001 in course 101. It is opened again at the end of
     * the first test to reload the list.
     */
    private static final String LIST = "{\"action\":\"taskPracticeList\",\"response\":\"\",\"extra\":{\"lessonId\":\"5001\",\"courseId\":\"101\"}}";

    @Test
    public void finishedPracticeShowsItsResultAndIsDoneAgainFromTheStart() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        TaskExamListActivity list = Robolectric.buildActivity(TaskExamListActivity.class, TestBackend.openLink(LIST)).setup().get();
        RecyclerView rows = list.findViewById(R.id.task_exam_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Position 1 is the second practice in the list.
        tapAsUser(layout(rows).findViewHolderForAdapterPosition(1).itemView);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AfterClassPracticeViewModel vm = practice.getViewModel();
        waitFor(() -> vm.getCurrentQuestion().getValue() != null);
        // Together, the two answers give one right out of two, which the result page then checks.
        tapAsUser(option(question(practice), "2"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        tapAsUser(option(question(practice), "0"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        // Next on the last question ends the practice: the activity finishes and starts the result
        // page.
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));

        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);
        Intent shown = shadowOf(practice).getNextStartedActivity();
        assertTrue(practice.isFinishing());
        assertEquals(AfterClassPracticeResultActivity.class.getName(), shown.getComponent().getClassName());
        AfterClassPracticeResultActivity result = Robolectric.buildActivity(AfterClassPracticeResultActivity.class, shown).setup().get();
        // The finish button's text is set once the result has loaded, to the label offering the
        // next practice, so it serves as the wait.
        waitFor(() -> text(result, R.id.btn_finish).equals("进入下个练习"));
        // One right out of two shows as 1/2, and the rate text must hold 50%; the whole rate text
        // is used as the failure message.
        assertEquals("1/2", text(result, R.id.tv_result_text));
        assertTrue(text(result, R.id.tv_result_rate), text(result, R.id.tv_result_rate).contains("50%"));

        // Doing it again starts a new practice activity from the intent recorded on the result
        // page.
        tapAsUser(result.findViewById(R.id.btn_again));
        AfterClassPracticeActivity again = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        waitFor(() -> again.getViewModel().getCurrentQuestion().getValue() != null);
        PracticeQuestion first = again.getViewModel().getCurrentQuestion().getValue();
        assertEquals("q1", first.getQuestionNo());
        // The restarted practice shows q1 with no answer and no analysis.
        assertNull(first.getUserAnswer());
        assertFalse(first.isShowAnalysis());

        TaskExamListActivity after = Robolectric.buildActivity(TaskExamListActivity.class, TestBackend.openLink(LIST)).setup().get();
        // A new list screen loads its data again, so it reflects the finished practice.
        waitFor(() -> after.getViewModel().getExamListLiveData().getValue() != null);
        Exe exe = after.getViewModel().getExamListLiveData().getValue();
        // The first sub exercise's status is read as the Integer 2.
        assertEquals(Integer.valueOf(2), exe.getSubExe().get(0).getStatus());
        // The list keeps the rate as the string 50, without a percent sign, while the result
        // page's rate text contains 50%.
        assertEquals("50", exe.getCorrectRate());
    }

    @Test
    public void followUpQuestionTappedInTheResultOpensThatQuestion() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        TaskExamListActivity list = Robolectric.buildActivity(TaskExamListActivity.class, TestBackend.openLink(LIST)).setup().get();
        RecyclerView rows = list.findViewById(R.id.task_exam_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Position 2 is the third practice, the same run of a word question and a multiple choice
        // as in the other practice test.
        tapAsUser(layout(rows).findViewHolderForAdapterPosition(2).itemView);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AfterClassPracticeViewModel vm = practice.getViewModel();
        waitFor(() -> vm.getCurrentQuestion().getValue() != null);
        // The word answered wrong first brings its two follow-up questions at the end.
        tapAsUser(option(question(practice), "导数"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        tapAsUser(option(question(practice), "极限"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        tapAsUser(option(question(practice), "x²"));
        tapAsUser(option(question(practice), "sin x"));
        tapAsUser(question(practice).findViewById(R.id.btn_commit));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        // On a follow-up question, next is tapped straight after the option, with no wait for
        // analysis.
        tapAsUser(option(question(practice), "limit"));
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        // The second follow-up is w1-2, and answering it ends the run.
        assertEquals("w1-2", vm.getCurrentQuestion().getValue().getQuestionNo());
        tapAsUser(option(question(practice), "derivative"));
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));

        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);
        AfterClassPracticeResultActivity result = Robolectric.buildActivity(AfterClassPracticeResultActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        RecyclerView additions = result.findViewById(R.id.rv_addition);
        // The additional list must be shown and hold exactly the two added questions before a row
        // is tapped.
        waitFor(() -> additions.isShown() && additions.getAdapter().getItemCount() == 2);
        // Position 1 is w1-2, and the practice opened from it starts at that question.
        tapAsUser(layout(additions).findViewHolderForAdapterPosition(1).itemView);
        AfterClassPracticeActivity shown = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        waitFor(() -> shown.getViewModel().getCurrentQuestion().getValue() != null);
        assertEquals("w1-2", shown.getViewModel().getCurrentQuestion().getValue().getQuestionNo());
    }

    /**
     * Reads the text of a TextView on the result page.
     */
    private static String text(AfterClassPracticeResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }
}
