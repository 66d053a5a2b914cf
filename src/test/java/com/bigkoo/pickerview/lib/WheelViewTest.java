/*
 * Drives a WheelView in a Robolectric activity: setCurrentItem with an index outside the four
 * items is ignored, and vertical drags, sent as down, move and up events, move the selection by
 * whole rows and stop at the last item.
 */
package com.bigkoo.pickerview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /**
     * All three events share the down time and x = 10; only y changes, so the drag distance is toY
     * − fromY.
     */
    private void drag(WheelView wheel, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void selectedItemFollowsSetCurrentItemAndDrags() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(screen);
        screen.setContentView(wheel);
        wheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("one", "two", "three", "four"), wheel));
        wheel.setTextSize(20);
        wheel.setCurrentItem(2, false);
        assertEquals(2, wheel.getCurrentItem());
        // 9 is past the last index 3, so the selection stays at 2.
        wheel.setCurrentItem(9, false);
        assertEquals(2, wheel.getCurrentItem());
        // The drags go to the wheel as shown on its screen.
        TestBackend.layOut(wheel);
        assertTrue(wheel.isShown());
        // A row is twice the text size high: dragging up one row selects the next item, and the wheel stops at the end.
        drag(wheel, 200, 160);
        assertEquals(3, wheel.getCurrentItem());
        // Up 80 px, two rows from 3, would pass the last item, so it stays at 3.
        drag(wheel, 200, 120);
        assertEquals(3, wheel.getCurrentItem());
        // Down 80 px is two rows back: 3 → 1.
        drag(wheel, 100, 180);
        assertEquals(1, wheel.getCurrentItem());
    }
}
