/*
 * Exercises the web activity that a link deep link opens, built either through openLinkPage or
 * directly from an intent. The tests cover a cancelled share followed by a real one, whose result
 * event is searched for in the tracker tables and on the local server. They also cover saving a
 * long-pressed inline image, login required at start and login asked for by the page, and which
 * host may get the token through the JavaScript interface. Engine callbacks, activity results and
 * main-looper work are all delivered manually through Robolectric shadows.
 */
package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.LoginActivity;
import com.zenletia.galtabex.common.constant.AppConstants;
import com.zenletia.galtabex.database.TrackerDatabase;
import com.zenletia.galtabex.database.dao.TrackerDao;
import com.zenletia.galtabex.database.entity.TrackerDb;
import com.zenletia.stubserver.StubServer;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A page opened by the link deep link: share it (or cancel the share), save an image of it, log in when it asks. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Set on every call to openLinkPage, because the server port is known only after start().
     * Tests use it to build the addresses they expect.
     */
    private String url;

    /**
     * Starts the backend and turns a link action into the next intent. The action carries the page
     * address, a title and needShare. The activity is then built from that intent and run through
     * setup.
     */
    private WebViewActivity openLinkPage() throws Exception {
        url = "http://127.0.0.1:" + TestBackend.start().port() + "/act/live/7.html";
        Intent next = TestBackend.openLink("{\"action\":\"link\",\"response\":\"\",\"extra\":{\"url\":\""
                + url + "\",\"title\":\"公开课\",\"needShare\":true}}");
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    /** No share platform answers here: the app records the failed share. */
    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void sharingThePageToQqRecordsTheFailedShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A PackageInfo holding only a package name is enough for the package manager shadow to
        // report that app as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        WebViewActivity web = openLinkPage();
        WebView page = web.findViewById(R.id.webView);
        // The host's WebView has no engine: the page's end of loading is reported as the engine does.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        TestBackend.tapAsUser(web.findViewById(R.id.shareButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first dialog is only cancelled, which checks that cancelling dismisses it.
        TestBackend.tapAsUser(dialog.findViewById(R.id.btnCancel));
        assertFalse(dialog.isShowing());

        // The share button takes one tap in 500 ms: a user's second tap comes later.
        Thread.sleep(600);
        // This second tap comes after the 600 ms wait, so it opens a new dialog. That dialog is
        // fetched afresh below.
        TestBackend.tapAsUser(web.findViewById(R.id.shareButton));
        // The dialog's window is drawn (its views attached) before a user taps in it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        TestBackend.layOut(grid);
        // Index 4 depends on the order of the dialog's items. The title check below catches a
        // change in that order.
        View item = grid.getChildAt(4);
        assertEquals("QQ好友", ((TextView) item.findViewById(R.id.title)).getText().toString());
        TestBackend.tapAsUser(item);
        assertFalse(dialog.isShowing());

        TrackerDao dao = TrackerDatabase.getDatabase().getTrackerDao();
        // start() is called again only to get the server, whose trackedEvents are read inside the
        // wait.
        StubServer server = TestBackend.start();
        // A one-slot array lets the lambda hand the matching event out.
        String[] result = new String[1];
        // The event stays in the app's store until ten wait; then it is uploaded to the stand-in and leaves the store.
        waitFor(() -> {
            // Every poll rebuilds the list from both local states and from the server. An event
            // that moves from the tables to the server between polls is therefore still found. If
            // several events match, the last one wins.
            List<String> events = new ArrayList<>();
            for (TrackerDb row : dao.getAllData(TrackerDao.Companion.getSTATUS_NOT_UPLOADED())) events.add(row.getData());
            for (TrackerDb row : dao.getAllData(TrackerDao.Companion.getSTATUS_PENDING())) events.add(row.getData());
            events.addAll(server.trackedEvents());
            for (String event : events) {
                if (event.contains("\"name\":\"shareChannelResult\"")) result[0] = event;
            }
            return result[0] != null;
        });
        // Status "0" together with the page address marks this page's share result. On failure the
        // assertion message is the event text.
        assertTrue(result[0], result[0].contains("\"status\":\"0\"") && result[0].contains(url));
    }

    @Test
    public void longPressOnAnInlineImageSavesIt() throws Exception {
        // Write permission is granted up front so the save is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = openLinkPage();
        WebView page = web.findViewById(R.id.webView);
        // The hit test result is set before the press, because the long-press handler reads it to
        // find the image.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgo="));
        // The host's WebView hands its long-click listener to a provider that drops it: the press goes to the controller's handler.
        java.lang.reflect.Method press = WebViewController.class.getDeclaredMethod("handleLongClick");
        // getDeclaredMethod and setAccessible reach a method that is not public. Renaming
        // handleLongClick makes getDeclaredMethod throw NoSuchMethodException.
        press.setAccessible(true);
        press.invoke(web.getWebViewController());

        // The first row of the list in the newest dialog is taken to be the save action.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        TestBackend.layOut(list);
        TestBackend.tapAsUser(list.getChildAt(0).findViewById(R.id.item_text));
        // The save is confirmed by the message prefix, read from default_toast_message in the
        // toast's custom view.
        waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString().startsWith("图片保存完成"));
        // listFiles returns null if the folder is missing, so a save that never happened fails
        // here with NullPointerException.
        File[] saved = new File(AppConstants.STORAGE_PATH, "webImage").listFiles();
        assertEquals(1, saved.length);
        // readAllBytes reads the whole file, so the saved file must hold exactly these eight bytes
        // and nothing more.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void pageThatNeedsLoginOpensAfterLoggingIn() throws Exception {
        // This test builds its own intent and does not use openLinkPage, so the page address is
        // set up here.
        String page = "http://127.0.0.1:" + TestBackend.start().port() + "/act/live/7.html";
        // NEED_LOGIN_KEY is set and nobody is logged in, so setup must start LoginActivity for
        // result.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", page).putExtra(WebViewActivity.NEED_LOGIN_KEY, true);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        Intent toLogin = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // The login happens before the OK result is delivered. The page then loads with
        // ?ver=3.13.1 appended to its address.
        TestBackend.logIn();
        shadowOf(web).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(page + "?ver=3.13.1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theLoginTokenGoesToTheAppsOwnPageOnlyNotToAPageOfAnotherHost() throws Exception {
        // The login comes first so that a token exists to be handed out.
        TestBackend.logIn();
        WebViewActivity own = openLinkPage();
        WebView ownPage = own.findViewById(R.id.webView);
        // The page's script asks the "galtabex" interface for the token, as the app's pages do.
        ((JsDataInterface) shadowOf(ownPage).getJavascriptInterface("galtabex")).getData("{\"type\":\"token\"}");
        // idle runs the main-looper work queued by the interface call, so the javascript: load is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // On the app's own host the answer is loaded as a javascript:setData( call. On failure the
        // message shows the address actually loaded.
        assertTrue(shadowOf(ownPage).getLastLoadedUrl(), shadowOf(ownPage).getLastLoadedUrl().startsWith("javascript:setData("));

        // The express tracking page the app opens is another site's.
        String express = "https://m.kuaidi100.com/index_all.html";
        // This builds a second activity for an address on another host, reached through the same
        // link action.
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, TestBackend.openLink(
                "{\"action\":\"link\",\"response\":\"\",\"extra\":{\"url\":\"" + express + "\",\"title\":\"快递查询\"}}")).setup().get();
        WebView otherPage = other.findViewById(R.id.webView);
        ((JsDataInterface) shadowOf(otherPage).getJavascriptInterface("galtabex")).getData("{\"type\":\"token\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The last load is still the page itself with the version suffix. This shows that no
        // setData call was loaded for this host.
        assertEquals(express + "?ver=3.13.1", shadowOf(otherPage).getLastLoadedUrl());
    }

    @Test
    public void loginAskedByThePageAndCancelledLoadsItsFailPage() throws Exception {
        WebViewActivity web = openLinkPage();
        WebView page = web.findViewById(R.id.webView);
        // The action names both outcomes: the page address with ?ok for success and with ?fail for
        // failure.
        String action = "{\"action\":\"login\",\"extra\":{\"successUrl\":\"" + url + "?ok\",\"failUrl\":\"" + url + "?fail\"}}";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "galtabex://webviewmessage?action=" + URLEncoder.encode(action, "UTF-8"));
        Intent toLogin = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Back leaves the login screen. Whatever result code and intent it set go back to the web
        // activity against the request intent.
        login.onBackPressed();
        shadowOf(web).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(url + "?fail", shadowOf(page).getLastLoadedUrl());
    }
}
