// Stand-in for ExoPlayer 2's HttpDataSource: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream;

/** Reads media data over HTTP. */
public interface HttpDataSource extends DataSource {

    /** Makes HTTP data sources. */
    interface Factory extends DataSource.Factory {
    }
}
