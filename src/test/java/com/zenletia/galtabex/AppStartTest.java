/*
 * Checks what the manifest starts under Robolectric: the running Application is the one
 * KcApplicationDelegate keeps, and the launcher intent for the app's package resolves to the
 * splash activity. The second test follows ActivityHolder's current activity as two activities are
 * set up and torn down in turn.
 */
package com.zenletia.galtabex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/** The start from the manifest: its Application, its launcher, and the activity registry the Application sets up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsTheAppDelegateWithSplashAsLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, KcApplicationDelegate.sApp);
        // A MAIN/LAUNCHER intent limited to the app's package resolves only against its own
        // manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals("com.zenletia.galtabex.splash.SplashActivity", found.get(0).activityInfo.name);
    }

    @Test
    public void currentActivityFollowsTheLifecycle() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The activity set up last is current; once it is destroyed the first is current again,
        // and after both are gone the first no longer is.
        assertSame(second.get(), ActivityHolder.currentActivity());
        second.pause().stop().destroy();
        assertSame(first.get(), ActivityHolder.currentActivity());
        first.pause().stop().destroy();
        assertNotSame(first.get(), ActivityHolder.currentActivity());
    }
}
