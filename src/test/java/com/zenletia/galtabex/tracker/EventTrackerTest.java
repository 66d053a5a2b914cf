/*
 * Sets up the tracker database and an AppEnvironment built from fixed values, then tracks one
 * homePageView event through EventTracker. It looks for the event both on the server and in the
 * local store, since it may already be uploaded or still waiting. The event is found by its
 * courseid parameter, then checked for its name, its page and the user id the environment gives.
 */
package com.zenletia.galtabex.tracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenletia.galtabex.database.TrackerDatabase;
import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.database.entity.TrackerDb;
import com.zenletia.galtabex.tracker.config.AppEnvironment;
import com.zenletia.galtabex.tracker.config.AppEvent;
import com.zenletia.galtabex.tracker.config.EventConfigItem;
import com.zenletia.galtabex.tracker.config.AppInfoHolder;
import com.zenletia.galtabex.tracker.model.PageInfo;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A tracked event is stored with its page, name, parameters and the user, for upload. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void trackedEventIsStoredForUpload() throws Exception {
        StubServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The database and the environment are set before trackEvent, which needs both to store
        // the event with its user.
        TrackerDatabase.initialize(app);
        AppInfoHolder.Companion.setEnvironment(new Env(app));
        PageInfo page = new PageInfo();
        page.setPageName("homePage");

        // courseid 7 is the marker the search below uses to tell this event apart from rows left
        // by other tests.
        EventTracker.INSTANCE.trackEvent(page, AppEvent.homePageView, Collections.singletonMap("courseid", "7"));

        // Other tests in this JVM share the tracker database (its instance is built once), so only this event's rows count;
        // once ten wait, the event is uploaded to the stand-in and leaves the store.
        TrackerDao dao = TrackerDatabase.getDatabase().getTrackerDao();
        List<String> own = new ArrayList<>();
        // Polls for up to five seconds in 20 ms steps. Each round gathers candidates from three
        // sources: the server's received events, rows not yet uploaded and rows pending upload. An
        // event seen in two sources in one round is added twice, but only the first match is
        // checked.
        for (long end = System.currentTimeMillis() + 5000; own.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Runs posted main-thread work between polls so the tracker can store or upload the
            // event.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> events = new ArrayList<>(server.trackedEvents());
            for (TrackerDb row : dao.getAllData(TrackerDao.Companion.getSTATUS_NOT_UPLOADED())) events.add(row.getData());
            for (TrackerDb row : dao.getAllData(TrackerDao.Companion.getSTATUS_PENDING())) events.add(row.getData());
            for (String event : events) {
                if (event.contains("\"courseid\":\"7\"")) own.add(event);
            }
        }
        assertFalse(own.isEmpty());
        String json = own.get(0);
        // The u_id of 42 comes from Env.getUid, so this shows the event took its user from the
        // environment; the JSON doubles as the failure message.
        assertTrue(json, json.contains("\"name\":\"homePageView\"") && json.contains("\"pagename\":\"homePage\"")
                && json.contains("\"u_id\":\"42\""));
    }

    /**
     * Answers every AppEnvironment query with a fixed value: logged in as user 42 on wifi, with no
     * activity and an empty token, IMEI, ad id and carrier.
     */
    private static class Env implements AppEnvironment {
        private final Application app;

        Env(Application app) {
            this.app = app;
        }

        @Override public String getAppSecret() { return "app"; }
        @Override public Application getApplication() { return app; }
        @Override public boolean isLoggedIn() { return true; }
        @Override public String getToken() { return ""; }
        @Override public String getUid() { return "42"; }
        @Override public String getServerTime() { return "0"; }
        @Override public String getImei() { return ""; }
        @Override public String getDeviceId() { return "d"; }
        @Override public String getBundleId() { return "b"; }
        @Override public String getAdId() { return ""; }
        @Override public String getScreenWidth() { return "1"; }
        @Override public String getScreenHeight() { return "1"; }
        @Override public String getPlatform() { return "android"; }
        @Override public String getAppVersion() { return "1"; }
        @Override public String getNetworkType() { return "wifi"; }
        @Override public String getWifi() { return "1"; }
        @Override public String getCarrier() { return ""; }
        @Override public Activity getActivity() { return null; }
        @Override public String getChannel() { return "official"; }
    }
}
