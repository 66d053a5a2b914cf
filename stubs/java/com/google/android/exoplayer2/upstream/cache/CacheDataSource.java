// Stand-in for ExoPlayer 2's CacheDataSource: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream.cache;

/** Reads through a cache. */
public final class CacheDataSource {

    /** Read from upstream when the cache fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private CacheDataSource() {
    }
}
