/*
 * Follows a web page's file request from end to end. A link deep link opens MainActivity, which
 * starts the web activity, and the page's chrome client is asked for a file. The picker activity
 * this starts is then driven to take a photo. Robolectric does not pass activity results between
 * activities, so both results are handed back manually. Finally, the uris the page's callback
 * received are matched against the file the picker saved.
 */
package com.zenletia.galtabex.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import java.io.File;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A page opened by the link action asks for a file: the picker opens, and the photo taken there goes to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebFileChooserTest {

    @Test
    public void pageFileChooserGetsThePhotoTakenInThePicker() {
        // Camera and storage are granted before any screen opens, so permission checks made later
        // find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"link\",\"response\":\"\",\"extra\":{\"url\":\"http://127.0.0.1:8080/static/activity/31\"}}")).setup().get();
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // A one-slot array lets the lambda below store the uris, because a lambda can capture only
        // effectively final locals.
        Uri[][] chosen = new Uri[1][];
        // The fileChooserParams argument is null. Whatever the web activity passes to the callback
        // ends up in chosen[0].
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);

        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The first child of the picker's content view is cast to ListView, so this cast fails if
        // the layout ever puts something else first.
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.layOut(rows);
        TestBackend.tapAsUser(rows.getChildAt(0));
        // The intent the picker started for result is answered with a 64 by 48 bitmap under the
        // "data" extra. That is the extra in which a camera returns its thumbnail.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        // The picker's own result code and intent go back to the web activity, matched to the
        // request intent that started the picker.
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // select_result holds the saved path. The page must get exactly one uri, the file uri of
        // that path. A decoded width of 64 shows the file holds the bitmap supplied above.
        String path = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0);
        assertArrayEquals(new Uri[]{Uri.fromFile(new File(path))}, chosen[0]);
        assertEquals(64, android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }
}
