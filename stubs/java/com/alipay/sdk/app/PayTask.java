// Stand-in for the Alipay SDK's PayTask: written from the project's calls; not the library.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * No payment service is reachable here: every payment ends unpaid, with status 6001 (cancelled).
 * Only a test may set another answer, through setResultStatusForTest.
 */
public class PayTask {

    private static final String UNPAID = "6001";
    private static volatile String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status later payments answer with; null restores the unpaid answer. */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    private static String status() {
        String forTest = resultStatusForTest;
        return forTest != null ? forTest : UNPAID;
    }

    /** @return the result string, as "resultStatus={...};memo={...};result={...}" */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = status();
        return "resultStatus={" + status + "};memo={" + (UNPAID.equals(status) ? "用户取消" : "") + "};result={}";
    }

    /** The order info of an Alipay H5 cashier address (host mclient.alipay.com), else null. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return "mclient.alipay.com".equals(uri.getHost()) ? uri.getQuery() : null;
    }

    /** Unpaid: no return address, so the page shows its own failure address. */
    public H5PayResultModel h5Pay(String orderInfo, boolean isShowPayLoading) {
        return new H5PayResultModel(null);
    }
}
