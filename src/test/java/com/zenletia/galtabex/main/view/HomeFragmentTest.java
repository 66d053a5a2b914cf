package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter;
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface;
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.mall.model.Course;
import com.zenletia.galtabex.objective.ObjectiveManager;
import com.zenletia.stubserver.StubServer;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab against the backend stand-in: the server's tabs, the first tab's courses, the next page appended.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Test
    public void showsTheServersTabsAndPagesTheFirstTabsCourses() {
        Fragment home = new HomeFragment();
        // The chosen objectives filter the first tab's courses; they are static, and an earlier test class may have set some.
        ObjectiveManager.INSTANCE.setSavedObjectives(Collections.emptyList(), null, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 6; i++) titles.append(pager.getAdapter().getPageTitle(i)).append(',');
        assertTrue(titles.toString(), titles.toString().contains("四六级,"));

        AbsLoadMoreFragment<?, ?, ?, ?> first =
                (AbsLoadMoreFragment<?, ?, ?, ?>) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> courses(first) == 20);
        ((LoadMoreInterface<?, ?, ?>) first).loadMoreCallBack();
        waitFor(() -> courses(first) == 24);
    }

    private static int courses(AbsLoadMoreFragment<?, ?, ?, ?> page) {
        int n = 0;
        for (Object o : ((SimpleRecyclerViewAdapter<?>) page.getRecyclerView().getAdapter()).getRvDatas()) {
            if (o instanceof Course) n++;
        }
        return n;
    }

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
