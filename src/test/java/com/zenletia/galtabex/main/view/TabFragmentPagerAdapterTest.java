/*
 * Checks that the home pager adapter, given a new tab list, reuses a fragment by the tab's type
 * number, the second HomeTab argument, but not for type 1.
 */
package com.zenletia.galtabex.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import com.zenletia.galtabex.home.HomeTab;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentPagerAdapterTest {

    @Test
    public void reloadedTabsKeepTheirPageByWsTypeExceptTabOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Plain fragments are handed out so that identity checks show which page was reused and
        // which was new.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(HomeTab tab) {
                return new Fragment();
            }
        };
        adapter.setData(Arrays.asList(new HomeTab("数学", 2, null, false, 0), new HomeTab("精选", 1, null, false, 0)), true);
        Fragment math = adapter.getItem(0);
        Fragment featured = adapter.getItem(1);

        // The new list swaps the order and renames the type-2 tab: its old fragment moves to index
        // 1 with the new title, while the type-1 tab gets a new fragment and its old one reports
        // POSITION_NONE, so the pager drops it.
        adapter.setData(Arrays.asList(new HomeTab("精选", 1, null, false, 0), new HomeTab("考研数学", 2, null, false, 0)), true);

        assertSame(math, adapter.getItem(1));
        assertEquals("考研数学", adapter.getPageTitle(1));
        assertNotSame(featured, adapter.getItem(0));
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(featured));
        // Index 5 lies beyond the two tabs and yields type 0.
        assertEquals(0, adapter.getTabType(5));
    }
}
