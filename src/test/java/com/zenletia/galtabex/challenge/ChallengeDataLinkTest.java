/*
 * Opens the challenge study-data screen through its link and checks that the day cells drawn with
 * the circle background match the days the user checked in, first for the current month and then
 * for the previous one. The test builds the activity from the link's intent and waits with loaded
 * until the calendar adapter's data map holds the month's key. It then compares the expected days
 * from checkedIn with what circled reads off the rendered grid. A tap on the title bar's first
 * child moves the calendar back a month, and the same wait and comparison repeat for that month.
 */
package com.zenletia.galtabex.challenge;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sch.calendar.CalendarView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The challengeStudyDataPage link opens the challenge's study data: its month calendar circles the days the user
 * checked in (data.json: 1, 2, 5 and 40 days ago); going back a month asks for that month and circles its days.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDataLinkTest {

    @Test
    public void calendarCirclesTheCheckInDaysOfEachMonthShown() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // openLink yields the intent the link would start, so asserting its component shows the
        // link maps to ChallengeDataActivity before the screen is built from it.
        Intent next = TestBackend.openLink("{\"action\":\"challengeStudyDataPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\"}}");
        assertEquals(ChallengeDataActivity.class.getName(), next.getComponent().getClassName());

        ChallengeDataActivity page = Robolectric.buildActivity(ChallengeDataActivity.class, next).setup().get();
        YearMonth month = YearMonth.now();
        // Check-ins arrive asynchronously; comparing before the month's key is in the adapter data
        // would find no circled cells.
        waitFor(() -> loaded(page, month));
        assertEquals(checkedIn(month), circled(page));

        // The calendar's child 0 is taken as its title bar, and that bar's child 0 as the control
        // that steps back one month; circled relies on child 2 being the day grid.
        ViewGroup titleBar = (ViewGroup) calendar(page).getChildAt(0);
        TestBackend.tapAsUser(titleBar.getChildAt(0));
        waitFor(() -> loaded(page, month.minusMonths(1)));
        assertEquals(checkedIn(month.minusMonths(1)), circled(page));
    }

    private static CalendarView calendar(ChallengeDataActivity page) {
        return page.findViewById(R.id.study_data_header_calendar_view);
    }

    private static boolean loaded(ChallengeDataActivity page, YearMonth month) {
        CalendarView calendar = calendar(page);
        // The key is the year followed by the zero-padded month, so month 7 of a year becomes that
        // year with "07" appended; a null view or adapter simply reads as not loaded yet.
        return calendar != null && calendar.getVagueAdapter() != null
                && ((Map<?, ?>) calendar.getVagueAdapter().getData()).containsKey(String.format("%d%02d", month.getYear(), month.getMonthValue()));
    }

    /**
     * Expected days come from fixed offsets before today, kept only when they fall in the asked
     * month; on day 3 of a month, 1 and 2 days ago give days 2 and 1, while 40 days ago lands two
     * months back and shows in neither month checked.
     */
    private static Set<Integer> checkedIn(YearMonth month) {
        Set<Integer> days = new TreeSet<>();
        for (int ago : new int[]{1, 2, 5, 40}) {
            LocalDate day = LocalDate.now().minusDays(ago);
            if (YearMonth.from(day).equals(month)) {
                days.add(day.getDayOfMonth());
            }
        }
        return days;
    }

    private static Set<Integer> circled(ChallengeDataActivity page) {
        Set<Integer> days = new TreeSet<>();
        // Each child of the grid is a week row, and each child of a week row is one day cell
        // holding its number in tv_day_of_month.
        ViewGroup grid = (ViewGroup) calendar(page).getChildAt(2);
        for (int w = 0; w < grid.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView day = week.getChildAt(d).findViewById(R.id.tv_day_of_month);
                // Hidden cells are skipped, and a cell counts as circled only when Robolectric
                // reports its background was created from the circle drawable resource.
                if (day.isShown() && shadowOf(day.getBackground()).getCreatedFromResId() == R.drawable.circle_ffdd00_background) {
                    days.add(Integer.parseInt(day.getText().toString()));
                }
            }
        }
        return days;
    }
}
