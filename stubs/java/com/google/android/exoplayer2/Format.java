// Stand-in for ExoPlayer 2's Format: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** The size of a video track; 0 where unknown. */
public final class Format {

    public final int width;
    public final int height;

    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
