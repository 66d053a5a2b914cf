package com.zenletia.galtabex.setting;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.setting.model.SettingModel;
import com.zenletia.galtabex.setting.ui.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings, opened from the personal centre: a switch flipped there is kept and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void mobileDownloadSwitchIsKeptAcrossVisits() throws Exception {
        TestBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ucenterTab).performClick();
        waitFor(() -> main.findViewById(R.id.ucenterSettingRl) != null);
        main.findViewById(R.id.ucenterSettingRl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        CompoundButton mobile = settings.findViewById(R.id.setting_mobile_download_switch);
        assertFalse(mobile.isChecked());
        mobile.performClick();
        assertTrue(SettingModel.INSTANCE.isMobileDownloading());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.setting_mobile_download_switch)).isChecked());
    }
}
