/*
 * Fields declared in an interface are implicitly public static final, so these strings are
 * compile-time constants inlined into every class that reads them.
 */
package com.zenletia.galtabex.common;

public interface AppKeys {

    String APP_ID_1 =  "YOUR_APP_ID_1";
    String APP_SECRET_1 = "YOUR_APP_SECRET_1";
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    String APP_ID_2 =  "YOUR_APP_ID_2";
    String APP_SECRET_2 = "YOUR_APP_SECRET_2";

    String APP_ID_3 =  "YOUR_APP_ID_3";

    String APP_ID_4 = "YOUR_APP_ID_4";
    String APP_KEY_1 = "YOUR_APP_KEY_1";
    String APP_KEY_2 = "YOUR_APP_KEY_2";
}
