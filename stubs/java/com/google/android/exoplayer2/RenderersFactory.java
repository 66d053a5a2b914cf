// Stand-in for ExoPlayer 2's RenderersFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** Makes the renderers of a player. */
public interface RenderersFactory {
}
