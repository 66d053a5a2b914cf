/*
 * Bundles one open archive with its entry list, its parsed metadata and the files extracted from
 * it.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.model.proto.file.Metadata
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

data class ChipIndex(
    val allFile: List<ZipEntry>,
    val metaData: Metadata,
    val zipFile: ZipFile,
    val ppts: List<File>
)
