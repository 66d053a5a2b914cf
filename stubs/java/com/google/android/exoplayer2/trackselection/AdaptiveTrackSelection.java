// Stand-in for ExoPlayer 2's AdaptiveTrackSelection: written from the project's calls; not the library.
package com.google.android.exoplayer2.trackselection;

/** Picks tracks by the bandwidth at hand. */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    /** Makes adaptive selections. */
    public static final class Factory {
    }
}
