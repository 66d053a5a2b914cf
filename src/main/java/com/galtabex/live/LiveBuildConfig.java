/*
 * Build-time constants for the live module's debug build; DEBUG is computed by parsing the string
 * "true", so it is true at runtime.
 */
package com.galtabex.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LiveBuildConfig {
  public static final String APPLICATION_ID = "com.galtabex.live";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.galtabex.live";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.9.5.114";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
