// Stands in for the video cache library's DatabaseSourceInfoStorage, which the project's factory v.d builds for a Context.
package com.danikula.videocache.sourcestorage;

import android.content.Context;

/** The storage kept in the app's database (the factory's choice when it is given a Context). */
public class DatabaseSourceInfoStorage implements SourceInfoStorage {

    public DatabaseSourceInfoStorage(Context context) {
    }
}
