/*
 * Fills the shared ExamQuestionCache singleton with question groups built in place, then checks
 * its counts and its answer sheet. Questions that have sub-questions are counted through those
 * sub-questions, groups with the same part id are merged on the sheet, and an empty list leaves
 * the earlier questions in place.
 */
package com.zenletia.galtabex.lesson.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup;
import com.zenletia.galtabex.lesson.exam.bean.Question;
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The after-class exam's answer card: counting through sub-questions and merging parts. */
@RunWith(RobolectricTestRunner.class)
public class ExamQuestionCacheTest {

    /**
     * Builds a question with a number and an answer; sub-questions are set only when given, so a
     * leaf keeps the Question default. Lists are wrapped in a new ArrayList, so they can grow,
     * unlike the fixed-size list from Arrays.asList.
     */
    private static Question question(String no, String answer, Question... subs) {
        Question q = new Question();
        q.setQuestionNo(no);
        q.setUserAnswer(answer);
        if (subs.length > 0) q.setSubQuestion(new ArrayList<>(Arrays.asList(subs)));
        return q;
    }

    private static ExamQuestionGroup group(String partId, Question... qs) {
        ExamQuestionGroup g = new ExamQuestionGroup();
        g.setPartId(partId);
        g.setQuestions(new ArrayList<>(Arrays.asList(qs)));
        return g;
    }

    @After
    public void tearDown() {
        // The cache is a singleton that outlives each test, so it is released after every one.
        ExamQuestionCache.INSTANCE.release();
    }

    @Test
    public void answerCardCountsSubQuestionsAndMergesParts() {
        ExamQuestionCache.INSTANCE.setQuestions(Arrays.asList(
                group("p1", question("1", "A")),
                group("p2", question("2", null, question("2-1", "B"), question("2-2", null))),
                group("p1", question("3", null))));

        // Counting goes down to the leaves: questions 1, 2-1, 2-2 and 3 give four, and question 2
        // itself only holds its sub-questions.
        assertEquals(4, ExamQuestionCache.INSTANCE.countTotal());
        // The answered ones are 1 (A) and 2-1 (B); 2-2 and 3 have no answer, which gives two
        // undone.
        assertEquals(2, ExamQuestionCache.INSTANCE.countAnswered());
        assertEquals(2, ExamQuestionCache.INSTANCE.countUndo());
        assertFalse(ExamQuestionCache.INSTANCE.isAllQuestionAnswered());

        List<ExamQuestionGroup> sheet = ExamQuestionCache.INSTANCE.getAnswerSheetQuestions();
        // Parts p1 and p2 give two groups. p1 holds question 1 and then question 3 from its second
        // group, kept in input order.
        assertEquals(2, sheet.size());
        assertEquals(2, sheet.get(0).getQuestions().size());
        assertEquals("3", sheet.get(0).getQuestions().get(1).getQuestionNo());
        assertEquals("2-2", ExamQuestionCache.INSTANCE.findQuestionByQuestionNo("2-2", false).getQuestionNo());
    }

    @Test
    public void emptyListKeepsCachedQuestions() {
        ExamQuestionCache.INSTANCE.setQuestions(Arrays.asList(group("p1", question("1", "A"))));
        // The second call, with an empty list, does not replace the cached group, so the single
        // answered question remains and counts as all answered.
        ExamQuestionCache.INSTANCE.setQuestions(new ArrayList<>());
        assertEquals(1, ExamQuestionCache.INSTANCE.countTotal());
        assertTrue(ExamQuestionCache.INSTANCE.isAllQuestionAnswered());
    }
}
