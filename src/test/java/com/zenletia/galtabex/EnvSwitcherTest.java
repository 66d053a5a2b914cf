/*
 * Reads the environment EnvSwitcher starts with in the test build, then switches it through setEnv
 * with a showing dialog. The test checks that the dialog is dismissed and that the hosts follow
 * the new environment.
 */
package com.zenletia.galtabex;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's environment: debug on loopback by default; a choice from the environment dialog is kept. */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitcherTest {

    @Test
    public void debugIsOnLoopbackAndAChosenEnvironmentIsKept() {
        assertEquals("debug", EnvSwitcher.getEnvName());
        assertTrue(EnvSwitcher.INSTANCE.commonHost().startsWith("http://127.0.0.1:"));

        // The dialog gets a set-up activity as its context so it really shows, which lets
        // isShowing reveal the dismissal.
        Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        EnvSwitcher.setEnv(dialog, "qa");

        assertFalse(dialog.isShowing());
        assertEquals("qa", EnvSwitcher.getEnvName());
        // AppConfig's switcher sees the qa choice, so the change reaches beyond EnvSwitcher's own
        // name.
        assertEquals("https://www.qatest.app.example/", AppConfig.envSwitcher.courseHost());
    }
}
