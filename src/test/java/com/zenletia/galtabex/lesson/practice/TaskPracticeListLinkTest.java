/*
 * Runs the taskPracticeList link end to end under Robolectric. The backend is started and logged
 * in, and the link's JSON gives an Intent for the list screen, which is built and then polled
 * until its rows load. The header's rate dialog is opened and closed with back. Then the second
 * practice's row is tapped, and the test checks that it starts the practice screen with that
 * practice and with the lesson and course ids taken from the link.
 */
package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.afterClass.model.SubExe;
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The taskPracticeList link lists a lesson's practices under its header, whose 正确率 tells how the rate is counted;
 * a practice tapped opens the practice screen on that practice of the lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPracticeListLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void listOfALessonOpensThePracticeTapped() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // The extra's lessonId and courseId are strings here; the same values are checked below as
        // lesson_id and course_id.
        Intent next = TestBackend.openLink(
                "{\"action\":\"taskPracticeList\",\"response\":\"\",\"extra\":{\"lessonId\":\"5001\",\"courseId\":\"101\"}}");
        assertEquals(TaskExamListActivity.class.getName(), next.getComponent().getClassName());
        TaskExamListActivity list = Robolectric.buildActivity(TaskExamListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.task_exam_list);
        // Three rows: row 0 is the header that holds 正确率, and rows 1 and 2 are the lesson's two
        // practices.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Only this first lookup goes through layout; the lookups after it use rows directly.
        assertEquals("导数与极限", text(layout(rows).findViewHolderForAdapterPosition(1).itemView, R.id.title));
        assertEquals("极限词汇与多选", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.title));

        // The header's 正确率 tells how the rate is counted; back closes it.
        tapAsUser(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rate_title));
        // The latest dialog is the one the tap on rate_title just showed.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("正确率按已完成练习每道题的作答计算", ((TextView) rate.findViewById(R.id.tv_title)).getText().toString());
        // Back has to dismiss the dialog, not just leave it open behind the list.
        rate.onBackPressed();
        assertFalse(rate.isShowing());

        tapAsUser(rows.findViewHolderForAdapterPosition(2).itemView);
        Intent practice = shadowOf(list).getNextStartedActivity();
        assertEquals(AfterClassPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The practice travels as a Serializable SubExe. The expected id is boxed as a Long
        // because an int 73 would box to an Integer, which never equals a Long.
        assertEquals(Long.valueOf(73), ((SubExe) practice.getSerializableExtra("")).getId());
        assertEquals("5001", practice.getStringExtra("lesson_id"));
        assertEquals("101", practice.getStringExtra("course_id"));
    }
}
