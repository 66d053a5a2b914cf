package com.zenletia.galtabex.main.mycourse;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.calendar.netstate.PlayUtils;
import com.zenletia.galtabex.main.mycourse.calendar.ui.CourseCalendarActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lessonCalendar link opens the month calendar of user 13800000002 (course 103): the month's lessons come from
 * the stand-in by day, and today's list below the grid shows the lesson live now.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCalendarLinkTest {

    @Test
    public void todayListsTheLessonOnAir() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        Intent next = TestBackend.openLink("{\"action\":\"lessonCalendar\",\"response\":\"\",\"extra\":{}}");
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, next).setup().get();
        RecyclerView rows = calendar.findViewById(R.id.common_recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开班导学", ((TextView) row.findViewById(R.id.select_day_lesson_name_tv)).getText().toString());
        assertEquals("雅思口语训练营", ((TextView) row.findViewById(R.id.select_day_course_title_tv)).getText().toString());
        assertEquals(PlayUtils.INSTANCE.getLessonStateStrByStatus(4),
                ((TextView) row.findViewById(R.id.select_day_lesson_statue_tv)).getText().toString());
        assertEquals("直播", ((TextView) row.findViewById(R.id.select_day_label)).getText().toString());
    }
}
