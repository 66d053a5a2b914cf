package com.danikula.videocache.sourcestorage;

import android.content.Context;

public class SourceInfoStorageFactory {

    /**
     * Each call builds a new instance; this one needs a Context.
     */
    public static SourceInfoStorage newSourceInfoStorage(Context context) {
        return new DatabaseSourceInfoStorage(context);
    }

    public static SourceInfoStorage newEmptySourceInfoStorage() {
        return new NoSourceInfoStorage();
    }

}
