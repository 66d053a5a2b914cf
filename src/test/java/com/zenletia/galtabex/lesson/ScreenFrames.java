package com.zenletia.galtabex.lesson;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.TestBackend;
import java.time.Duration;

/** The frames a screen draws after a tap, while its pages scroll and its lists animate. */
public final class ScreenFrames {

    private ScreenFrames() {
    }

    /** Runs a second of frames on the window of the view, laid out and drawn as a 1080x1920 screen. */
    public static void settle(View view) {
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            TestBackend.layOut(view).draw(screen);
        }
    }

    /** Taps the tab's title and lets the pager scroll to its page. */
    public static void openTab(View title, ViewPager pager) {
        tapAsUser(title);
        settle(pager);
        assertEquals(pager.getCurrentItem() * pager.getWidth(), pager.getScrollX());
    }
}
