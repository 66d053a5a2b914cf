/*
 * Opens SettingActivity from the intent SettingTest.openSettings records, which also starts the
 * backend, and checks two actions. The cache row must delete a file placed under the app's files
 * directory and show a toast. The logout row must open a dialog whose confirm button logs the user
 * out and finishes the screen. Only the logout test logs in, so that logging out has a state to
 * change.
 */
package com.zenletia.galtabex.setting;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.setting.ui.SettingActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the personal centre: clearing the cache, logging out through the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingCacheAndLogoutTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void clearCacheDeletesTheClassroomFiles() throws Exception {
        // The file under waste/ in the files directory is what the cache row must remove; three
        // bytes are enough for it to exist beforehand.
        File played = new File(RuntimeEnvironment.getApplication().getFilesDir(), "waste/5001.mp4");
        played.getParentFile().mkdirs();
        Files.write(played.toPath(), new byte[]{1, 2, 3});
        SettingActivity settings = openSettings();
        tapAsUser(settings.findViewById(R.id.setting_clear_cache_rl));
        assertFalse(played.exists());
        // The toast uses a custom view, so its text is read from default_toast_message inside that
        // view.
        assertEquals("缓存已清除", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
    }

    @Test
    public void logoutIsConfirmedInTheDialog() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        SettingActivity settings = openSettings();
        tapAsUser(settings.findViewById(R.id.setting_logout_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.logout_confirm);
        assertEquals("退出登录", confirm.getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.logout_cancle)).getText().toString());
        tapAsUser(confirm);
        // The single confirm tap must both clear the LoginManager login and finish the settings
        // screen.
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    /**
     * Reuses the user-centre path from SettingTest and builds the activity from the intent it
     * returns.
     */
    private static SettingActivity openSettings() throws Exception {
        return Robolectric.buildActivity(SettingActivity.class, SettingTest.openSettings()).setup().get();
    }
}
