/*
 * Drives the user-center tab with Robolectric to the upgrade entry and reads the two buttons of
 * the dialog it opens. It then taps the primary button and checks that the dialog closes and that
 * a VIEW intent for the download page is started.
 */
package com.zenletia.galtabex.usercenter;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 个人中心 → 检查更新 offers the app's download; 立即下载 opens its download page (no app store on this device). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOfferTest {

    @After
    public void closeScreens() {
        // TestBackend handles cleanup after every test, whether the test passed or failed.
        TestBackend.closeScreens();
    }

    @Test
    public void downloadOpensTheDownloadPage() throws Exception {
        TestBackend.start();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(main, R.id.ucenterUpgradeRl);
        // getLatestDialog returns the dialog shown most recently, so this line depends on the
        // upgrade tap being the last thing that opened one.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("下次再说", ((TextView) offer.findViewById(R.id.upgradeMinor)).getText().toString());
        TextView download = offer.findViewById(R.id.upgradePrimary);
        assertEquals("立即下载", download.getText().toString());
        tapAsUser(download);
        assertFalse(offer.isShowing());
        // getNextStartedActivity takes the oldest started intent not yet read. If none was
        // started, getAction below throws NullPointerException instead of failing an assertion.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://download.example/app.html", page.getDataString());
    }
}
