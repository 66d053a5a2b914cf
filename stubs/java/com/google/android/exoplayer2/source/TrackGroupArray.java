// Stand-in for ExoPlayer 2's TrackGroupArray: written from the project's calls; not the library.
package com.google.android.exoplayer2.source;

/** The track groups of a media source. */
public final class TrackGroupArray {
}
