/*
 * Checks the course detail screen against the StubServer started once for the class, plus the
 * order built by DaShouSaleStrategy. open builds CourseDetailActivity with a course_id extra.
 * waitFor polls through idle(), which runs main-looper tasks and then sleeps 20 ms, and it fails
 * after 10 seconds. Course 101 must show its title, a free price label and an enabled buy button.
 * Unknown course 999 must leave the title empty. The strategy test builds its entity from JSON and
 * needs no screen.
 */
package com.zenletia.galtabex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.Gson;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.course.ui.CourseDetailActivity;
import com.zenletia.galtabex.course.ui.sale.DaShouSaleStrategy;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity;
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra;
import com.zenletia.galtabex.lesson.order.GoodsDetail;
import com.zenletia.stubserver.StubServer;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The course detail screen against the backend stand-in (course 101: free, on sale, 200 places), and the order the
 * tying (搭购) strategy builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }



    @Test
    public void freeCourseOnSaleShowsItsTitleAndCanBeTakenForFree() {
        Activity activity = open("101");
        TextView title = activity.findViewById(R.id.courseTitle);
        // The title is filled only once the course response arrives, so it is polled before the
        // labels are read.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("考研数学强化班", title.getText().toString());
        assertEquals("免费", ((TextView) activity.findViewById(R.id.sell_lesson_price)).getText().toString());
        TextView buy = activity.findViewById(R.id.sell_lesson_buy);
        assertEquals("免费领取", buy.getText().toString());
        assertTrue(buy.isEnabled());
    }

    @Test
    public void unknownCourseShowsNoCourse() {
        Activity activity = open("999");
        // No event marks that nothing arrived, so a fixed 20 idle rounds of at least 20 ms each
        // give the request time to finish before the empty title is checked.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals("", ((TextView) activity.findViewById(R.id.courseTitle)).getText().toString());
    }

    @Test
    public void tyingOrderHoldsTheCourseThenOnlyTheSelectedItems() {
        // Tied item 8 is selected and item 9 is not, so the order should hold course 7 first and
        // then only item 8.
        SaleCourseEntity entity = new Gson().fromJson("{goodsId:7,courseType:DASHOU,tyingList:[{goodsId:8,tyingId:1,selected:true},"
                + "{goodsId:9,tyingId:2,selected:false}]}", SaleCourseEntity.class);
        ConfirmOrderExtra order = new DaShouSaleStrategy().createConfirmOrderParams(entity);
        List<GoodsDetail> goods = order.getGoodsDetails();
        // Two entries here, 7 and 8, show that the unselected item 9 was left out.
        assertEquals(2, goods.size());
        assertEquals(7, goods.get(0).getGoodsId());
        assertEquals(8, goods.get(1).getGoodsId());
        // The tied entry carries the tyingId from its tying-list entry, boxed, hence
        // Integer.valueOf.
        assertEquals(Integer.valueOf(1), goods.get(1).getTyingId());
    }

    private static Activity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep lets threads off the main looper, such as network calls, move forward between
        // idle passes; an interrupt becomes an AssertionError so the test stops.
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // The condition is checked before idling, so a condition already true returns at once,
            // and the deadline is checked on every round.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }
}
