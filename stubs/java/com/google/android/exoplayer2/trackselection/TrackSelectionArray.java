// Stand-in for ExoPlayer 2's TrackSelectionArray: written from the project's calls; not the library.
package com.google.android.exoplayer2.trackselection;

/** The tracks chosen for each renderer. */
public final class TrackSelectionArray {
}
