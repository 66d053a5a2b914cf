package com.zenletia.common;

/**
 * Build constants of the common module (written by hand: the Maven build generates none).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "official";
}
