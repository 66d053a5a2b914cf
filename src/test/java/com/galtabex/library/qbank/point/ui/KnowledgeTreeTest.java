package com.galtabex.library.qbank.point.ui;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An exam picked from the qBank link opens its knowledge tree: each point with the questions done of its total,
 * its children on expanding, and the totals of the papers of the years chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTreeTest {

    @Test
    public void pickedExamShowsItsTreeWithCountsByYears() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        assertEquals("公务员", ((TextView) tree.findViewById(R.id.bank_knowledge_title_tv)).getText().toString());
        assertEquals("0/4", progress(tree, "言语理解与表达"));
        assertEquals("0/2", progress(tree, "数量关系"));

        TestBackend.tapAsUser(row(tree, "言语理解与表达").findViewById(R.id.point_switch));
        assertEquals("0/3", progress(tree, "逻辑填空"));
        assertEquals("0/1", progress(tree, "片段阅读"));

        BankScreens.tap(tree.findViewById(R.id.bank_knowledge_radio_view), "近3年");
        waitFor(() -> "0/2".equals(progress(tree, "言语理解与表达")));
        assertEquals("0/1", progress(tree, "数量关系"));
    }

    static View row(SubjectKnowledgePointActivity tree, String name) {
        BankScreens.layout(tree);
        return (View) BankScreens.text(tree.findViewById(R.id.bank_recyclerview), name).getParent();
    }

    static String progress(SubjectKnowledgePointActivity tree, String name) {
        return ((TextView) row(tree, name).findViewById(R.id.point_progress)).getText().toString();
    }
}
