package com.zenletia.galtabex.usercenter;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.ui.KcSwitchButton;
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
        tap(sms);
        tap(wechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> !wechat.isChecked());

        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        waitFor(() -> ((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
        waitFor(() -> !((KcSwitchButton) again.findViewById(R.id.wechatNotificationSwitch)).isChecked());
        assertTrue(((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
    }

    /** A finger down and up on the switch, as the user taps it. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> true);
    }
}
