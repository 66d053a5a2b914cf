// Stand-in for ExoPlayer 2's ExoPlayer: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** A Player; its EventListener is the Player one. */
public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }
}
