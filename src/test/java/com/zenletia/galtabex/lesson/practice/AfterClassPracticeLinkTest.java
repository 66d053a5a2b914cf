/*
 * Opens the after-class practice of lesson 5001 in course 101 through its questionAnalysis link
 * and answers the first question. It then builds a second practice activity from the same intent.
 * The second view model loads what was kept for the user, so it starts at q2, and its first
 * question carries the earlier answer with the analysis shown.
 */
package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.option;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.question;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The questionAnalysis deep link opens a lesson's after-class practice at its first question; an answer tapped there is
 * sent and kept, and the practice opened again goes on at the first unanswered question, showing the earlier answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterClassPracticeLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void practiceGoesOnWhereTheUserLeftIt() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink(
                "{\"action\":\"questionAnalysis\",\"response\":\"\",\"extra\":{\"lessonId\":\"5001\",\"courseId\":\"101\"}}");
        assertEquals(AfterClassPracticeActivity.class.getName(), next.getComponent().getClassName());

        AfterClassPracticeActivity firstScreen = Robolectric.buildActivity(AfterClassPracticeActivity.class, next).setup().get();
        AfterClassPracticeViewModel first = firstScreen.getViewModel();
        // The question arrives asynchronously, so the view model's current question is polled.
        waitFor(() -> first.getCurrentQuestion().getValue() != null);
        PracticeQuestion question = first.getCurrentQuestion().getValue();
        assertEquals("q1", question.getQuestionNo());
        assertEquals(2, question.getTotal());
        // Option A (1) tapped: the answer is sent and judged.
        tapAsUser(option(question(firstScreen), "1"));
        // Analysis showing on the same question object means the answer was judged.
        waitFor(question::isShowAnalysis);

        // A second activity built from the same intent gets its own view model, so the earlier
        // answer has to come back through loading.
        AfterClassPracticeViewModel again = Robolectric.buildActivity(AfterClassPracticeActivity.class, next).setup().get().getViewModel();
        waitFor(() -> again.getCurrentQuestion().getValue() != null);
        assertEquals("q2", again.getCurrentQuestion().getValue().getQuestionNo());
        PracticeQuestion answered = again.getQuestionGetLiveData().getValue().get(0);
        // The tapped option had the content "1", and the answer kept for it is the letter A.
        assertEquals("A", answered.getFirstUserAnswer());
        assertTrue(answered.isShowAnalysis());
    }
}
