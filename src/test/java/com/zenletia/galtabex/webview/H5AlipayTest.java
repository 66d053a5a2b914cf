package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import java.net.URLEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page opened by the link deep link pays by Alipay's H5 cashier: the web view hands the cashier address to the
 * pay SDK instead of loading it, and as nothing is paid it then opens the failure page the page named.
 */
@RunWith(RobolectricTestRunner.class)
public class H5AlipayTest {

    @Test
    public void h5CashierIsInterceptedAndUnpaidOpensTheFailPage() throws Exception {
        String host = "http://127.0.0.1:" + TestBackend.start().port();
        String page = host + "/static/page/buy.html";
        String failed = host + "/static/page/payFailed.html";
        Intent next = TestBackend.openLink(
                "{\"action\":\"link\",\"response\":\"\",\"extra\":{\"url\":\"" + page + "\"}}");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity<?> web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(page));
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.shouldOverrideUrlLoading(view, "galtabex://webviewmessage?action=" + URLEncoder.encode(
                "{\"action\":\"alipay\",\"failUrl\":\"" + failed + "\",\"extra\":{}}", "UTF-8"));
        assertTrue(client.shouldOverrideUrlLoading(view,
                "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=90000042&total_amount=99.00"));
        waitFor(() -> failed.equals(shadowOf(view).getLastLoadedUrl()));
    }
}
