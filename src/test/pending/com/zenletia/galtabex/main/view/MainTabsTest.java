package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity;
import com.zenletia.galtabex.hole.worm.WormHoleFragment;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.mycourse.course.bean.MyCourseGroupParent;
import com.zenletia.galtabex.main.mycourse.course.ui.MyCoursePullFragment;
import com.zenletia.stubserver.StubServer;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery, my-course and personal-centre tabs of the main screen against the backend stand-in. The login of
 * the my-course test stays in the process's login state, so it runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTabsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("galtabex.debug.host", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void discoveryShowsTheFeedDayByDayUpToToday() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discoveryTab).performClick();
        waitFor(() -> hole(main) != null && hole(main).getRecyclerAdapter().getRvDatas().size() == 7);
        List<HoleRecommendCardEntity> cards = hole(main).getRecyclerAdapter().getRvDatas();
        assertEquals("考研数学每日一练：极限的四种求法", cards.get(0).getTitle());
        assertEquals("今天", cards.get(0).getExtraInfo());
        assertEquals("背单词的间隔重复法", cards.get(6).getTitle());
    }

    @Test
    public void loggedOutPersonalCentreShowsTheServersMenuAndSendsTheHeaderToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ucenterTab).performClick();
        LinearLayout top = main.findViewById(R.id.ucenter_top_ll);
        waitFor(() -> top != null && top.getChildCount() == 3);
        assertEquals("下载管理", ((TextView) top.getChildAt(2).findViewById(R.id.item_horizontal_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ucenter_logout_login_tv).getVisibility());
        main.findViewById(R.id.linearLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void myCourseAsksForLoginThenShowsTheValidCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myCourseTab).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(login), login != null && login.getComponent().getClassName().endsWith("LoginActivity"));

        new AccountRepository().loginByPassword("13800000001", "study123", null).observeForever(r -> { });
        waitFor(() -> groups(main) != null);
        assertEquals(1, groups(main).size());
        assertEquals("系统课", groups(main).get(0).getTitle());
        assertEquals("考研数学强化班", groups(main).get(0).getList().get(0).getTitle());
        assertEquals(1, groups(main).get(0).getList().size());
    }

    private static WormHoleFragment hole(MainActivity main) {
        return (WormHoleFragment) main.getSupportFragmentManager().findFragmentByTag(WormHoleFragment.class.getName());
    }

    private static List<MyCourseGroupParent> groups(MainActivity main) {
        MyCoursePullFragment f = (MyCoursePullFragment) main.getSupportFragmentManager().findFragmentByTag(MyCoursePullFragment.class.getName());
        return f == null ? null : f.getViewModel().getCourseGroupLiveData().getValue();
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
