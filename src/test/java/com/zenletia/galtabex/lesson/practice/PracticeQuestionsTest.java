/*
 * Answers the questions of lesson 5001's after-class practices on screen, through option taps and
 * the next and commit buttons. The first test opens the practice by its questionAnalysis link and
 * checks a right and a wrong single choice by the analysis text and the option colours. The second
 * test opens the third row of the taskPracticeList screen. It checks a word question answered
 * wrong and asked again, then a multiple choice, and then the follow-up question that ends the
 * run. The helpers find the current question view and its options by text, and other practice
 * tests reuse them.
 */
package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The questions of an after-class practice answered on screen: a choice is sent when tapped and judged against the
 * answer; a word question answered wrong is asked again and brings its follow-up question; a multiple choice is
 * sent with its button.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeQuestionsTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void choiceIsSentWhenTappedAndShowsTheRightAnswer() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class, TestBackend.openLink(
                "{\"action\":\"questionAnalysis\",\"response\":\"\",\"extra\":{\"lessonId\":\"5001\",\"courseId\":\"101\"}}")).setup().get();
        AfterClassPracticeViewModel vm = practice.getViewModel();
        waitFor(() -> vm.getCurrentQuestion().getValue() != null);
        View first = question(practice);
        // The first question offers three options.
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.practice_options)).getChildCount());

        // Options are picked by their shown text, not by their position.
        tapAsUser(option(first, "2"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        View right = question(practice);
        // B is both the right answer and the user's, so the chosen option is coloured as right.
        assertEquals("正确答案：B　你的答案：B", text(right, R.id.analyze_answer));
        assertEquals(practice.getColor(R.color.practice_right), content(option(right, "2")).getCurrentTextColor());

        // The move to the next question is checked at once, without a wait.
        tapAsUser(right.findViewById(R.id.btn_question_next));
        assertEquals("q2", vm.getCurrentQuestion().getValue().getQuestionNo());
        tapAsUser(option(question(practice), "0"));
        waitFor(() -> vm.getCurrentQuestion().getValue().isShowAnalysis());
        View wrong = question(practice);
        // On q2 the option shown as 0 is recorded as A while C is right, so the chosen option
        // takes the wrong colour and the analysis text appears.
        assertEquals("正确答案：C　你的答案：A", text(wrong, R.id.analyze_answer));
        assertEquals(practice.getColor(R.color.practice_wrong), content(option(wrong, "0")).getCurrentTextColor());
        assertEquals("重要极限", text(wrong, R.id.analyze_answer_analysis_answer));
    }

    @Test
    public void wordAnsweredWrongIsAskedAgainAndMultipleChoiceIsSentWithItsButton() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        TaskExamListActivity list = Robolectric.buildActivity(TaskExamListActivity.class, TestBackend.openLink(
                "{\"action\":\"taskPracticeList\",\"response\":\"\",\"extra\":{\"lessonId\":\"5001\",\"courseId\":\"101\"}}")).setup().get();
        RecyclerView rows = list.findViewById(R.id.task_exam_list);
        // The list holds three practices, and position 2 starts the one opened here.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tapAsUser(layout(rows).findViewHolderForAdapterPosition(2).itemView);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AfterClassPracticeViewModel vm = practice.getViewModel();
        waitFor(() -> vm.getCurrentQuestion().getValue() != null);
        PracticeQuestion word = vm.getCurrentQuestion().getValue();
        assertEquals("limit", text(question(practice), R.id.exam_template_content_tv));

        tapAsUser(option(question(practice), "导数"));
        waitFor(word::isShowAnalysis);
        // After a wrong answer both options are coloured: the chosen one as wrong and the right
        // one as right.
        assertEquals(practice.getColor(R.color.practice_wrong), content(option(question(practice), "导数")).getCurrentTextColor());
        assertEquals(practice.getColor(R.color.practice_right), content(option(question(practice), "极限")).getCurrentTextColor());
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        // Next after a wrong word answer brings the same question object back, with its answer and
        // analysis cleared.
        assertEquals(word, vm.getCurrentQuestion().getValue());
        assertFalse(word.isShowAnalysis());
        assertNull(word.getUserAnswer());
        tapAsUser(option(question(practice), "极限"));
        waitFor(word::isShowAnalysis);
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));

        PracticeQuestion multiple = vm.getCurrentQuestion().getValue();
        assertEquals("m1", multiple.getQuestionNo());
        tapAsUser(option(question(practice), "x²"));
        tapAsUser(option(question(practice), "sin x"));
        // Each tap adds its option's letter to the answer without sending it, so after two taps
        // the answer is AC and nothing has been judged.
        assertEquals("AC", multiple.getUserAnswer());
        assertFalse(multiple.isShowAnalysis());
        // Only the commit button sends the multiple choice.
        tapAsUser(question(practice).findViewById(R.id.btn_commit));
        waitFor(multiple::isShowAnalysis);
        assertEquals("正确答案：AC　你的答案：AC", text(question(practice), R.id.analyze_answer));

        // The word first answered wrong brings its follow-up question at the end.
        tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        assertEquals("w1-1", vm.getCurrentQuestion().getValue().getQuestionNo());
        assertTrue(vm.getCurrentQuestion().getValue().isAdditional());
    }

    static View question(AfterClassPracticeActivity practice) {
        // The current question is taken to be the item at adapter position 0 after a fresh layout.
        // It is looked up again after each change because its view can be rebound.
        return layout(practice.findViewById(R.id.rv_question)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The list once its window is laid out as a screen. */
    static RecyclerView layout(RecyclerView rows) {
        // Idling first runs the posted adapter updates, so the layout pass binds the current
        // items.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.layOut(rows);
        return rows;
    }

    /**
     * Returns the option whose content text equals the given text exactly. With no match it throws
     * an AssertionError naming the text, so the test fails at the lookup rather than later on a
     * null.
     */
    static View option(View question, String content) {
        ViewGroup options = question.findViewById(R.id.practice_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (content(options.getChildAt(i)).getText().toString().equals(content)) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + content);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static TextView content(View option) {
        return option.findViewById(R.id.tv_option_content);
    }
}
