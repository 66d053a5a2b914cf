/*
 * Drives course 103's purchased-course screen as a logged-in user, through to the comments of
 * lesson 5012 and a submitted comment. The test opens the pager's second tab and polls its
 * recycler list until the review row appears. A tap on that row must start CommentActivity with
 * the lesson id, and the test then builds that activity itself from the recorded intent. On the
 * comment screen it reads another user's comment and submits one through the edit dialog. It then
 * checks the toast, the hidden edit entry, the reloaded list and the result handed back.
 */
package com.zenletia.galtabex.lesson.evaluate;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.ScreenFrames;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Course 103's lesson list has a review row (lessonType 5): a tap opens the lesson's comments, where the others'
 * comment shows and the user writes one; it is kept, shown as the user's own, and handed back to the course home.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonCommentTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void reviewRowOpensTheCommentsAndTheUserCommentsOnce() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        // The course screen is started from the intent that the myCourseDetail link resolves to,
        // as a tap on that link would start it.
        PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":103}}")).setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        // The course loads asynchronously, so its four pages exist only after a wait; the tab at
        // index 1 is then expected to be the full course list.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("全部课程", pager.getAdapter().getPageTitle(1));
        ScreenFrames.openTab(((CommonNavigator) ((MagicIndicator) course.findViewById(R.id.purchased_tab_indicator)).getNavigator())
                .getTitleContainer().getChildAt(1), pager);
        Fragment all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> all.getView() != null && all.getView().findViewById(R.id.common_recyclerview) != null);
        RecyclerView rows = all.getView().findViewById(R.id.common_recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // find lays the list out on each poll, so the row is found once the adapter has bound it
        // on screen.
        waitFor(() -> find(rows, "口语作业点评") != null);
        tapAsUser(find(rows, "口语作业点评"));
        // Robolectric only records the started activity. The intent must name CommentActivity and
        // carry lesson 5012, because the test builds the next screen from it.
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5012", next.getStringExtra("lessonId"));

        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        View edit = comments.findViewById(R.id.my_comment_goto_edit);
        // The edit entry turning visible marks the comment screen as loaded and ready for the
        // user's own comment.
        waitFor(() -> edit.getVisibility() == View.VISIBLE);
        RecyclerView list = comments.findViewById(R.id.common_recyclerview);
        waitFor(() -> find(list, "小林") != null);
        // The other user's row is found by the name text; that row's comment text sits in
        // textView5.
        assertEquals("点评很具体，知道自己哪里要改了", ((TextView) find(list, "小林").findViewById(R.id.textView5)).getText().toString());

        tapAsUser(edit);
        // Tapping the edit entry opens a dialog, and the latest dialog Robolectric has seen is
        // that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.my_comment_edit)).setText("纠音很有用");
        tapAsUser(dialog.findViewById(R.id.submit));
        waitFor(() -> ShadowToast.getLatestToast() != null && "评价成功".equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.default_toast_message)).getText().toString()));
        // After a successful submit the edit entry is hidden, so the user can comment only once.
        waitFor(() -> edit.getVisibility() == View.GONE);
        // The list is loaded again: the user's comment heads it.
        waitFor(() -> find(list, "纠音很有用") != null);
        // The result intent is what the course home receives: RESULT_OK, the comment_submitted
        // flag, and the lesson id under lesson_id. That key differs from the lessonId extra that
        // opened the screen.
        Intent result = shadowOf(comments).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        assertTrue(result.getBooleanExtra("comment_submitted", false));
        assertEquals("5012", result.getStringExtra("lesson_id"));
    }

    /** The row the list shows on screen with the text, or null. */
    private static View find(RecyclerView rows, String text) {
        // Lays the list out before every search, because rows become child views only after a
        // layout pass; without it a freshly loaded adapter shows no children.
        TestBackend.layOut(rows);
        // Only attached children are searched, so a matching row that is off screen is not found;
        // the first match in child order wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches a view tree depth first for a TextView whose whole text equals the given text.
     * Partial matches do not count, and a TextView is compared as a whole rather than searched
     * inside.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
