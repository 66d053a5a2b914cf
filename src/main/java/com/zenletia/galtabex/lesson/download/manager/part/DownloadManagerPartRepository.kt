/*
 * Backs a download manager screen for downloaded parts: it loads every packet into a map keyed by
 * the packet id as a string, then loads every part, copies each matching packet's name onto the
 * part, and delivers the list through LiveData. Deletion runs through an RxUtils callback and
 * reports progress through a DataWrap LiveData that moves from OPEN_DIALOG to CLOSE_DIALOG. Start
 * and pause requests go to DownloadFileUtils. The tracker methods turn UI actions into AppEvent
 * values and pass them to EventTracker with this page's PageInfo.
 */
package com.zenletia.galtabex.lesson.download.manager.part

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.dataPacket.DataPacketUtil
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.download.manager.IDownloadManagerRepository
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class DownloadManagerPartRepository : IDownloadManagerRepository<IDownloadPart> {

    @SuppressLint("CheckResult")
    override fun deleteDownloadList(list: List<IDownloadPart>): MutableLiveData<DataWrap<Boolean>> {
        // The LiveData is returned already holding OPEN_DIALOG, so an observer can show a dialog
        // at once; DeleteDownloadTask later replaces it with CLOSE_DIALOG and the result.
        val liveData = MutableLiveData<DataWrap<Boolean>>().apply {
            value = DataWrap(PageLiveData.OPEN_DIALOG)
        }
        RxUtils.subscribeCallback(DeleteDownloadTask(list, liveData))
        return liveData
    }

    override fun pauseDownloadingItem(item: IDownloadPart) {
        DownloadFileUtils.pauseTask(item)
    }

    override fun pauseDownloadList(list: List<IDownloadPart>?) {
        DownloadFileUtils.pauseAllTasks()
    }

    override fun startDownloadList(list: List<IDownloadPart>) {
        DownloadFileUtils.startAllTasks()
    }

    override fun startDownloadingItem(item: IDownloadPart) {
        DownloadFileUtils.startDownloadTask(item)
    }

    override fun getPageInfo(): PageInfo {
        // Every event sent through trackerEvent uses this PageInfo.
        return PageInfo("downloadManagePage", "下载管理")
    }

    @SuppressLint("CheckResult")
    override fun getDownloadList(): MutableLiveData<MutableList<IDownloadPart>> {
        val liveData = MutableLiveData<MutableList<IDownloadPart>>()
        // The packet map is built first, and PartDbMapper then uses it to name the parts. The
        // consumer uses setValue, which must run on the Android main thread, so the composed
        // transformer is what has to deliver the result there.
        Observable
                .create(getPartDbMap())
                .flatMap(PartDbMapper)
                .compose(RxUtils.ioMainSingleTransformer())
                .subscribe(PartDbListConsumer(liveData))
        return liveData
    }

    /**
     * Copies the emitted list because the LiveData holds a MutableList.
     */
    private class PartDbListConsumer(private val liveData: MutableLiveData<MutableList<IDownloadPart>>) : Consumer<List<DataPartDb>> {
        override fun accept(t: List<DataPartDb>) {
            liveData.value = t.toMutableList()
        }

    }

    private object PartDbMapper : Function<HashMap<String, DataPacketDb>, Observable<List<DataPartDb>>> {
        override fun apply(packetMap: HashMap<String, DataPacketDb>): Observable<List<DataPartDb>> {
            val partDataSource = DataPartRepository.DataPartRepositoryHolder.getInstance()
            val list = partDataSource.listAllParts()

            // The downloading count is refreshed each time the list is reloaded.
            DownloadFileUtils.refreshDownloadingCount()

            // A part takes the name of the packet whose id matches; a part with no matching packet
            // keeps its current packetName. Example: a packet with packetId 7 is stored under key
            // "7", so a part with packetId "7" receives that packet's name.
            list.forEach {
                it.packetId.let { packId ->
                    if (packetMap.keys.contains(packId)) {
                        list[list.indexOf(it)].packetName = packetMap[packId]?.name
                    }
                }
            }
            return Observable.just(list)
        }

    }

    private object PacketDbMapSource : ObservableOnSubscribe<HashMap<String, DataPacketDb>> {
        override fun subscribe(emitter: ObservableEmitter<HashMap<String, DataPacketDb>>) {
            // A later packet with the same id string overwrites an earlier one in the map.
            val map = HashMap<String, DataPacketDb>()
            DataPacketRepository.DataPacketRepositoryHolder.getInstance()
                    .listAll()
                    .forEach {
                        map[it.packetId.toString()] = it
                    }
            // Emits exactly one map and then completes, so the flatMap in getDownloadList runs
            // once per load.
            emitter.onNext(map)
            emitter.onComplete()
        }

    }

    private fun getPartDbMap(): ObservableOnSubscribe<HashMap<String, DataPacketDb>> {
        return PacketDbMapSource
    }

    override fun getAppPageView(): AppEvent {
        return AppEvent.downloadCenterPageView
    }

    /**
     * type, status and count go through TrackParams.buildParams; state is added under "state" only
     * when it is non-null.
     */
    private fun trackerEvent(appEvent: AppEvent, type: String? = null, status: String? = null, count: String? = null, state: String? = null) {
        val pageInfo = getPageInfo()
        val params = TrackParams.buildParams(type = type, status = status, count = count)
        state?.let {
            params["state"] = state
        }
        EventTracker.trackEvent(pageInfo, appEvent, params)
    }

    override fun trackerBottomButtonEvent(type: String?, count: String?) {
        // A null type sends nothing; "2" sends deleteClick, and any other value sends
        // allChooseClick.
        if (type == null) return
        when (type) {
            "2" -> {
                trackerEvent(AppEvent.deleteClick)
            }
            else -> {
                trackerEvent(AppEvent.allChooseClick)
            }
        }
    }

    override fun trackerEditButtonOnClickEvent(isEditStatus: Boolean) {
        val event = if (isEditStatus) {
            AppEvent.editClick
        } else {
            AppEvent.cancelClick
        }
        trackerEvent(event)
    }

    /**
     * Only type "0" is tracked; any other value, including null, sends nothing.
     */
    override fun trackerDownloadListEvent(type: String?, count: String?) {
        when (type) {
            "0" -> {
                trackerEvent(AppEvent.allStartClick)
            }
        }
    }

    /**
     * Only a DataPartDb with a non-null type whose url is mp3 or pdf is tracked. Example: an mp3
     * part with type "0" sends downloadClick with source "mp3-暂停" and count set to the partId;
     * type "1" sends pauseClick with source "mp3".
     */
    override fun trackerDownloadOnClickEvent(item: IDownloadPart, type: String?, status: String?) {
        if (item is DataPartDb && type != null) {
            var source = when {
                DataPacketUtil.isMp3(item.url) -> "mp3"
                DataPacketUtil.isPdf(item.url) -> "pdf"
                else -> {
                    // only mp3 and pdf parts are tracked
                    return
                }
            }
            val event = when (type) {
                "0" -> {
                    source += "-暂停"
                    AppEvent.downloadClick
                }
                "1" -> {
                    AppEvent.pauseClick
                }
                else -> {
                    return
                }
            }
            trackerEvent(event, source, status, item.partId.toString())
        }
    }

    override fun trackerEditItemOnClickEvent(item: IDownloadPart, isChecked: Boolean) {
        if (item is DataPartDb) {
            // The suffix depends on downloadStatus: 2 gives "-暂停", and any other value gives
            // "-下载中". The state param is "1" when isChecked is true and "0" otherwise.
            val source = when {
                DataPacketUtil.isMp3(item.url) -> {
                    "mp3" + if (item.downloadStatus == 2) {
                        "-暂停"
                    } else {
                        "-下载中"
                    }
                }
                DataPacketUtil.isPdf(item.url) -> {
                    "pdf" + if (item.downloadStatus == 2) {
                        "-暂停"
                    } else {
                        "-下载中"
                    }
                }
                else -> {
                    // only mp3 and pdf parts are tracked
                    return
                }
            }
            trackerEvent(AppEvent.dataClick, source, null, item.partId.toString(), if (isChecked) {
                "1"
            } else {
                "0"
            })
        }
    }

    override fun trackerDownloadStatusEvent(item: IDownloadPart, status: String) {

    }

    /**
     * Does the deletion inside the RxUtils callback and then reports completion through the
     * LiveData created in deleteDownloadList.
     */
    private class DeleteDownloadTask(private val list: List<IDownloadPart>, private val liveData: MutableLiveData<DataWrap<Boolean>>) : RxUtils.EmptyResultCallback<Boolean>() {
        override fun provide(): Boolean {
            list.forEach {
                // Parts with downloadStatus 4 are paused before their records are removed.
                if (it.downloadStatus == 4) {
                    DownloadFileUtils.pauseTask(it)
                }
            }
            // All parts are removed under the courseId of the first element. An empty list skips
            // removal but still returns true, so the dialog is still closed.
            if (list.isNotEmpty()) {
                DataPartRepository.DataPartRepositoryHolder.getInstance().removeParts(list[0].courseId, list as List<DataPartDb>)
            }
            return true
        }

        override fun onSuccess(t: Boolean?) {
            super.onSuccess(t)
            // A null result is reported as true.
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG, t ?: true)
        }
    }
}
