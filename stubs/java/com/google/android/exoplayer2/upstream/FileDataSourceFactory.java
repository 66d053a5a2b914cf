// Stand-in for ExoPlayer 2's FileDataSourceFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2.upstream;

/** Makes data sources that read local files. */
public final class FileDataSourceFactory implements DataSource.Factory {
}
