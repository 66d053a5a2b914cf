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
import androidx.lifecycle.LiveData;
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;
import java.util.Collections;
import java.util.List;
import java.net.URI;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery, my-course and personal-centre tabs of the main screen against the backend stand-in. MainActivity and
 * the tabs are reached by name: they come into the build with the rest of the app, and these tests are skipped until
 * then. The my-course test's login stays in the process's login state, so it runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTabsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Test
    public void discoveryShowsTheFeedDayByDayUpToToday() {
        FragmentActivity main = startMain();
        main.findViewById(R.id.discoveryTab).performClick();
        waitFor(() -> cards(main).size() == 7);
        List<?> cards = cards(main);
        assertEquals("考研数学每日一练：极限的四种求法", call(cards.get(0), "getTitle"));
        assertEquals("今天", call(cards.get(0), "getExtraInfo"));
        assertEquals("背单词的间隔重复法", call(cards.get(6), "getTitle"));
    }

    @Test
    public void loggedOutPersonalCentreShowsTheServersMenuAndSendsTheHeaderToLogin() {
        FragmentActivity main = startMain();
        main.findViewById(R.id.ucenterTab).performClick();
        waitFor(() -> main.findViewById(R.id.ucenter_top_ll) != null
                && ((LinearLayout) main.findViewById(R.id.ucenter_top_ll)).getChildCount() == 3);
        View third = ((LinearLayout) main.findViewById(R.id.ucenter_top_ll)).getChildAt(2);
        assertEquals("下载管理", ((TextView) third.findViewById(R.id.item_horizontal_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ucenter_logout_login_tv).getVisibility());
        main.findViewById(R.id.linearLayout).performClick();
        assertLoginStarted(main);
    }

    @Test
    public void myCourseAsksForLoginThenShowsTheValidCourses() throws Exception {
        FragmentActivity main = startMain();
        main.findViewById(R.id.myCourseTab).performClick();
        assertLoginStarted(main);

        Object accounts = Class.forName("com.zenletia.galtabex.login.AccountRepository").newInstance();
        ((LiveData<?>) accounts.getClass().getMethod("loginByPassword", String.class, String.class, String.class)
                .invoke(accounts, "13800000001", "study123", null)).observeForever(r -> { });
        waitFor(() -> groups(main) != null);
        List<?> groups = groups(main);
        assertEquals(1, groups.size());
        assertEquals("系统课", call(groups.get(0), "getTitle"));
        List<?> courses = (List<?>) call(groups.get(0), "getList");
        assertEquals(1, courses.size());
        assertEquals("考研数学强化班", call(courses.get(0), "getTitle"));
    }

    @SuppressWarnings("unchecked")
    private static FragmentActivity startMain() {
        try {
            Class<?> main = Class.forName("com.zenletia.galtabex.main.view.MainActivity");
            return (FragmentActivity) Robolectric.buildActivity((Class<Activity>) main).setup().get();
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    private static Fragment tab(FragmentActivity main, String name) {
        return main.getSupportFragmentManager().findFragmentByTag("com.zenletia.galtabex." + name);
    }

    private static List<?> cards(FragmentActivity main) {
        Fragment hole = tab(main, "hole.worm.WormHoleFragment");
        return hole == null ? Collections.emptyList() : ((LoadMoreInterface<?, ?, ?>) hole).getRecyclerAdapter().getRvDatas();
    }

    private static List<?> groups(FragmentActivity main) {
        Fragment myCourse = tab(main, "main.mycourse.course.ui.MyCoursePullFragment");
        return myCourse == null ? null : (List<?>) ((LiveData<?>) call(call(myCourse, "getViewModel"), "getCourseGroupLiveData")).getValue();
    }

    private static void assertLoginStarted(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    private static Object call(Object target, String getter) {
        try {
            return target.getClass().getMethod(getter).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
