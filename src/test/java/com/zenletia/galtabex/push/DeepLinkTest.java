/*
 * Checks that the downloadmanager deep link leads to the download manager screen. The backend is
 * started once for the class in @BeforeClass, and its StubServer is kept in a static field. The
 * Intent from openLink must name DownloadManagerActivity, and that screen must build from it.
 */
package com.zenletia.galtabex.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenletia.galtabex.download.manager.DownloadManagerActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's deep link (galtabex://galtabex?action=<json>) given to MainActivity opens its screen through PushDispatcher. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Holds the server that startServer starts once, before any test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Test
    public void downloadManagerLinkOpensTheDownloadManager() {
        // No login comes first; this link is opened without a session.
        Intent next = TestBackend.openLink("{\"action\":\"downloadmanager\",\"response\":\"\",\"extra\":{}}");
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        // setup() must finish without throwing, which shows the screen can be built from the
        // link's Intent.
        Robolectric.buildActivity(DownloadManagerActivity.class, next).setup();
    }
}
