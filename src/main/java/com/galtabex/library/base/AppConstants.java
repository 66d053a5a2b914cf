/*
 * Holds app-wide constants: a fixed folder name, a root directory under external storage built
 * from it, and an extras key name.
 */
package com.galtabex.library.base;

import android.os.Environment;

import java.io.File;

/**
 * APP静态数据
 */
public class AppConstants {

    public static final String appFolderName = "d3dcbf6a005e839c633e874f63e14ce0";


    /**
     * Evaluated once when the class initializes, by joining the external storage path, the
     * platform separator and the folder name; LogToFile builds its log directory under this path.
     */
    public static final String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appFolderName;

    /**
     * extra key
     */
    public interface ExtraKeys {

        String extraKey = "extra";

    }
}
