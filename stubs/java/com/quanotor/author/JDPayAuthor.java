// Stand-in for the JD Pay SDK's JDPayAuthor: written from the project's calls; not the library.
package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * No JD Pay service is reachable here: the cashier it opens (for result, request code 100) answers at once with
 * result code 1024 and "jdpay_Result" {"payStatus":"JDP_PAY_CANCEL"}: never paid.
 */
public class JDPayAuthor {

    public void author(Activity activity, String signData, String merchant, String appKey, String orderId) {
        activity.startActivityForResult(new Intent(activity, Cashier.class).putExtra("orderId", orderId), 100);
    }

    /** The stand-in's cashier screen (declared in the manifest). */
    public static class Cashier extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(1024, new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}"));
            finish();
        }
    }
}
