/*
 * Records analytics events as JSON rows in a local database and then triggers the upload manager.
 * Each event merges its fixed fields, referrer data from the current activity, any extra
 * parameters from the caller and the shared device and app parameters. The shared parameters are
 * filled when the object is first used, and the ones that can change are refreshed before each
 * event is built. A task passed to RxUtils builds and stores the row, and its onSuccess schedules
 * a second task that passes the event's upload flag to TrackerUploadManager. firstReferrerArray
 * acts as a stack of referrers: addReferrer pushes onto it, and onStart trims it back for the
 * started page.
 */
package com.zenletia.galtabex.tracker

import android.app.Activity
import com.google.gson.JsonObject
import com.zenletia.galtabex.database.TrackerDatabase
import com.zenletia.galtabex.database.dao.TrackerDao
import com.zenletia.galtabex.database.entity.TrackerDb
import com.zenletia.galtabex.tracker.config.AppInfoHolder
import com.zenletia.galtabex.tracker.config.EventConfigItem
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.tracker.model.ReferParams
import com.zenletia.galtabex.util.RxUtils

object EventTracker {

    /**
     * Shared by every event. buildJson copies it into each event's parameter map.
     */
    private val commonParams = HashMap<String, String>()

    const val U_ID = "u_id"

    const val ENTER_KEY = "enter"

    const val STATUS_ENTER = "1"
    const val STATUS_OUT = "0"


    const val DEVICE_ID = "device_id"

    const val IS_LOGIN = "is_login"

    const val AD_ID = "ad_id"

    const val TIME = "time"

    const val APP_VERSION = "app_version"

    const val IP = "ip"

    const val IMEI = "imei"

    const val BUNDLEID = "bundleid"

    const val PT = "pt"

    const val MANUFACTURER = "manufacturer"

    const val MODEL = "model"

    const val OS = "os"

    const val OS_VERSION = "os_version"

    const val SCREEN_HEIGHT = "screen_height"

    const val SCREEN_WIDTH = "screen_width"

    const val WIFI = "wifi"

    const val CARRIER = "carrier"

    const val NETWORK_TYPE = "network_type"

    const val PLATFORM = "platform"

    const val VENDOR = "vendor"


    const val NAME = "name"

    const val CATEGORY = "category"

    const val PAGENAME = "pagename"

    const val FIRSTREFER = "firstrefer"

    const val REFER_PAGE = "refer_page"


    /**
     * Only the last entry is read, as the firstrefer value. removeFirstReferrer replaces the whole
     * list rather than changing it in place.
     */
    var firstReferrerArray = ArrayList<ReferParams>()


    init {
        initAppInfo()
    }

    private fun initAppInfo() {
        val config = AppInfoHolder.getInstance()
        commonParams[U_ID] = config.queryUid()
        commonParams[DEVICE_ID] = config.deviceId
        commonParams[IS_LOGIN] = config.getLoginFlag()
        commonParams[AD_ID] = config.adId
        commonParams[TIME] = config.getServerTime()
        commonParams[APP_VERSION] = config.appVersion
        commonParams[IP] = config.queryIp()
        commonParams[IMEI] = config.imei
        commonParams[MANUFACTURER] = config.manufacturer
        commonParams[MODEL] = config.model
        commonParams[OS] = config.os
        commonParams[OS_VERSION] = config.osVersion
        commonParams[SCREEN_HEIGHT] = config.screenHeight
        commonParams[SCREEN_WIDTH] = config.screenWidth
        commonParams[CARRIER] = config.carrier
        commonParams[NETWORK_TYPE] = config.networkType
        commonParams[PLATFORM] = config.platform
        commonParams[VENDOR] = config.channel
        commonParams[WIFI] = config.queryWifi()
        commonParams[PT] = config.appSecret
        commonParams[BUNDLEID] = config.bundleid
    }


    /**
     * Refreshes only the values that can change while the app runs. The rest keep the values set
     * at init.
     */
    fun updateAppInfo() {
        val config = AppInfoHolder.getInstance()
        config.refresh()
        commonParams[U_ID] = config.uid
        commonParams[IS_LOGIN] = config.getLoginFlag()
        commonParams[DEVICE_ID] = config.deviceId
        commonParams[TIME] = config.getServerTime()
        commonParams[IP] = config.ip
        commonParams[WIFI] = config.wifi
        commonParams[NETWORK_TYPE] = config.networkType
        commonParams[CARRIER] = config.carrier
    }


    /**
     * 上传事件
     */
    fun uploadData(pageName: String, eventName: String, categoryName: String, isUpload: Boolean,
                   map: Map<String, String>? = null) {
        RxUtils.subscribeCallback(EventUploadTask(map, eventName, categoryName, pageName, isUpload))
    }


