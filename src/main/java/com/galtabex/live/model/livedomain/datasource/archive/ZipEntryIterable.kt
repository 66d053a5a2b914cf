/*
 * Opens the archive, copies its entries, then closes it again on each iterator() call.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class ZipEntryIterable(private val path: String) : Iterable<ZipEntry> {

    override fun iterator(): Iterator<ZipEntry> {
        return ZipFile(path).use { it.entries().toList() }.iterator()
    }
}
