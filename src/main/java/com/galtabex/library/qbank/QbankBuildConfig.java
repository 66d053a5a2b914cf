/*
 * Build-time constants for the qbank library's release build: debug off, the library id, build
 * type, empty flavor, and version code and name.
 */
package com.galtabex.library.qbank;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class QbankBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galtabex.library.qbank";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.galtabex.library.qbank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "0.4.0";
}
