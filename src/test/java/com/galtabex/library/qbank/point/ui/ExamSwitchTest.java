package com.galtabex.library.qbank.point.ui;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.subject.BankSubjectActivity;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Switching exam from the tree (its title, the exam list, another exam) shows the newly picked exam's tree. (A class
 * of its own: the bank keeps the exam last picked for the JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ExamSwitchTest {

    @Test
    public void theTreeShowsTheNewExamsBooks() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.pickExam("考研政治");
        BankScreens.closeGuide(tree);
        TestBackend.tapAsUser(tree.findViewById(R.id.bank_knowledge_title_tv));
        BankSubjectActivity exams = BankScreens.next(tree, BankSubjectActivity.class);
        RecyclerView list = exams.findViewById(R.id.bank_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        BankScreens.tap(list, "公务员");

        // The system hands the start on by the screen's launch mode: a single-task screen that is open takes it as a
        // new intent; otherwise a new screen opens.
        waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null);
        Intent intent = shadowOf(exams).getNextStartedActivity();
        assertEquals(SubjectKnowledgePointActivity.class.getName(), intent.getComponent().getClassName());
        SubjectKnowledgePointActivity shown = tree;
        if (exams.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK) {
            ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(tree, intent);
        } else {
            shown = Robolectric.buildActivity(SubjectKnowledgePointActivity.class, intent).setup().get();
        }
        SubjectKnowledgePointActivity now = shown;
        waitFor(() -> {
            BankScreens.layout(now);
            return BankScreens.text(now.findViewById(R.id.bank_recyclerview), "言语理解与表达") != null;
        });
        BankScreens.closeGuide(now);
        assertEquals("公务员", ((TextView) now.findViewById(R.id.bank_knowledge_title_tv)).getText().toString());
        assertEquals("0/4", KnowledgeTreeTest.progress(now, "言语理解与表达"));
        assertEquals("0/2", KnowledgeTreeTest.progress(now, "数量关系"));
        assertNull(BankScreens.text(now.findViewById(R.id.bank_recyclerview), "马克思主义基本原理"));
    }
}
