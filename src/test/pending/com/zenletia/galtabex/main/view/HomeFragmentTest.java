package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.mall.model.Course;
import com.zenletia.stubserver.StubServer;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab against the backend stand-in: the server's tabs, the first tab's courses, the next page appended. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
    public void showsTheServersTabsAndPagesTheFirstTabsCourses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertTrue(titles(pager), titles(pager).contains("四六级,"));

        HomeTabFragment first = (HomeTabFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> courses(first) == 20);
        first.loadMoreCallBack();
        waitFor(() -> courses(first) == 24);
        assertTrue(first.getRecyclerView().getAdapter().getItemCount() > 24);
    }

    private static String titles(ViewPager pager) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) b.append(pager.getAdapter().getPageTitle(i)).append(',');
        return b.toString();
    }

    private static int courses(HomeTabFragment page) {
        int n = 0;
        for (Object o : ((TabDataAdapter) page.getRecyclerView().getAdapter()).getRvDatas()) if (o instanceof Course) n++;
        return n;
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
