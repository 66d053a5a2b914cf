/*
 * Walks the knowledge tree down two levels to a point, opens that point's practice pager, and taps
 * the first page's question picture. The test then checks the full image viewer. Its intent must
 * carry exactly one image address, ending in the question's static file, and its ViewPager must
 * build one page for it. The expand helper lays out the tree before each lookup, because rows are
 * found by their text in the recycler.
 */
package com.galtabex.library.qbank.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.fullimageview.FullImageActivity;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.library.qbank.R;
import com.galtabex.library.qbank.exam.ui.shuati.NodeExamPagerActivity;
import com.galtabex.library.qbank.point.ui.SubjectKnowledgePointActivity;
import java.util.ArrayList;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question's picture, tapped on its page, opens in the full image viewer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPictureTest {

    @Test
    public void aQuestionPictureOpensFullSize() throws Exception {
        SubjectKnowledgePointActivity tree = BankScreens.openTree();
        // Each expand call finds its row by text in the laid-out list, so a child row can only be
        // found after its parent row has been expanded by the call before it.
        expand(tree, "言语理解与表达");
        expand(tree, "逻辑填空");
        BankScreens.tap(tree.findViewById(R.id.bank_recyclerview), "成语辨析");
        NodeExamPagerActivity pager = BankScreens.next(tree, NodeExamPagerActivity.class);
        BankScreens.closeGuide(pager);

        View picture = BankScreens.page(pager, 0).findViewById(R.id.exam_template_question_iv);
        assertEquals(View.VISIBLE, picture.getVisibility());
        TestBackend.tapAsUser(picture);
        FullImageActivity viewer = BankScreens.next(pager, FullImageActivity.class);
        // The image list is read from the viewer's starting intent, so the address is checked
        // before the viewer is laid out. The layout at the next step is what the adapter count
        // needs.
        ArrayList<String> images = viewer.getIntent().getStringArrayListExtra("image_list");
        assertEquals(1, images.size());
        assertTrue(images.get(0), images.get(0).endsWith("/static/img/bank-q1003.png"));
        BankScreens.layout(viewer);
        assertEquals(1, viewer.<ViewPager>findViewById(R.id.viewPager).getAdapter().getCount());
    }

    private static void expand(SubjectKnowledgePointActivity tree, String name) {
        BankScreens.layout(tree);
        // The switch is looked up under the text's parent, the row itself, so the tap hits that
        // row's own switch and not the first switch in the list.
        TestBackend.tapAsUser(((View) BankScreens.text(tree.findViewById(R.id.bank_recyclerview), name).getParent())
                .findViewById(R.id.point_switch));
    }
}
