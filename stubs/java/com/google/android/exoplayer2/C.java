// Stand-in for ExoPlayer 2's C: written from the project's calls; not the library.
package com.google.android.exoplayer2;

/** Constants. */
public final class C {

    /** An unknown time. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private C() {
    }
}
