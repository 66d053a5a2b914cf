// Stand-in for ExoPlayer 2's ExoPlaybackException: written from the project's calls; not the library.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure caused by the media source. */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(IOException cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
