package com.galtabex.library.qbank.point.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user's first visit to an exam's tree (考研政治, the list's second exam, with its own bank): one guide lies over
 * the loaded tree; its button, on screen, closes it, and the tree is there to use. (A class of its own: the bank keeps
 * the exam last picked for the JVM, and the qBank link then skips the exam list.)
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVisitGuideTest {

    @Test
    public void oneGuideLiesOverTheTreeAndItsButtonClosesIt() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.pickExam("考研政治");
        View screen = tree.findViewById(android.R.id.content);
        TestBackend.tapAsUser(BankScreens.text(screen, "我知道了"));
        assertNull(BankScreens.text(screen, "我知道了"));
        assertEquals("0/2", KnowledgeTreeTest.progress(tree, "马克思主义基本原理"));
        assertEquals("0/1", KnowledgeTreeTest.progress(tree, "毛泽东思想概论"));
        TestBackend.tapAsUser(KnowledgeTreeTest.row(tree, "马克思主义基本原理").findViewById(R.id.point_switch));
        assertEquals("0/2", KnowledgeTreeTest.progress(tree, "唯物论"));
    }
}