    private class EventUploadTask(
        private val extraParams: Map<String, String>?,
        private val eventName: String,
        private val categoryName: String,
        private val pageName: String,
        private val isUpload: Boolean
    ) : RxUtils.EmptyResultCallback<Boolean>() {
        override fun provide(): Boolean {
            // Runs before the JSON is built, so the time, IP and network values reflect the moment
            // of this event.
            updateAppInfo()
            val activity = AppInfoHolder.environment?.getActivity()

            val referParams = HashMap<String, String>()
            var referPage = ""
            // Only an activity that implements PageInfoProvider adds referrer data. Otherwise
            // referPage stays "" and no refer keys are added.
            val referActivity = activity as? PageInfoProvider
            val referPageInfo = referActivity?.pageInfo()
            referPageInfo?.let {
                // A WebView page is identified by its URL and a native page by its name. For
                // example, isWebView with pageUrl "u" gives referPage "u" and refer_url "u".
                referPage = if (it.isWebView) {
                    referParams["refer_url"] = it.pageUrl
                    it.pageUrl
                } else {
                    it.pageName
                }
                if (it.isWebView) {
                    referParams["refer_url"] = it.pageUrl
                }
                if (it.referrer_courseid.isNotEmpty()) {
                    referParams["refer_courseid"] = it.referrer_courseid
                }

            }
            // The most recently added referrer, or "" when none has been added.
            val firstRefer = if (firstReferrerArray.isNotEmpty()) firstReferrerArray.last().referParams else ""
            extraParams?.let {
                // Added after the refer keys, so a caller key named refer_url or refer_courseid
                // replaces the value taken from the page.
                referParams.putAll(it)
            }
            val json = buildJson(eventName, categoryName, pageName, referParams, referPage, firstRefer)
            val trackerDb = TrackerDb(0, TrackerDao.STATUS_NOT_UPLOADED.toString(), json)
            TrackerDatabase.getDatabase().getTrackerDao().insertTracker(trackerDb)
            return true
        }

        /**
         * Runs after the row has been stored, so the upload step is started only after the insert.
         */
        override fun onSuccess(result: Boolean?) {
            super.onSuccess(result)
            RxUtils.subscribeCallback(object : RxUtils.EmptyResultCallback<Boolean>() {
                override fun provide(): Boolean {
                    setAnalyticsEnabled(isUpload)
                    return true
                }
            })
        }
    }


    fun trackEvent(pageInfo: PageInfo?, event: EventConfigItem, map: Map<String, String>? = null) {
        // When pageInfo is null, toString() gives the text "null" as the page name.
        uploadData(pageInfo?.pageName.toString(), event.getxName(), event.getxCategory(), event.getxIsUpload(), map)
    }

    /**
     * Serializes calls to uploadTracker that come from different tasks.
     */
    @Synchronized
    private fun setAnalyticsEnabled(isEnabled: Boolean) {
        TrackerUploadManager.uploadTracker(isEnabled)
    }


    /**
     * Stores the activity's class name with the referrer, so onStart for that class can trim the
     * list later. Returns this to allow chained calls.
     */
    fun addReferrer(activity: Activity, referrer: String): EventTracker? {
        firstReferrerArray.add(ReferParams(activity::class.java.name, referrer))
        return this
    }

    private fun buildJson(
        name: String,
        category: String,
        pagename: String,
        params: HashMap<String, String>,
        referPage: String,
        firstRefer: String
    ): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty(NAME, name)
        jsonObject.addProperty(CATEGORY, category)
        jsonObject.addProperty(PAGENAME, pagename)
        jsonObject.addProperty(FIRSTREFER, firstRefer)
        jsonObject.addProperty(REFER_PAGE, referPage)
        // Common parameters are copied last, so they overwrite same-named caller keys. This also
        // changes the passed map. Because Gson's addProperty replaces an existing member, a key
        // such as "name" in params overrides the fixed field set above.
        params.putAll(commonParams)
        for (item in params.entries) {
            jsonObject.addProperty(item.key, item.value)
        }
        return jsonObject.toString()
    }


    @JvmOverloads
    fun onStart(page: PageInfoProvider?, event: EventConfigItem, params: HashMap<String, String> = HashMap()) {
        page ?: return
        params[ENTER_KEY] = STATUS_ENTER
        trackEvent(page.pageInfo(), event, params)
        // Runs after the event is queued, so trimming the referrer list can affect only later
        // events.
        removePage(page)
    }

    @JvmOverloads
    fun onStop(page: PageInfoProvider?, event: EventConfigItem, params: HashMap<String, String> = HashMap()) {
        page ?: return
        params[ENTER_KEY] = STATUS_OUT
        trackEvent(page.pageInfo(), event, params)
    }


    private fun removePage(page: PageInfoProvider) {
        page::class.java.name?.let {
            removeFirstReferrer(it)
        }
    }

    /**
     * Finds the last entry for the class. If it is at index 1 or higher, that entry and all later
     * ones are dropped. For example, [A,B,C,B] with B gives lastIndex 3 and keeps [A,B,C]. No
     * match, or a match only at index 0, leaves the list unchanged.
     */
    private fun removeFirstReferrer(clazzParams: String) {
        if (firstReferrerArray.size == 0) {
            return
        }
        var lastIndex = -1
        firstReferrerArray.forEachIndexed { index, referParams ->
            if (referParams.clazzParams == clazzParams) {
                lastIndex = index
            }
        }
        if (lastIndex > 0) {
            firstReferrerArray = ArrayList(firstReferrerArray.subList(0, lastIndex))
        }
    }
}
