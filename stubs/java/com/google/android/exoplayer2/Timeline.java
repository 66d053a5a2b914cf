// Stand-in for ExoPlayer 2's Timeline: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** The structure of the media being played. */
public abstract class Timeline {
}
