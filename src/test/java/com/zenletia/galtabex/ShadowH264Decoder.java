package com.zenletia.galtabex;

import com.galtabex.h264.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the live player's native H.264 decoder (robolectric.properties names it): the host has no kch264
 * library, so the class loads without it; its native calls answer 0 (nothing is decoded).
 */
@Implements(Decoder.class)
public class ShadowH264Decoder {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
