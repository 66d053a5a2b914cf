/*
 * Builds SplashActivity with no permission granted and taps the request button in its dialog. It
 * then hands a denial straight to onRequestPermissionsResult, because Robolectric records the
 * request but does not answer it. The started intents and the latest toast then show where the
 * user is sent.
 */
package com.zenletia.galtabex.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A first start without storage: the user asks for it in the splash's dialog, refuses for good, and is sent to the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    @Test
    public void storageRefusedForGoodOpensTheAppsSettingsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.requestPermissionButton));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is passed as it stands, with one storage permission and a matching
        // denied result.
        splash.onRequestPermissionsResult(32372, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent settings = null;
        // Drains every recorded intent and keeps the last one that opens application details,
        // since other intents may have been started before it.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            settings = Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction()) ? i : settings;
        }
        // The settings intent must point at this app's own package through a package: data URI.
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message);
        assertEquals("请在权限管理页面中打开存储权限！", toast.getText().toString());
    }
}
