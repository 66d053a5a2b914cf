/*
 * Checks three main-screen tabs against the stub server: the discovery feed, the logged-out
 * personal centre, and the my-course tab before and after a password login. Tests run in name
 * order; the my-course test sorts last and is the one that logs in, so its login cannot reach the
 * other two. Before each test the static login status is refreshed, and after each the screens are
 * closed. Tabs are found as fragments tagged with their class name, and waits poll while draining
 * the main looper.
 */
package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity;
import com.zenletia.galtabex.hole.worm.WormHoleFragment;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.mycourse.course.bean.MyCourseGroupParent;
import com.zenletia.galtabex.main.mycourse.course.ui.MyCoursePullFragment;
import com.zenletia.stubserver.StubServer;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery, my-course and personal-centre tabs of the main screen against the backend stand-in. The my-course
 * test's login stays in the process's login state, so it runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTabsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test of the class runs.
        server = TestBackend.start();
    }


    @Before
    public void loginStatusOfANewProcess() {
        // UserSession's login status is static: a login by an earlier test class in this JVM stays in it.
        UserSession.refreshLoginStatus();
    }

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void discoveryShowsTheFeedDayByDayUpToToday() {
        FragmentActivity main = startMain();
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        // The feed holds seven cards: card 0 is labelled "今天" and card 6 is the last in the list.
        waitFor(() -> cards(main).size() == 7);
        List<HoleRecommendCardEntity> cards = cards(main);
        assertEquals("考研数学每日一练：极限的四种求法", cards.get(0).getTitle());
        assertEquals("今天", cards.get(0).getExtraInfo());
        assertEquals("背单词的间隔重复法", cards.get(6).getTitle());
    }

    @Test
    public void loggedOutPersonalCentreShowsTheServersMenuAndSendsTheHeaderToLogin() {
        FragmentActivity main = startMain();
        TestBackend.tapAsUser(main.findViewById(R.id.ucenterTab));
        // The personal-centre row may not exist yet, so the wait checks for it before counting the
        // three menu items the server sends.
        waitFor(() -> main.findViewById(R.id.ucenter_top_ll) != null
                && ((LinearLayout) main.findViewById(R.id.ucenter_top_ll)).getChildCount() == 3);
        View third = ((LinearLayout) main.findViewById(R.id.ucenter_top_ll)).getChildAt(2);
        assertEquals("下载管理", ((TextView) third.findViewById(R.id.item_horizontal_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ucenter_logout_login_tv).getVisibility());
        // While logged out, tapping the header area must start the login screen.
        TestBackend.tapAsUser(main.findViewById(R.id.linearLayout));
        assertLoginStarted(main);
    }

    @Test
    public void myCourseAsksForLoginThenShowsTheValidCourses() {
        FragmentActivity main = startMain();
        TestBackend.tapAsUser(main.findViewById(R.id.myCourseTab));
        // Logged out, opening the tab first starts the login screen.
        assertLoginStarted(main);

        // The login runs through the repository directly instead of the login screen; the empty
        // observer keeps the returned LiveData observed, and only the login's effect on the tab is
        // checked.
        new AccountRepository().loginByPassword("13800000001", "study123", null).observeForever(r -> { });
        waitFor(() -> groups(main) != null);
        List<MyCourseGroupParent> groups = groups(main);
        // As the test's name says, only valid courses are listed: one group, "系统课", holding one
        // course.
        assertEquals(1, groups.size());
        assertEquals("系统课", groups.get(0).getTitle());
        List<Course> courses = groups.get(0).getList();
        assertEquals(1, courses.size());
        assertEquals("考研数学强化班", courses.get(0).getTitle());
    }

    private static FragmentActivity startMain() {
        return TestBackend.openMain(null);
    }

    /**
     * The lookup assumes each tab fragment is tagged with its class's full name; null means that
     * tab has not been added yet.
     */
    private static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static List<HoleRecommendCardEntity> cards(FragmentActivity main) {
        WormHoleFragment hole = tab(main, WormHoleFragment.class);
        // An empty list before the tab exists keeps the size wait polling instead of failing.
        return hole == null ? Collections.emptyList() : hole.getRecyclerAdapter().getRvDatas();
    }

    private static List<MyCourseGroupParent> groups(FragmentActivity main) {
        MyCoursePullFragment myCourse = tab(main, MyCoursePullFragment.class);
        // Null both before the tab exists and before its LiveData holds a value, which keeps the
        // wait polling.
        return myCourse == null ? null : myCourse.getViewModel().getCourseGroupLiveData().getValue();
    }

    private static void assertLoginStarted(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the ending of the class name is checked, and the intent's text serves as the
        // failure message; a null intent fails the assertion instead of throwing.
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    /**
     * Polls every 20 ms, draining the main looper between checks, with a ten-second limit.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
