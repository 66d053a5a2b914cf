// Stand-in for the umeng share SDK's UMShareAPI: written from the project's calls; not the library.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share platform answers here, so there are no activity results to pass on. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
