// Stand-in for ExoPlayer 2's Cache: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream.cache;

/** A store of downloaded media data. */
public interface Cache {
}
