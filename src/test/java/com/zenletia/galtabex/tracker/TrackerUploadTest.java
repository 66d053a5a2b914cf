/*
 * Logs in, opens MainActivity and alternates between the discovery and mall tabs six times, idling
 * the main looper after each tap so each page view is handled. It then waits for the server to
 * hold at least ten events, one of them a wormholePageView, and for the local store to hold no
 * pending rows.
 */
package com.zenletia.galtabex.tracker;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.database.TrackerDatabase;
import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching tabs tracks page views; once ten wait, they are uploaded and leave the app's store (events tracked while a request is out wait for a later one). */
@RunWith(RobolectricTestRunner.class)
public class TrackerUploadTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void trackedEventsAreUploaded() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        // Six rounds of two taps give twelve page views, more than the ten that must be waiting
        // before an upload.
        for (int i = 0; i < 6; i++) {
            TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
            shadowOf(Looper.getMainLooper()).idle();
            TestBackend.tapAsUser(main.findViewById(R.id.mallTab));
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> server.trackedEvents().size() >= 10);
        assertTrue(server.trackedEvents().toString(),
                server.trackedEvents().stream().anyMatch(e -> e.contains("\"name\":\"wormholePageView\"")));

        TrackerDao dao = TrackerDatabase.getDatabase().getTrackerDao();
        // Waits until no row is left in the pending state, so the sent batch has left the store.
        waitFor(() -> dao.getAllData(TrackerDao.Companion.getSTATUS_PENDING()).isEmpty());
    }
}
