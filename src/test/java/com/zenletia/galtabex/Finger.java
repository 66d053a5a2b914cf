package com.zenletia.galtabex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;

/**
 * A finger on the screen, for views that take a touch through their touch handling rather than a click: a switch
 * that draws itself (KcSwitchButton), a row of a list or grid (its AdapterView takes the tap), a wheel that turns
 * when dragged. The view must be shown, sized and inside its window laid out as TestBackend.tapAsUser lays it out;
 * the touch goes in through the window at the view's centre, so whatever lies on top of the view takes it instead.
 */
public final class Finger {
    private Finger() {
    }

    /** Puts the finger down at the view's centre and lifts it there. */
    public static void tap(View v) {
        drag(v, 0);
    }

    /** Puts the finger down at the view's centre, moves it dy pixels down (up when negative) and lifts it. */
    public static void drag(View v, float dy) {
        View root = TestBackend.layOut(v);
        assertTrue("not shown", v.isShown());
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        assertTrue("no size", !r.isEmpty());
        for (View c = v; c != root; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            r.offset(c.getLeft() - p.getScrollX(), c.getTop() - p.getScrollY());
            assertTrue("outside the window at " + r, new Rect(0, 0, p.getWidth(), p.getHeight()).contains(r));
        }
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        long now = SystemClock.uptimeMillis();
        send(root, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dy != 0) {
            send(root, MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        send(root, MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A list posts the row's click after its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void send(View root, MotionEvent e) {
        root.dispatchTouchEvent(e);
        e.recycle();
    }
}
