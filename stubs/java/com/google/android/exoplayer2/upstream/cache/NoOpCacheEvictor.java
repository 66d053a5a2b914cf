// Stand-in for ExoPlayer 2's NoOpCacheEvictor: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream.cache;

/** Never removes anything from a cache. */
public final class NoOpCacheEvictor {
}
