/*
 * Holds the data part picked for PDF display and turns it into the file at its download path.
 * setDataPart must be called before getFile; without a part the page is put into the error state
 * instead.
 */
package com.zenletia.galtabex.dataPacket.media.pdf

import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.DataPartDb
import java.io.File

class PdfPart : BaseViewModel() {
    private var dataPart: DataPartDb? = null


    fun setDataPart(part: DataPartDb?) {
        this.dataPart = part
    }

    fun getPartName(): String? {
        // With no part set this returns an empty string; with a part set it returns its name,
        // which may itself be null.
        return if (dataPart != null) dataPart?.name else ""
    }

    fun notifyError() {
        pageLiveData.value = PageLiveData.ERROR
    }

    fun getFile(): File {
        // A missing part posts ERROR to pageLiveData before File("") is returned.
        val part = dataPart ?: run { notifyError(); return File("") }
        val downloadPath = DownloadFileUtils.getDownloadPath(part as IDownloadPart)
        return File(downloadPath)
    }


}
