/*
 * Exercises RequestHelper.handleApiError with BaseApi objects parsed from JSON, checking that its
 * boolean says whether it dealt with the error itself. A null response and code 40101 return
 * false. Code 30017 returns true and starts LogoutActivity with a date extra built from
 * errorInfo.time. Code 30005 returns true and shows the server message in a toast. In each handled
 * case the main looper is idled so the posted screen start or toast has happened before it is
 * inspected.
 */
package com.zenletia.galtabex.common.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * RequestHelper.handleApiError: the codes it handles itself (login elsewhere, login expired) and the ones it leaves
 * to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    private static boolean handleApiError(String json) throws Exception {
        // A null JSON string passes a null response, so the null case is tested without Gson.
        BaseApi<?> api = json == null ? null : new Gson().fromJson(json, BaseApi.class);
        return RequestHelper.handleApiError(api);
    }

    @Test
    public void otherCodesAreLeftToTheCaller() throws Exception {
        assertFalse(handleApiError(null));
        assertFalse(handleApiError("{\"code\":40101,\"msg\":\"x\"}"));
    }

    @Test
    public void loginOnAnotherDeviceLogsOutAndTellsWhen() throws Exception {
        // An activity is set up first so that the screens started during error handling can be
        // read from its shadow.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(handleApiError("{\"code\":30017,\"errorInfo\":{\"time\":1600000000000}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent logout = null;
        // All started intents are drained and the last LogoutActivity one is kept, so other
        // screens started alongside do not affect the check.
        for (Intent i; (i = shadowOf(top).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().endsWith(".LogoutActivity")) logout = i;
        }
        // The date extra must contain errorInfo.time rendered as a dotted date.
        assertTrue(logout.getStringExtra("date").contains("2020.09.13"));
    }

    @Test
    public void expiredLoginShowsTheServerMessage() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(handleApiError("{\"code\":30005,\"msg\":\"please log in again\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses its own layout, so the text is read from its default_toast_message view
        // rather than from a plain toast text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message);
        assertEquals("please log in again", message.getText().toString());
    }
}
