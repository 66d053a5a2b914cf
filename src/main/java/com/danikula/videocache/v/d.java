package com.danikula.videocache.v;

import android.content.Context;

public class d {

    /**
     * Each call builds a new instance; this overload needs a Context.
     */
    public static c a(Context context) {
        return new a(context);
    }

    public static c a() {
        return new b();
    }

}
