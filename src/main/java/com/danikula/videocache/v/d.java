package com.danikula.videocache.v;

import android.content.Context;

import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import com.danikula.videocache.sourcestorage.NoSourceInfoStorage;
import com.danikula.videocache.sourcestorage.SourceInfoStorage;

public class d {

    /**
     * Each call builds a new instance; this overload needs a Context.
     */
    public static SourceInfoStorage a(Context context) {
        return new DatabaseSourceInfoStorage(context);
    }

    public static SourceInfoStorage a() {
        return new NoSourceInfoStorage();
    }

}
