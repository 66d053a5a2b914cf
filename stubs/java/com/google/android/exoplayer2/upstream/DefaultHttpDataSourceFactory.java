// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream;

/** Makes HTTP data sources that send the given user agent. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
