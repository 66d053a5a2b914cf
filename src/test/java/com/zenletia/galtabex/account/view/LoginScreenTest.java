/*
 * Covers the login screen reached from the main screen's user-centre tab. A helper taps the
 * linearLayout view there, while no user is logged in, and builds LoginActivity from the started
 * intent. One test follows the title bar's 注册 text to RegisterActivity, asks the stub server for
 * an SMS code, reads that code back from the server and registers, expecting the user to be logged
 * in with the new phone stored. The other follows the agreement link and checks the WebView's URL
 * and the heading of the page the debug host serves.
 */
package com.zenletia.galtabex.account.view;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.galtabex.library.base.color.LoadingDialog;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.util.AppPrefs;
import com.zenletia.stubserver.StubServer;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen a new user reaches from the personal centre: registering from its title bar, its agreement link. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void titleBarRegisterOpensRegistrationWhichLogsTheNewUserIn() throws Exception {
        // The server handle is kept so the SMS code it issues can be read back.
        StubServer server = TestBackend.start();
        LoginActivity login = openLogin();
        TextView register = login.findViewById(R.id.bar_text);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals("注册", register.getText().toString());
        TestBackend.tapAsUser(register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.phoneNumberEditText)).setText("13900000151");
        TestBackend.tapAsUser(form.findViewById(R.id.sendSmsCodeTextView));
        // The code is sent; the form's 加载中… closes when the app has the answer.
        waitFor(() -> server.smsCode("13900000151") != null && !LoadingDialog.INSTANCE.isShowing());
        ((EditText) form.findViewById(R.id.smsCodeEditText)).setText(server.smsCode("13900000151"));
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("newpass151");
        // Registration counts as done when the form finishes; the login manager and AppPrefs are
        // then checked for the new user.
        TestBackend.tapAsUser(form.findViewById(R.id.registerButton));
        waitFor(form::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("13900000151", AppPrefs.getLoginPhone());
    }

    @Test
    public void agreementLinkLoadsThePageTheServerServes() throws Exception {
        TestBackend.start();
        LoginActivity login = openLogin();
        TestBackend.tapAsUser(login.findViewById(R.id.tv_userProtocol));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());

        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The expected URL is built from the galtabex.debug.host system property, so it follows
        // whatever host that property names.
        assertEquals(System.getProperty("galtabex.debug.host") + "/static/page/userAgreement.html", url);
        // Fetching the URL and finding the 用户协议 heading shows the address serves the agreement
        // page itself, not just any page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>用户协议</h1>"));
        }
    }

    /**
     * Neither test logs in first, so this tap is expected to start LoginActivity, which is
     * asserted before the activity is built.
     */
    private static LoginActivity openLogin() {
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(main, R.id.linearLayout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }
}
