package com.zenletia.galtabex.usercenter;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.ui.KcSwitchButton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The messageSetting link opens the class-start reminders: the SMS and WeChat switches show the server's states, and
 * what the user switches is kept there, so the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingLinkTest {

    private static final String LINK = "{\"action\":\"messageSetting\",\"response\":\"\",\"extra\":{}}";

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void switchedRemindersAreKeptOnTheServer() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink(LINK);
        assertEquals(MessageSettingActivity.class.getName(), next.getComponent().getClassName());

        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        KcSwitchButton wechat = settings.findViewById(R.id.wechatNotificationSwitch);
        KcSwitchButton sms = settings.findViewById(R.id.course_sms_notification);
        waitFor(wechat::isChecked);
        assertFalse(sms.isChecked());
        assertEquals("短信开课提醒", label(sms));
        assertEquals("微信开课提醒", label(wechat));
        TestBackend.tapAsUser(sms);
        TestBackend.tapAsUser(wechat);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        waitFor(() -> !wechat.isChecked());

        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        waitFor(() -> ((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
        waitFor(() -> !((KcSwitchButton) again.findViewById(R.id.wechatNotificationSwitch)).isChecked());
        assertTrue(((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
    }

    /** The shown word of the switch's row: a drawn switch carries none itself. */
    private static String label(View toggle) {
        TextView label = (TextView) ((ViewGroup) toggle.getParent()).getChildAt(0);
        TestBackend.layOut(label);
        assertTrue(label.isShown() && label.getWidth() > 0);
        return label.getText().toString();
    }
}
