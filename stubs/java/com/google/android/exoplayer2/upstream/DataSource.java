// Stand-in for ExoPlayer 2's DataSource: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream;

/** Reads media data. */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {
    }
}
