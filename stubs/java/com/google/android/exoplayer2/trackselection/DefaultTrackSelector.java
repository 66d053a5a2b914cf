// Stand-in for ExoPlayer 2's DefaultTrackSelector: written from the project's calls; not the library.
package com.google.android.exoplayer2.trackselection;

/** Chooses the tracks to play. */
public class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
