/*
 * Declares a FileProvider subclass and exposes its authority string as a constant.
 */
package com.zenletia.galtabex.providers

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider() {
    companion object {
        const val AUTHORITY = "com.galtabex.shell.file"
    }
}
