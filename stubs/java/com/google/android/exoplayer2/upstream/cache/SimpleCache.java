// Stand-in for ExoPlayer 2's SimpleCache: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** A cache kept in a folder, which is made if missing. */
public final class SimpleCache implements Cache {

    public SimpleCache(File cacheDir, NoOpCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
