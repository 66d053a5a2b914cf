/*
 * Reads the current user's downloaded parts for one packet and course, keeps only those whose url
 * isMp3 accepts, and posts the result once into a new LiveData.
 */
package com.zenletia.galtabex.dataPacket.media.mp3.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.DataPacketUtil
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.util.RxUtils

class MP3PlayListRepository {

    /**
     * The downloaded mp3 parts of the part's packet, read off the main thread.
     */
    fun loadPlayList(part: DataPartDb): LiveData<DataWrap<List<DataPartDb>>> {
        val liveData = MutableLiveData<DataWrap<List<DataPartDb>>>()
        RxUtils.subscribeCallback(object : RxUtils.EmptyResultCallback<List<DataPartDb>>() {
            override fun provide(): List<DataPartDb> =
                DataPartRepository.DataPartRepositoryHolder.getInstance().dao
                    .getDownloadedPartsInPacket(UserSession.getLocalUid(), part.packetId, part.courseId)
                    .filter { DataPacketUtil.isMp3(it.url) }

            override fun onSuccess(data: List<DataPartDb>?) {
                // A null or empty result becomes EMPTY with no list, so observers show the empty
                // state; any other result is NORMAL with the parts.
                liveData.value = if (data.isNullOrEmpty()) DataWrap(PageLiveData.EMPTY) else DataWrap(PageLiveData.NORMAL, data)
            }
        })
        // This is returned before the query finishes, so it starts with no value; every call makes
        // a new LiveData and runs a new query.
        return liveData
    }
}
