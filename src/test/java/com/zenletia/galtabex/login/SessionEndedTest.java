package com.zenletia.galtabex.login;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.LogoutActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.stubserver.StubServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The same user logs in on another device: the server ends this device's session (30017), and the next request of a
 * logged-in screen, the my-course tab's, logs the app out and tells when the other login was.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndedTest {

    @Test
    public void loginOnAnotherDeviceLogsOutOnTheNextRequest() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/account/login").openConnection();
        other.setRequestMethod("POST");
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = other.getOutputStream()) {
            out.write("loginName=13800000001&passwordMd5=study123&dv=other-phone".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());

        main.findViewById(R.id.myCourseTab).performClick();
        waitFor(() -> !LoginManager.getInstance().isLoggedIn());
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            notice = LogoutActivity.class.getName().equals(i.getComponent().getClassName()) ? i : notice;
        }
        assertNotNull(notice);
        assertTrue(notice.getStringExtra("date").contains(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
    }
}
