// Stand-in for the Sobot customer-service SDK's SobotApp: written from the project's calls; not the library.
package com.sobot.chat.api.apiUtils;

import android.content.Context;

/** Gives the application context, read from the running process. */
public class SobotApp {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
