// Stand-in for ExoPlayer 2's CacheDataSourceFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/** Makes data sources that read through a cache. */
public final class CacheDataSourceFactory implements DataSource.Factory {

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory, DataSource.Factory cacheReadFactory,
                                  Object cacheWriteSinkFactory, int flags, Object eventListener) {
    }
}
