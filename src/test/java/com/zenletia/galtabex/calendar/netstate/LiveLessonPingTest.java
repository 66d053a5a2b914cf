package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtabex.classroom.view.ClassroomActivity;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The openPlayer link of a lesson that is live now opens the classroom on the access points: the live SDK gets them
 * from the stand-in, pings each one, and reports the ping samples (the access point itself runs nowhere).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonPingTest {

    @Test
    public void liveLessonPingsTheAccessPoints() throws Exception {
        StubServer server = TestBackend.start();
        new AccountRepository().loginByPassword("13800000002", "exam456", null).observeForever(r -> { });
        waitFor(() -> UserSession.getUid() == 10002);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        long now = System.currentTimeMillis();
        Intent link = MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"openPlayer\",\"response\":\"\",\"extra\":{\"lessonId\":\"5010\",\"courseId\":\"103\","
                        + "\"title\":\"开班导学\",\"playTime\":" + (now - 900_000L)
                        + ",\"finish\":" + (now + 3_600_000L) + "}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ClassroomActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        waitFor(() -> !server.coreReports().isEmpty());
        String report = server.coreReports().get(0);
        assertTrue(report, report.matches("ip_ping ip127\\.0\\.0\\.1=\\d+,\\d+;userId=10002;.*"));
    }
}
