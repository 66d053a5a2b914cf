/*
 * Batches locally stored tracking events and sends them to the server, with a shared flag that
 * allows only one batch in flight. uploadTracker enters the synchronized sender, which checks the
 * flag and picks up to 50 not-uploaded rows from the tracker database. It then marks those rows
 * pending and sends them through the network helper. UploadCallback either deletes the rows and
 * marks their ids uploaded on a success code, or returns them to not-uploaded. In both cases it
 * clears the flag so the next call can send.
 */
package com.zenletia.galtabex.tracker

import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.database.TrackerDatabase
import com.zenletia.galtabex.database.dao.TrackerDao
import com.zenletia.galtabex.database.entity.TrackerDb
import com.zenletia.galtabex.UploadApi
import com.zenletia.galtabex.tracker.model.UploadData
import com.zenletia.galtabex.tracker.model.UploadStatus
import com.zenletia.galtabex.util.RxUtils

class TrackerUploadManager {

    companion object {

        /**
         * 1 while a batch is in flight, 0 otherwise. It is set inside the synchronized sender but
         * cleared from the callback, whose methods are not synchronized.
         */
        var IS_UPLOADING: Int = 0
        const val ORDERBY_ASC = 0
        const val ORDERBY_DESC = 1

        /**
         * 上传埋点数据到服务器
         */
        fun uploadTracker(isForce: Boolean = false) {
            sendUploadRequest(isForce)
        }

        @Synchronized
        private fun sendUploadRequest(isForce: Boolean = false) {
            if (IS_UPLOADING == 1) return

            var uploadData: UploadData?
            if (isForce) {
                uploadData = getTrackerData(true)
            } else
                uploadData = getTrackerData()

            uploadData?.let {
                // Cleared again by onFail or onSuccess.
                IS_UPLOADING = 1
                val requestMap = it.toRequestMap()
                val call = RequestHelper.getRetrofit().create(UploadApi::class.java).upload(requestMap)
                // Rows are marked pending before sending, so later queries for not-uploaded rows
                // skip this batch.
                TrackerDatabase.getDatabase().getTrackerDao().updateDataStatus(TrackerDao.STATUS_PENDING, it.trackerIds())
                BaseRequestHelper.sendRequestWithListener(call, UploadCallback(it))
            }
        }

        /**
         * 异步执行上传
         */
        private fun upload() {
            RxUtils.subscribeCallback(UploadTask())
        }

        /**
         * @param isForce 是否是强制上传(10条没达到也上传)
         * @param orderType ORDERBY_DESC 代表按照id降序, ORDERBY_ASC 按照id升序
         * @return 待上传的数据，未强制且不足10条时返回null
         */
        private fun getTrackerData(isForce: Boolean = false, orderType: Int = ORDERBY_ASC): UploadData? {
            val trackDao: TrackerDao = TrackerDatabase.getDatabase().getTrackerDao()

            val unUploadCount: Int = TrackerDatabase.getDatabase().getTrackerDao().getUnUploadCount()

            // For example, 7 unsent rows without force gives null and nothing is sent; with force,
            // all 7 are sent.
            if (!isForce && unUploadCount < 10) {
                return null;
            }
            if (orderType == ORDERBY_DESC) {

                val dataByStatusWithLimit: List<TrackerDb>

                // Caps a batch at 50 rows: with 120 unsent rows only 50 are taken, while with 30
                // rows all 30 are read. Both order branches use the same limited query above 50.
                if (unUploadCount > 50)
                    dataByStatusWithLimit = trackDao.getAllDataWithCount(TrackerDao.STATUS_NOT_UPLOADED, 50)
                else
                    dataByStatusWithLimit = trackDao.getAllDataDESC(TrackerDao.STATUS_NOT_UPLOADED)
                return UploadData(dataByStatusWithLimit)
            }

            val dataByStatusWithLimit: List<TrackerDb>
            if (unUploadCount > 50)
                dataByStatusWithLimit = trackDao.getAllDataWithCount(TrackerDao.STATUS_NOT_UPLOADED, 50)
            else
                dataByStatusWithLimit = trackDao.getAllData(TrackerDao.STATUS_NOT_UPLOADED)
            return UploadData(dataByStatusWithLimit)
        }

        /**
         * Runs a non-forced send through RxUtils and always returns true once the send call
         * returns.
         */
        private class UploadTask : RxUtils.EmptyResultCallback<Boolean>() {

            override fun provide(): Boolean {
                sendUploadRequest(false)
                return true
            }
        }

        /**
         * Keeps the sent batch so its row ids can be updated once the response arrives.
         */
        private class UploadCallback : ResultCallback<UploadStatus> {

            private var uploadData: UploadData

            constructor(uploadData: UploadData) {
                this.uploadData = uploadData
            }

            override fun onSuccess(result: UploadStatus?) {
                val uploadStatus = result?.code
                uploadStatus?.let {
                    if (it == 1) {
                        TrackerDatabase.getDatabase().getTrackerDao().deleteUploaded(uploadData.trackerIds())
                        TrackerDatabase.getDatabase().getTrackerDao().updateDataStatus(TrackerDao.STATUS_UPLOADED, uploadData.trackerIds())
                        IS_UPLOADING = 0
                    }
                }
                // A null result or null code also lands here, since null is not 1; the rows go
                // back to not-uploaded and the flag is cleared.
                if (uploadStatus != 1) {
                    TrackerDatabase.getDatabase().getTrackerDao().updateDataStatus(TrackerDao.STATUS_NOT_UPLOADED, uploadData.trackerIds())
                    IS_UPLOADING = 0
                }
            }

            /**
             * On request failure the batch returns to not-uploaded, so a later send retries it.
             */
            override fun onFail(code: Int, message: String?) {
                TrackerDatabase.getDatabase().getTrackerDao().updateDataStatus(TrackerDao.STATUS_NOT_UPLOADED, uploadData.trackerIds())
                IS_UPLOADING = 0
            }
        }
    }

}
