package com.zenletia.galtabex.util

import java.util.Locale

object FileUtil {
    /**
     * Bytes in megabytes with one decimal, e.g. 1572864 gives "1.5M".
     */
    @JvmStatic
    fun formatSize(size: Long): String {
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0)
    }
}
