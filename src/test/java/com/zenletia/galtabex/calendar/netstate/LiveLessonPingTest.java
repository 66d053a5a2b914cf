package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galtabex.classroom.view.ClassroomActivity;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The openPlayer link of a lesson that is live now opens the classroom on the access points: the live SDK gets them
 * from the stand-in, pings each one, and reports the ping samples.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonPingTest {

    @Test
    public void liveLessonPingsTheAccessPoints() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();
        TestBackend.bindDownloader();

        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5010", "开班导学", now - 900_000L, now + 3_600_000L);
        Robolectric.buildActivity(ClassroomActivity.class, next).setup();

        waitFor(() -> !server.coreReports().isEmpty());
        String report = server.coreReports().get(0);
        assertTrue(report, report.matches("ip_ping ip127\\.0\\.0\\.1=\\d+,\\d+;userId=10002;.*"));
    }
}
