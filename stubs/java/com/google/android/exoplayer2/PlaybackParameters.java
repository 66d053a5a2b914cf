// Stand-in for ExoPlayer 2's PlaybackParameters: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** The playback speed: 1 is normal. */
public final class PlaybackParameters {

    public final float speed;

    /** @throws IllegalArgumentException when speed is not above 0 */
    public PlaybackParameters(float speed) {
        if (!(speed > 0)) {
            throw new IllegalArgumentException("speed must be > 0: " + speed);
        }
        this.speed = speed;
    }
}
