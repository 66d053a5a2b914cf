/*
 * Drives a pull-to-refresh on the my-course list with raw touch events and checks the header's
 * state text and the offsets of header and content at each stage. The test logs in, opens the main
 * screen, switches to the my-course tab and waits until the list has an adapter before reading the
 * refresh layout's children. It then presses, drags down in 50-pixel steps and releases. Finally
 * it waits for the finished state and lets the closing animation run on the main looper.
 */
package com.zenletia.galtabex.main.mycourse;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.mycourse.course.ui.MyCourseRefreshHeader;
import com.zenletia.galtabex.main.view.MainActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The my-course tab of a logged-in user: pulling the list down shows its header with the content, letting go
 * refreshes, and the course list loaded again closes the header.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoursePullRefreshTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void pullingDownReloadsTheCoursesAndClosesTheHeader() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.myCourseTab));
        waitFor(() -> main.findViewById(R.id.mycourse_list_rv) != null
                && main.<RecyclerView>findViewById(R.id.mycourse_list_rv).getAdapter() != null);
        SmartRefreshLayout layout = main.findViewById(R.id.mycourse_pull_refresh_layout);
        // Child 0 of the refresh layout is taken as the header and child 1 as the content; the
        // cast throws if child 0 is not a MyCourseRefreshHeader.
        MyCourseRefreshHeader header = (MyCourseRefreshHeader) layout.getChildAt(0);
        View content = layout.getChildAt(1);

        // All events share one timestamp; the ten moves run from y 150 to 600, 500 pixels below
        // the press at 100, which the next assertion expects to leave the header in its release
        // state.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals("释放立即刷新", state(header));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals("正在刷新", state(header));
        // While refreshing, the content is pushed down by exactly one header height and the header
        // sits at its laid-out place.
        assertEquals(header.getHeight(), content.getTranslationY(), 0f);
        assertEquals(0f, header.getTranslationY(), 0f);

        waitFor(() -> "刷新完成".equals(state(header)));
        // 600 ms of looper time lets the header close after the finished state; then the content
        // is back at 0 and the header is shifted up by its own height, out of view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, content.getTranslationY(), 0f);
        assertEquals(-header.getHeight(), header.getTranslationY(), 0f);
    }

    /**
     * Reads the header's state_text view, the only thing the assertions use to tell the refresh
     * stages apart.
     */
    private static String state(MyCourseRefreshHeader header) {
        return ((TextView) header.findViewById(R.id.state_text)).getText().toString();
    }
}
