/*
 * For a logged-in user, opening the logoffSuccessPage link builds CancelNoIDCardActivity. The test
 * waits until LoginManager reports the user logged out, then taps the 返回首页 text. It checks that
 * the started intent targets MainActivity, with the main_tab extra set to the mall tab's id.
 */
package com.zenletia.galtabex.accountSetting;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logoffSuccessPage link, once the account is cancelled: the app logs out and 返回首页 opens the home's 精选 tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelledTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void cancelledAccountIsLoggedOutAndLeadsHome() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"logoffSuccessPage\",\"response\":\"\",\"extra\":{}}");
        CancelNoIDCardActivity page = Robolectric.buildActivity(CancelNoIDCardActivity.class, next).setup().get();
        // The logout is not complete when setup returns, so its state is polled.
        waitFor(() -> !LoginManager.getInstance().isLoggedIn());
        TextView home = page.findViewById(R.id.cancel_success_tv);
        assertEquals("返回首页", home.getText().toString());
        tapAsUser(home);
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Generated resource ids are never 0, so if the main_tab extra is missing, the default of
        // 0 fails this assertion.
        assertEquals(R.id.mallTab, main.getIntExtra("main_tab", 0));
    }
}
