package com.zenletia.galtabex.tracker.model

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.zenletia.galtabex.database.entity.TrackerDb

/**
 * One batch of stored events: the request carries them as a JSON array under "data".
 */
class UploadData(private val trackers: List<TrackerDb>) {

    fun trackerIds(): LongArray = trackers.map { it.trackerId }.toLongArray()

    fun toRequestMap(): Map<String, String> {
        val data = JsonArray()
        trackers.forEach { data.add(JsonParser.parseString(it.data)) }
        return mapOf("data" to data.toString())
    }
}
