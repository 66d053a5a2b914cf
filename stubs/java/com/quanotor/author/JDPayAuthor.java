// Stand-in for the JD Pay SDK's JDPayAuthor: written from the project's calls; not the library.
package com.quanotor.author;

import android.app.Activity;
import android.util.Log;

/** No JD Pay service is reachable here: a payment is never made, and no result comes back. */
public class JDPayAuthor {

    public void author(Activity activity, String signData, String merchant, String appKey, String orderId) {
        Log.i("JDPayAuthor", "not paid: order " + orderId);
    }
}
