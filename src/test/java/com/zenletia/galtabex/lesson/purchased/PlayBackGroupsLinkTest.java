/*
 * Opens course 101's home from a myCourseDetail link, goes to its 回放 tab, unfolds and folds the
 * group headers, and then opens a lesson. The row counts trace the folding: two headers, then four
 * rows with the first group open, then two again once it is closed. The PlayActivity start that
 * the lesson tap records on the course activity's shadow is built with that same intent, so the
 * web view it loads comes from the tapped row. The helpers lay the list out before every row
 * lookup, because only laid-out positions have view holders.
 */
package com.zenletia.galtabex.lesson.purchased;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.ScreenFrames;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import com.zenletia.galtabex.play.onlineplay.ui.PlayActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The myCourseDetail link of course 101 (after-class tasks, then grouped playbacks): the 回放 tab lists the lesson groups folded,
 * a tap on a group unfolds its lessons and a second folds them, a tap on a lesson of the plain player (liveType 0)
 * opens PlayActivity, whose web player loads the lesson's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackGroupsLinkTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void playbackTabShowsFoldableGroupsAndALessonOpensThePlayer() throws Exception {
        TestBackend.startWorkManager();
        TestBackend.start();
        TestBackend.logIn();
        TestBackend.onWifiWithStorage();

        Intent link = TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}");
        PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class,
                link).setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("回放", pager.getAdapter().getPageTitle(2));
        CommonNavigator tabs = ((MagicIndicator) course.findViewById(R.id.purchased_tab_indicator)).getNavigator();
        // openTab takes both the tab view and the pager, and the next assertion requires the pager
        // to be on page 2.
        ScreenFrames.openTab(tabs.getTitleContainer().getChildAt(2), pager);
        assertEquals(2, pager.getCurrentItem());

        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.default_section_layout) != null);
        RecyclerView rows = ((QMUIStickySectionLayout) page.getView().findViewById(R.id.default_section_layout)).getRecyclerView();
        // While folded, the list holds one row per group, so this expects two headers.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("函数与极限", text(rows, 0, R.id.playback_item_header_title));
        assertEquals("导数", text(rows, 1, R.id.playback_item_header_title));

        tapAsUser(row(rows, 0).findViewById(R.id.playback_item_header_item));
        ScreenFrames.settle(rows);
        // Opening the first group raises the count from 2 to 4, so that group holds two lessons.
        // Rows 1 and 2 are its lessons and row 3 is 导数's header, which puts 第2讲 at position 2.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("第2讲", text(rows, 2, R.id.lesson_title_tv));
        // A second tap on the same header folds the group, bringing the count back to the two
        // headers.
        tapAsUser(row(rows, 0).findViewById(R.id.playback_item_header_item));
        ScreenFrames.settle(rows);
        assertEquals(2, rows.getAdapter().getItemCount());

        // With only the second group open, the rows are header 0, header 1 and then that group's
        // lessons, so position 2 is its first lesson, 第3讲.
        tapAsUser(row(rows, 1).findViewById(R.id.playback_item_header_item));
        ScreenFrames.settle(rows);
        assertEquals("第3讲", text(rows, 2, R.id.lesson_title_tv));
        tapAsUser(row(rows, 2));
        // The activity start is polled for instead of read at once, since waitFor idles the main
        // looper between checks and the tap's handling may finish on a later turn.
        waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());

        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        WebView player = play.findViewById(R.id.player_webView);
        waitFor(() -> shadowOf(player).getLastLoadedUrl() != null);
        // Only the path is compared, so the scheme, host, port and query of the loaded URL do not
        // affect the check.
        assertEquals("/static/player/5003", Uri.parse(shadowOf(player).getLastLoadedUrl()).getPath());
    }

    private static View row(RecyclerView rows, int position) {
        // The list is laid out on every lookup, because a fold or unfold adds rows that have no
        // view holder until the next layout.
        TestBackend.layOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
