package com.zenletia.galtabex.feedback.model.bean

import com.zenletia.galtabex.account.feedback.FeedBackRepository
import java.io.File

/**
 * The feedback form being written: text, contact, type, picked images and their compressed
 * copies, and the log zips sent with it. Cached as JSON while unsent.
 */
class FeedBack {
    var content: String = ""
    var qq: String = ""
    var phone: String = ""
    var type: String = ""
    var typeName: String = ""
    var images: ArrayList<String> = ArrayList()
    var compressImagesPath: ArrayList<String> = ArrayList()
    var totalSize: Float = 0f

    @Transient
    var zipsFileList: List<File> = emptyList()

    val zipsTotalSize: Long
        get() = zipsFileList.sumOf { it.length() }

    /** Commit is possible once the question text is written. */
    fun checkCommitBtnEnable(): Boolean = content.isNotBlank()

    fun checkUploadFileExists(): Boolean =
        compressImagesPath.all { File(it).exists() } && zipsFileList.all { it.exists() }

    fun deleteUploadCache() {
        compressImagesPath.clear()
        zipsFileList.forEach { it.delete() }
        zipsFileList = emptyList()
    }

    fun createFeedbackParams(): Map<String, String> = mapOf(
        FeedBackRepository.CONTENT_KEY to content,
        FeedBackRepository.QQ_KEY to qq,
        FeedBackRepository.TEL_KEY to phone,
        FeedBackRepository.TYPE_KEY to type
    )
}
