/*
 * Walks from SplashActivity through GuideActivity to MainActivity, with storage write permission
 * granted up front. Each screen is built by start, which also runs five seconds of the main
 * looper, and next reads the intent a screen started. The privacy dialog is handled before the
 * guide's grade and target pages are used. The second splash start relies on what the first pass
 * left stored.
 */
package com.zenletia.galtabex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.UserAgreementActivity;
import com.zenletia.galtabex.common.dialog.KcUserPrivateInfoDialog;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.stubserver.StubServer;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash against the backend stand-in: a first start goes to the guide, whose privacy guide is agreed to, the
 * guide's grade and exam target lead to the main screen, and a later start goes straight there.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Test
    public void firstStartGuidesThroughGradeAndTargetThenLaterStartsGoToMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any start; SplashPermissionTest shows that without it the splash asks for
        // storage in a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent toGuide = next(start(SplashActivity.class, null));
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        Activity guide = start(GuideActivity.class, toGuide);
        // The privacy guide shows first: its agreement link opens the agreement, and 我同意 takes the ticked box.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof KcUserPrivateInfoDialog && privacy.isShowing());
        TestBackend.tapAsUser(privacy.findViewById(R.id.user_agreement_tv));
        // The agreement link starts UserAgreementActivity, and next consumes that intent so the
        // main-screen intent is the one read later.
        assertEquals(UserAgreementActivity.class.getName(), next(guide).getComponent().getClassName());
        TestBackend.tapAsUser(privacy.findViewById(R.id.login_secret_rule_cb));
        TestBackend.tapAsUser(privacy.findViewById(R.id.bt_confirm));
        assertFalse(privacy.isShowing());

        TestBackend.tapAsUser(guide.findViewById(R.id.study_stage_daxue_checkbox2));
        TestBackend.tapAsUser(guide.findViewById(R.id.study_stage_next_tv));
        // The page change is run by idling the main looper before the target grid is read.
        idle();
        ViewGroup targets = guide.findViewById(R.id.test_target_grid);
        // Picks the first target the grid shows.
        TestBackend.tapAsUser(targets.getChildAt(0));
        TestBackend.tapAsUser(guide.findViewById(R.id.test_target_done_tv));
        idle();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());

        // A fresh splash in the same test now goes straight to MainActivity, relying on the state
        // the first pass left behind.
        Intent again = next(start(SplashActivity.class, null));
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Checks the application's queue of started activities first, then the activity's own, since a
     * screen may start the next one through either context; it returns null when both are empty.
     */
    private static Intent next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(from).getNextStartedActivity();
    }

    /**
     * Advances the main looper's clock by five seconds, running delayed and posted tasks that fall
     * due within that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
