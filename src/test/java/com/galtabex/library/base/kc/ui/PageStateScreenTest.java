/*
 * Builds two screens on NullViewModel with the default recycler layout. ListScreen extends
 * AbsGaltaBexActivity with a title, and TemplateScreen extends AbsVipActivity with no app bar
 * wrapper. Each test sets the view model's page state and idles the main looper so that the screen
 * reacts. It then looks up the loading image, the retry button, the title and the recycler view by
 * id.
 */
package com.galtabex.library.base.kc.ui;

import android.view.View;
import android.widget.TextView;

import com.galtabex.library.base.common.PageLiveData;
import com.galtabex.library.base.kc.R;
import com.galtabex.library.base.kc.limit.BarViewInitializer;
import com.galtabex.library.base.viewmodel.NullViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A base screen follows its view model's page state: loading first, then the error page with its
 * retry button, then its own content.
 */
@RunWith(RobolectricTestRunner.class)
public class PageStateScreenTest {

    public static class ListScreen extends AbsGaltaBexActivity<NullViewModel> {
        @Override
        public Class<NullViewModel> getViewModelClazz() {
            // The base screen builds its view model from this class, and the tests reach it
            // through getViewModel.
            return NullViewModel.class;
        }

        @Override
        public int getContentId() {
            // This layout provides common_recyclerview, which the tests look up.
            return R.layout.default_recycleview_layout;
        }

        @Override
        public String getTitleStr() {
            // The title is checked as the text of bar_title while the error page shows.
            return "Courses";
        }
    }

    public static class TemplateScreen extends AbsVipActivity<NullViewModel> {
        @Override
        public Class<NullViewModel> getViewModelClazz() {
            return NullViewModel.class;
        }

        @Override
        public int getContentId() {
            return R.layout.default_recycleview_layout;
        }

        @Override
        public String getTitleStr() {
            return "Orders";
        }

        @Override
        public BarViewInitializer createAppBarWrapper() {
            // No app bar wrapper; the template screen still builds and switches page state without
            // one.
            return null;
        }
    }

    @Test
    public void templateScreenShowsErrorOverItsBodyAndClearsIt() {
        TemplateScreen screen = Robolectric.buildActivity(TemplateScreen.class).setup().get();
        // Runs work posted during setup before the page state changes.
        shadowOf(getMainLooper()).idle();

        screen.getViewModel().getPageLiveData().setValue(PageLiveData.ERROR);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bank_error_btn).getVisibility());
        // The body stays in the hierarchy while the error page is over it.
        assertNotNull(screen.findViewById(R.id.common_recyclerview));

        screen.getViewModel().getPageLiveData().setValue(PageLiveData.NORMAL);
        shadowOf(getMainLooper()).idle();
        // NORMAL removes the retry button from the hierarchy, not merely hiding it.
        assertNull(screen.findViewById(R.id.bank_error_btn));
    }

    @Test
    public void errorPageThenContent() {
        ActivityController<ListScreen> controller = Robolectric.buildActivity(ListScreen.class).setup();
        shadowOf(getMainLooper()).idle();
        ListScreen screen = controller.get();
        // Right after setup, before any state is set, the loading image is present.
        assertNotNull(screen.findViewById(R.id.bank_rotate_img));

        screen.getViewModel().getPageLiveData().setValue(PageLiveData.ERROR);
        shadowOf(getMainLooper()).idle();
        View retry = screen.findViewById(R.id.bank_error_btn);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Courses", ((TextView) screen.findViewById(R.id.bar_title)).getText().toString());
        // The error page replaces the loading image rather than stacking on it.
        assertNull(screen.findViewById(R.id.bank_rotate_img));

        screen.getViewModel().getPageLiveData().setValue(PageLiveData.NORMAL);
        shadowOf(getMainLooper()).idle();
        assertNull(screen.findViewById(R.id.bank_error_btn));
        // The content comes back visible once the state is NORMAL.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.common_recyclerview).getVisibility());
    }
}
