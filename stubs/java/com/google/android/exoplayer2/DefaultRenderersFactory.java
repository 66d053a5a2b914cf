// Stand-in for ExoPlayer 2's DefaultRenderersFactory: written from the project's calls; not the library.
package com.google.android.exoplayer2;

import android.content.Context;

/** The standard renderers; the mode says whether extension renderers are used. */
public class DefaultRenderersFactory implements RenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }
}
