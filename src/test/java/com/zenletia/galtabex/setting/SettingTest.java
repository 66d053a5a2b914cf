/*
 * Reaches SettingActivity as a user does, through the main screen's user-centre tab. It then
 * rebuilds that activity from the same recorded intent to check that a change survives a new
 * visit. One test flips the mobile-download switch and reads it back through SettingModel. The
 * other chooses the single storage row in StorageLocationActivity, confirms it in a dialog and
 * looks for the location's name in a fresh settings screen. openSettings is package-visible so the
 * cache-and-logout tests reuse it.
 */
package com.zenletia.galtabex.setting;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.setting.model.SettingModel;
import com.zenletia.galtabex.setting.ui.SettingActivity;
import com.zenletia.galtabex.setting.ui.StorageLocationActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Settings, opened from the personal centre: a switch flipped there is kept, a storage location chosen there is shown. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void mobileDownloadSwitchIsKeptAcrossVisits() throws Exception {
        Intent next = openSettings();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        CompoundButton mobile = settings.findViewById(R.id.setting_mobile_download_switch);
        // The switch starts off, so the one tap below is expected to turn SettingModel's
        // mobile-download flag on.
        assertFalse(mobile.isChecked());
        tapAsUser(mobile);
        assertTrue(SettingModel.INSTANCE.isMobileDownloading());

        // A second activity built from the same intent must read the saved value, not the first
        // screen's view state.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.setting_mobile_download_switch)).isChecked());
    }

    /** The phone's storage, a row of 存储位置, is confirmed in the dialog and named in the settings. */
    @Test
    public void chosenStorageLocationIsShown() throws Exception {
        // Registers StatFs figures for the external files directory, 1000 blocks with 500 free and
        // 500 available, so that location has space to report.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 500, 500);
        Intent next = openSettings();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        tapAsUser(settings.findViewById(R.id.setting_storage_rl));
        Intent storageIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(StorageLocationActivity.class.getName(), storageIntent.getComponent().getClassName());
        StorageLocationActivity storage = Robolectric.buildActivity(StorageLocationActivity.class, storageIntent).setup().get();
        RecyclerView rows = storage.findViewById(R.id.recyclerView);
        // Each poll lays the list out again before counting, since rows exist only after layout;
        // it waits for exactly one storage row.
        waitFor(() -> TestBackend.layOut(rows) != null && rows.getChildCount() == 1);
        // A row, not the whole list.
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight() / 2);
        // Tapping the row opens a confirm dialog instead of choosing at once; the storage screen
        // finishes only after 确定 is tapped.
        tapAsUser(rows.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        TextView submit = confirm.findViewById(R.id.dialog_confirm);
        assertEquals("确定", submit.getText().toString());
        tapAsUser(submit);
        assertTrue(storage.isFinishing());

        // The new screen fills in the location's name asynchronously, so the text is polled until
        // it reads 手机存储.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        waitFor(() -> "手机存储".equals(((TextView) again.findViewById(R.id.setting_storage_tv)).getText().toString()));
    }

    /** Opens 设置 from the user centre's tab as a user does; gives the intent it starts SettingActivity with. */
    static Intent openSettings() throws Exception {
        TestBackend.start();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(main, R.id.ucenterSettingRl);
        // Both test classes build SettingActivity from this intent, some of them more than once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
