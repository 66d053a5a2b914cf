package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.database.TrackerDatabase;
import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.database.entity.TrackerDb;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A link page opened with its share button: the user shares it to QQ, no share platform answers, the app records the failure. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {

    @Test
    public void sharingALinkPageToQqRecordsTheFailedShare() throws Exception {
        String url = "http://127.0.0.1:" + TestBackend.start().port() + "/act/live/7.html";
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);

        Intent link = MainActivity.buildIntent(app, "{\"action\":\"link\",\"response\":\"\",\"extra\":{\"url\":\"" + url
                + "\",\"title\":\"公开课\",\"needShare\":true}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        web.findViewById(R.id.shareButton).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        assertEquals("QQ好友", ((TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.title)).getText().toString());
        grid.performItemClick(null, 4, 4);
        assertFalse(dialog.isShowing());

        TrackerDao dao = TrackerDatabase.getDatabase().getTrackerDao();
        String[] result = new String[1];
        waitFor(() -> {
            for (TrackerDb row : dao.getAllData(TrackerDao.Companion.getSTATUS_NOT_UPLOADED())) {
                if (row.getData().contains("\"name\":\"shareChannelResult\"")) result[0] = row.getData();
            }
            return result[0] != null;
        });
        assertEquals(true, result[0].contains("\"status\":\"0\"") && result[0].contains(url));
    }
}
