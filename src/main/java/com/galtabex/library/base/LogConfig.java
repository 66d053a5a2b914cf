/*
 * Supplies the log and cache directories and file name prefix for CoreApplication's xlog setup.
 */
package com.galtabex.library.base;

interface LogConfig {

  String getLogDir();

  String getLogCacheDir();

  String getNamePrefix();
}
