/*
 * Exercises the home screen's tab pager: tabs rebuilt after the objectives are edited, a pop-up ad
 * that shows once after a rotation, and the first tab's course list paging from 20 to 24 courses.
 * One stub server is started for the class. The saved objectives are static and filter what the
 * first tab lists, so tests clear them before opening the home. After each test the screens are
 * closed and, for a logged-in user, the server-side objectives are written back as "[1, 2]", so
 * the next test starts from the same profile. Waits poll a condition while draining the main
 * looper.
 */
package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter;
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface;
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment;
import com.galtabex.library.qbank.BankScreens;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.UserInfoUtil;
import com.zenletia.galtabex.lesson.ScreenFrames;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.mall.model.Course;
import com.zenletia.galtabex.objective.ObjectiveManager;
import com.zenletia.galtabex.objective.view.EditObjectiveActivity;
import com.zenletia.stubserver.StubServer;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab against the backend stand-in: the server's tabs, the first tab's courses, the next page appended.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test of the class runs.
        server = TestBackend.start();
    }


    @After
    public void closeScreens() {
        TestBackend.closeScreens();
        // The objectives an edit saves are static, and it sends them to the stand-in's user: both get theirs back.
        ObjectiveManager.INSTANCE.setSavedObjectives(Collections.emptyList(), null, false);
        // The upload only runs for a logged-in user; the wait holds until the returned LiveData
        // gets any value, so the next test does not start while the request is still pending.
        if (LoginManager.getInstance().isLoggedIn()) {
            LiveData<Boolean> sent = UserInfoUtil.INSTANCE.uploadUserInfo(Collections.singletonMap("objectives", "[1, 2]"));
            TestBackend.waitFor(() -> sent.getValue() != null);
        }
    }

    @Test
    public void eachTabShowsItsOwnPageAfterTheObjectivesAreEdited() {
        TestBackend.logIn();
        // Cleared before main opens, so the edit below starts from no chosen objectives.
        ObjectiveManager.INSTANCE.setSavedObjectives(Collections.emptyList(), null, false);
        MainActivity main = TestBackend.openMain(null);
        // Tapping the edit icon only records the intent under Robolectric, so the test builds
        // EditObjectiveActivity from it and later hands its result back to main by hand.
        TestBackend.tapAsUser(main.findViewById(R.id.editObjectiveImageView2));
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        EditObjectiveActivity edit = Robolectric.buildActivity(EditObjectiveActivity.class, toEdit).setup().get();
        TestBackend.tapAsUser(BankScreens.text(edit.findViewById(R.id.gridLayout), "公考"));
        TestBackend.tapAsUser(BankScreens.text(edit.findViewById(R.id.gridLayout), "教师"));
        TestBackend.tapAsUser(edit.findViewById(R.id.submitButton));
        assertTrue(edit.isFinishing());
        // The edit screen's result code goes back to main through receiveResult; the wait below
        // expects it to bring a "公考" tab at index 1.
        shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);

        ViewPager pager = main.findViewById(R.id.viewPager);
        TestBackend.waitFor(() -> "公考".equals(pager.getAdapter().getPageTitle(1)));
        // Each pair is a tab title and a word that must be visible in that tab's page; shownWords
        // keeps only text inside the pager's bounds, so a word from an off-screen neighbouring
        // page does not satisfy the wait.
        String[][] pages = {{"精选", "我的课程"}, {"公考", "行测速算精讲班"}, {"教师", "教资笔试基础班"},
                {"考研", "考研数学强化班"}, {"四六级", "四级词汇冲刺班"}, {"雅思", "雅思口语训练营"}};
        for (String[] page : pages) {
            ScreenFrames.openTab(BankScreens.text(main.findViewById(R.id.magicIndicator2), page[0]), pager);
            TestBackend.waitFor(() -> shownWords(pager).contains(page[1]));
        }
    }

    @Test
    public void thePopUpAdOpenWhenTheScreenTurnsShowsOnceAndCloses() throws InterruptedException {
        TestBackend.logIn();
        // This overload returns the ActivityController, which the rotation below needs; one ad is
        // on screen right after opening.
        ActivityController<MainActivity> main = TestBackend.openMain(null, false);
        assertEquals(1, shownAds().size());
        Configuration turned = new Configuration(main.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The landscape configuration goes through the controller as a rotation would; the wait
        // then expects exactly one ad, not two.
        main.configurationChange(turned);
        TestBackend.waitFor(() -> shownAds().size() == 1);
        Dialog ad = shownAds().get(0);
        TestBackend.tapAsUser(ad.findViewById(R.id.adClose));
        assertFalse(ad.isShowing());
        // No second ad follows: the turned page's reload brings the ad once, the old screen's popup is not handed on.
        long end = System.currentTimeMillis() + 3000;
        // For three seconds, every 20 ms, the looper is drained and no ad may be on screen.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shownAds().size());
            Thread.sleep(20);
        }
    }

    /** The home's pop-up ads on screen. */
    private static List<Dialog> shownAds() {
        // ShadowDialog lists every dialog shown so far, closed ones too, so a dialog counts only
        // while still showing and holding the adClose view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.adClose) != null)
                .collect(Collectors.toList());
    }

    @Test
    public void showsTheServersTabsAndPagesTheFirstTabsCourses() {
        Fragment home = new HomeFragment();
        // The chosen objectives filter the first tab's courses; they are static, and an earlier test class may have set some.
        ObjectiveManager.INSTANCE.setSavedObjectives(Collections.emptyList(), null, false);
        // The fragment is hosted in a bare FragmentActivity, so only the home fragment's own
        // loading runs, without the main screen around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        // The six tabs come from the server; the titles are joined with commas so the failure
        // message lists all of them if "四六级" is missing.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 6; i++) titles.append(pager.getAdapter().getPageTitle(i)).append(',');
        assertTrue(titles.toString(), titles.toString().contains("四六级,"));

        // getItem on the current index is relied on to give back the page already shown, not a
        // fresh one, so the counts below see its loaded rows.
        AbsLoadMoreFragment<?, ?, ?, ?> first =
                (AbsLoadMoreFragment<?, ?, ?, ?>) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The first page holds 20 courses; one load-more call appends the next page of 4, for 24.
        waitFor(() -> courses(first) == 20);
        ((LoadMoreInterface<?, ?, ?>) first).loadMoreCallBack();
        waitFor(() -> courses(first) == 24);
    }

    /**
     * Counts only Course rows; the adapter's data may hold other row kinds, which are skipped.
     */
    private static int courses(AbsLoadMoreFragment<?, ?, ?, ?> page) {
        int n = 0;
        for (Object o : ((SimpleRecyclerViewAdapter<?>) page.getRecyclerView().getAdapter()).getRvDatas()) {
            if (o instanceof Course) n++;
        }
        return n;
    }

    /** The words on screen in the pager: its shown texts that lie within its bounds, as its scroll places them. */
    private static String shownWords(ViewPager pager) {
        TestBackend.layOut(pager);
        StringBuilder b = new StringBuilder();
        collectWords(pager, 0, 0, pager, b);
        return b.toString();
    }

    private static void collectWords(View v, int x, int y, ViewPager pager, StringBuilder b) {
        // A view is skipped with all its children when not shown or when its rectangle, in pager
        // coordinates, lies wholly outside the pager. Example: with the pager 1080 wide and
        // scrolled to its second page, the first page gets x = 0 - 1080 = -1080, and -1080 + 1080
        // <= 0 drops it.
        if (!v.isShown() || x >= pager.getWidth() || y >= pager.getHeight() || x + v.getWidth() <= 0 || y + v.getHeight() <= 0) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(',');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            // A child's position is the parent's position plus the child's left and top minus the
            // parent's scroll, so the pager's scroll moves pages that are not current out of
            // bounds.
            collectWords(c, x + c.getLeft() - v.getScrollX(), y + c.getTop() - v.getScrollY(), pager, b);
        }
    }

    /**
     * Polls every 20 ms, draining the main looper between checks, and fails with "timed out" after
     * ten seconds; an interrupt also becomes a test failure.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
