/*
 * Logs in as a second test user, opens course 103's home through a myCourseDetail link, switches
 * to the third tab, and checks that its page is a PersonalServiceFragment listing one lesson row.
 * Each step waits for the UI state the step before produces: the pager's four pages, the pager
 * moving after the tab tap, the fragment's section layout, and then the list's adapter. The text
 * helper lays the list out before it reads a row.
 */
package com.zenletia.galtabex.lesson.purchased;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.purchased.ui.PersonalServiceFragment;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The myCourseDetail link of course 103, which has a personal trainer: the course home adds the 私教服务 tab, whose
 * page lists the lessons of the course's personal-service stage.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalServiceTabTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void personalServiceTabListsTheStages() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        // openLink builds the intent from the link's JSON, and setup() takes the activity through
        // create, start and resume, so its views exist before findViewById.
        PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":103}}")).setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        // This wait comes before any title read, because the titles below are read by page index.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("私教服务", pager.getAdapter().getPageTitle(2));
        // Child 2 of the indicator's title container is the tab for pager page 2, and tapping it
        // must move the pager there.
        tapAsUser(((CommonNavigator) ((MagicIndicator) course.findViewById(R.id.purchased_tab_indicator)).getNavigator())
                .getTitleContainer().getChildAt(2));
        assertEquals(2, pager.getCurrentItem());

        // The fragment returned for index 2 is the one whose view the waits below read; that view
        // exists only once the fragment has been attached and created.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals(PersonalServiceFragment.class, page.getClass());
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.default_section_layout) != null);
        RecyclerView rows = ((QMUIStickySectionLayout) page.getView().findViewById(R.id.default_section_layout)).getRecyclerView();
        // One stage: the list shows its lessons without the stage's title row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("发音精讲", text(rows, 0, R.id.lesson_title_tv));
    }

    private static String text(RecyclerView rows, int position, int id) {
        // Exact 1080 by 1920 specs and a layout at that size make the RecyclerView bind holders
        // for the rows that fit. Without this, findViewHolderForAdapterPosition returns null for
        // position 0 and the chained call throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
