// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Makes data sources for files, content and, through HTTP, the network. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    public DefaultDataSourceFactory(Context context, HttpDataSource.Factory httpFactory) {
    }
}
