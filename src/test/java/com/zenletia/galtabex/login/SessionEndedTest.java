/*
 * Logs in and opens a screen that needs the session, then posts a login for the same account
 * straight to the StubServer's login endpoint and expects the app's next request to log it out.
 * logoutNotice waits on LoginManager, then picks the LogoutActivity intent out of the
 * application's recorded activity starts; that intent carries the date of the other login. One
 * test goes on to tap the notice's confirm button and expects LoginActivity to start for a result.
 * The other reaches the request through the 我的订单 entry of the user-center tab and MyOrderActivity.
 */
package com.zenletia.galtabex.login;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.LoginActivity;
import com.zenletia.galtabex.account.view.LogoutActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.order.ui.MyOrderActivity;
import com.zenletia.stubserver.StubServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The same user logs in on another device: the server ends this device's session (30017), and the next request of a
 * logged-in screen, the my-course tab's or my orders', logs the app out and tells when the other login was.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndedTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void loginOnAnotherDeviceLogsOutOnTheNextRequest() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.logIn();
        // The other login happens only after main is open, so whatever main requests while opening
        // still runs with a valid session.
        MainActivity main = TestBackend.openMain(null);
        logInElsewhere(server);

        tapAsUser(main.findViewById(R.id.myCourseTab));
        Intent notice = logoutNotice();
        // The date extra must contain today's date in yyyy.MM.dd form, since the other login
        // happened moments earlier; contains is used because the extra may hold more than the
        // date.
        assertTrue(notice.getStringExtra("date").contains(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

        // The notice's 重新登录 opens the login screen.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, notice).setup().get();
        // The notice appears as a dialog, and getLatestDialog picks the one that LogoutActivity
        // opened during setup.
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm);
        assertEquals("重新登录", again.getText().toString());
        tapAsUser(again);
        // LoginActivity is started for a result, so it is read with
        // getNextStartedActivityForResult.
        assertEquals(LoginActivity.class.getName(), shadowOf(logout).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The same on my orders, whose list the app asks through its coroutine requests (the code in the answer's body). */
    @Test
    public void loginOnAnotherDeviceLogsOutOnMyOrders() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        // The user-center row fills in only after its data loads, so the wait requires more than
        // one child before the search starts.
        waitFor(() -> main.findViewById(R.id.ucenter_top_ll) != null
                && ((ViewGroup) main.findViewById(R.id.ucenter_top_ll)).getChildCount() > 1);
        ViewGroup top = main.findViewById(R.id.ucenter_top_ll);
        View orders = null;
        for (int i = 0; i < top.getChildCount(); i++) {
            TextView name = top.getChildAt(i).findViewById(R.id.item_horizontal_name_tv);
            // The last child named 我的订单 is kept as the entry to tap.
            orders = "我的订单".equals(name.getText().toString()) ? top.getChildAt(i) : orders;
        }
        // The session is ended only after the entry has been found, so the tab's own loading ran
        // while logged in and the first request to meet the ended session is the orders screen's.
        logInElsewhere(server);

        tapAsUser(orders);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the orders screen built from the started intent, so the request made by
        // that screen is the one that meets the ended session.
        Robolectric.buildActivity(MyOrderActivity.class, next).setup();
        logoutNotice();
    }

    /** The same user logs in on another device, through the stand-in's login. */
    private static void logInElsewhere(StubServer server) throws Exception {
        // A plain HttpURLConnection to the server's local port goes around the app's clients, so
        // nothing the app has stored changes and only the server sees the second login.
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/account/login").openConnection();
        other.setRequestMethod("POST");
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = other.getOutputStream()) {
            out.write("loginName=13800000001&passwordMd5=study123&dv=other-phone".getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here, before the app is expected to notice anything.
        assertEquals(200, other.getResponseCode());
    }

    /** Waits until the app is logged out and gives the LogoutActivity it started. */
    private static Intent logoutNotice() {
        // Logout is polled for rather than checked once, because the ended session is noticed from
        // a response that arrives later.
        waitFor(() -> !LoginManager.getInstance().isLoggedIn());
        // One more idle lets work posted together with the logout run before the recorded starts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = null;
        // Drains every activity start the application recorded and keeps the last LogoutActivity
        // intent, skipping starts of other screens.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            notice = LogoutActivity.class.getName().equals(i.getComponent().getClassName()) ? i : notice;
        }
        assertNotNull(notice);
        return notice;
    }
}
