/*
 * Opens course 101 through the courseDetail link and reads the timetable's RecyclerView out of its
 * QMUIStickySectionLayout. It waits for 7 rows: the sort row, a group header, two lessons, a
 * second header, one lesson and the footer. It checks texts by position, then taps the first
 * header and expects its two lesson rows to disappear. row() lays the list out before each lookup
 * so a holder exists at the asked position.
 */
package com.zenletia.galtabex.course;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.course.ui.CourseDetailActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The courseDetail link of course 101: its timetable lists the lesson groups, each unfolded, between the sort row and
 * the footer; a tap on a group's title folds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLessonListLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void timetableShowsTheGroupsAndAGroupFolds() throws Exception {
        TestBackend.start();
        Intent next = TestBackend.openLink(
                "{\"action\":\"courseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                next).setup().get();
        RecyclerView rows = ((QMUIStickySectionLayout) course.findViewById(R.id.courseLessonList)).getRecyclerView();
        // The count of 7 is reached only once both groups have loaded, unfolded, between the sort
        // row and the footer.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        assertEquals("函数与极限", text(rows, 1, R.id.playback_item_header_title));
        assertEquals("01", text(rows, 2, R.id.lesson_item_index_txt));
        assertEquals("第2讲", text(rows, 3, R.id.lesson_item_title_txt));
        assertEquals("导数", text(rows, 4, R.id.playback_item_header_title));

        tapAsUser(row(rows, 1).findViewById(R.id.playback_item_header_title));
        // Folding the first group drops its two lessons, 7 minus 2 gives 5, and the check right
        // after the tap expects the fold to happen without any wait.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("导数", text(rows, 2, R.id.playback_item_header_title));
        assertEquals("第3讲", text(rows, 3, R.id.lesson_item_title_txt));
    }

    private static View row(RecyclerView rows, int position) {
        // A layout pass is needed after every change of the rows, such as the fold, or the holder
        // for a new position would be missing.
        TestBackend.layOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
