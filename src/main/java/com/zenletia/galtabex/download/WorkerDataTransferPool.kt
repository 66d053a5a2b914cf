/*
 * Holds objects in memory under random UUID keys, so one component can hand data to another by
 * passing only the key string.
 */
package com.zenletia.galtabex.download

import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import java.util.HashMap
import java.util.UUID

object WorkerDataTransferPool {

    data class TransferDataPacket(val parent: Any?, val childList: List<Any?>?, val course: Course?)

    private val dataMap: HashMap<String, TransferDataPacket> = HashMap()

    /**
     * 传递parent、childList和course，返回取数据用的key
     */
    fun putData(parent: Any?, childList: List<Any?>?, course: Course?): String {
        val packet = TransferDataPacket(parent, childList, course)
        val key = UUID.randomUUID().toString()
        /**
         * Packets stay in the map until they are fetched.
         */
        dataMap[key] = packet
        return key
    }

    fun getData(key: String?): TransferDataPacket? {
        key?.let {
            // Removing on read makes each key single-use: a second fetch returns null, and so does
            // a null or unknown key.
            return dataMap.remove(key)
        }
        return null
    }

}
