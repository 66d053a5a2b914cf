package com.zenletia.galtabex.main.mycourse;

import static com.zenletia.galtabex.calendar.netstate.LiveClassroomTest.texts;
import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.calendar.netstate.PlayUtils;
import com.zenletia.galtabex.main.mycourse.calendar.ui.CourseCalendarActivity;
import hirondelle.date4j.DateTime;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lessonCalendar link opens the month calendar of user 13800000002 (course 103): the month's lessons come from
 * the stand-in by day, and today's list below the grid shows the lesson live now; the bar goes to the previous and
 * the next month, and its help opens the calendar's help, which a tap on it closes; the next month's grid shows no
 * number in the cells of other months' days.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCalendarLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void todayListsTheLessonOnAir() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        Intent next = TestBackend.openLink("{\"action\":\"lessonCalendar\",\"response\":\"\",\"extra\":{}}");
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, next).setup().get();
        RecyclerView rows = calendar.findViewById(R.id.common_recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TestBackend.layOut(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown());
        assertEquals("开班导学", ((TextView) row.findViewById(R.id.select_day_lesson_name_tv)).getText().toString());
        assertEquals("雅思口语训练营", ((TextView) row.findViewById(R.id.select_day_course_title_tv)).getText().toString());
        assertEquals(PlayUtils.INSTANCE.getLessonStateStrByStatus(4),
                ((TextView) row.findViewById(R.id.select_day_lesson_statue_tv)).getText().toString());
        assertEquals("直播", ((TextView) row.findViewById(R.id.select_day_label)).getText().toString());

        TextView month = calendar.findViewById(R.id.course_calendar_current_iv);
        LocalDate today = LocalDate.now();
        tapAsUser(calendar.findViewById(R.id.course_calendar_pre_iv));
        assertEquals(monthText(today.minusMonths(1)), month.getText().toString());
        waitFor(() -> calendar.findViewById(R.id.course_calendar_next_iv).isShown());
        tapAsUser(calendar.findViewById(R.id.course_calendar_next_iv));
        assertEquals(monthText(today), month.getText().toString());
        waitFor(() -> calendar.findViewById(R.id.course_calendar_help_iv).isShown());

        tapAsUser(calendar.findViewById(R.id.course_calendar_help_iv));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        tapAsUser(help.findViewById(R.id.help_image));
        assertFalse(help.isShowing());

        // The next month (▶ takes one tap in 500 ms, as a guard against double taps): its grid's cells of the days
        // around it show no number (none left from the months shown before).
        Thread.sleep(500);
        tapAsUser(calendar.findViewById(R.id.course_calendar_next_iv));
        assertEquals(monthText(today.plusMonths(1)), month.getText().toString());
        GridView grid = calendar.findViewById(R.id.gridview);
        waitFor(grid::isShown);
        TestBackend.layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            DateTime day = (DateTime) grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
            assertTrue(day + " shows a number", day.getMonth() == today.plusMonths(1).getMonthValue()
                    || texts(grid.getChildAt(i)).stream().allMatch(String::isEmpty));
        }
    }

    @Test
    public void monthGridEndsWithWholeWeeks() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        Intent next = TestBackend.openLink("{\"action\":\"lessonCalendar\",\"response\":\"\",\"extra\":{}}");
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, next).setup().get();
        GridView grid = calendar.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The weeks run Monday to Sunday: the grid holds whole weeks, its last cell a Sunday (date4j weekday 1).
        int cells = grid.getAdapter().getCount();
        assertEquals(0, cells % 7);
        assertEquals(1, (int) ((DateTime) grid.getAdapter().getItem(cells - 1)).getWeekDay());
    }

    private static String monthText(LocalDate date) {
        return date.getYear() + "年" + date.getMonthValue() + "月";
    }
}
