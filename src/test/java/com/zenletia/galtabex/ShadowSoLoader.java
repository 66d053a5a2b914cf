package com.zenletia.galtabex;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for SoLoader's start on the host (robolectric.properties names it): the host has no native library
 * directory for the app, so Fresco's start uses SoLoader's own test mode instead of scanning one.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
