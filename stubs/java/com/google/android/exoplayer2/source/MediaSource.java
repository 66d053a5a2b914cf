// Stand-in for ExoPlayer 2's MediaSource: written from the project's calls; not the library.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Media to play, read from an address. */
public interface MediaSource {
    Uri getUri();
}
