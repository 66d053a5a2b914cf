package com.zenletia.galtabex.dataPacket

class DataPacketUtil {
    companion object {
        const val MP3_TYPE = 1
        const val PDF_TYPE = 2
        
        /**
         * Case-insensitive suffix check, so ".MP3" matches; a null url gives false.
         */
        fun isMp3(url: String?) = url?.toLowerCase()?.endsWith(".mp3") ?: false
        
        fun isPdf(url: String?) = url?.toLowerCase()?.endsWith(".pdf") ?: false

        /** A course data file (a PDF handout) and an audio file (MP3), told apart by the download URL. */
        fun isCourseFileUrl(url: String?) = isPdf(url)

        fun isYujingFileUrl(url: String?) = isMp3(url)
    }
}
