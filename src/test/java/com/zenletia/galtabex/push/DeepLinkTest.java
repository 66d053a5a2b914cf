package com.zenletia.galtabex.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;

/** The app's deep link (galtabex://galtabex?action=<json>) given to MainActivity opens its screen through PushDispatcher. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Test
    public void downloadManagerLinkOpensTheDownloadManager() {
        Intent link = MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"downloadmanager\",\"response\":\"\",\"extra\":{}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(DownloadManagerActivity.class, next).setup();
    }
}
