/*
 * Loads course material lists from the network or the local database and publishes them as
 * DataWrap states through LiveData. The network loads fetch the online list first. When both a
 * course and a folder are given, LocalUrlMatcher runs on an io thread and binds local part records
 * whose URL matches an online entry. The chain then subscribes to a local list, copies download
 * status, size and time onto matching online items, and posts NORMAL on the main thread. The
 * local-only loads skip the network and map database rows to Material. deleteMaterials gathers
 * part records for the given materials and hands them to replaceParts, with release() called
 * before it and reset() called in its callbacks.
 */
package com.zenletia.galtabex.dataPacket.packet.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.dataPacket.packet.cache.bean.DataPacketBean
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Has no fields: each call builds its own MutableLiveData and returns it at once, and the value
 * arrives later from the network callback or an Rx subscriber.
 */
class DataPackRepository {

    /**
     * Posts EMPTY when the response or its materials list is null or empty, and ERROR when the
     * request fails. With a null course or folder, the online list is posted unmerged as NORMAL.
     */
    fun loadDataPack(course: Course?, folder: Material?, params: Map<String, String>): LiveData<DataWrap<List<Material>>> {
        val callback = MutableLiveData<DataWrap<List<Material>>>()

        // A missing key yields null, which is passed on unchanged to the local packet query.
        val courseId = params.get("courseId")

        //获取所有的数据包
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachingRequest().getMaterialList(params),
                object : ResultCallback<DataPacketBean> {
                    override fun onSuccess(bean: DataPacketBean?) {
                        val list = bean?.materials
                        if (bean == null || list == null || list.isEmpty()) {
                            callback.value = DataWrap<List<Material>>(PageLiveData.EMPTY)
                        } else {
                            // mergeLocal needs both to rebind local parts; if either is missing,
                            // no local lookup happens.
                            if (course != null && folder != null) {
                                //设置 每个包的课程 id
                                for (onLinePacket in list) {
                                    // Copied from the response onto every item, since the response
                                    // carries these values once rather than per item.
                                    onLinePacket.courseId = bean.courseId
                                    onLinePacket.courseType = bean.courseType
                                }
                                // Only builds a cold Observable here; the database is not queried
                                // until mergeLocal's chain reaches flatMap.
                                val localList = getLocalPackets(courseId, true)
                                mergeLocal(list, course, folder, localList, callback)
                            } else {
                                callback.value = DataWrap<List<Material>>(PageLiveData.NORMAL, list)
                            }
                        }
                    }

                    override fun onFail(code: Int, message: String?) {
                        callback.value = DataWrap<List<Material>>(PageLiveData.ERROR)
                    }
                })
        return callback
    }

    /**
     * The online list is mutated in place and then posted, so the caller receives the same objects
     * the response produced.
     */
    private fun mergeLocal(onlineList: List<Material>, course: Course, folder: Material,
                           localList: Observable<List<Material>>,
                           result: MutableLiveData<DataWrap<List<Material>>>) {

        // Without a course id nothing can be matched, so the unmerged online list is posted at
        // once.
        val courseId = course.courseId ?: run {
            result.value = DataWrap<List<Material>>(PageLiveData.NORMAL, onlineList)
            return
        }
        // Order matters: LocalUrlMatcher writes its URL matches to the database first, and only
        // after it emits does flatMap switch to the local query. That query therefore sees the
        // updated rows. The map the matcher emits is discarded by ConstantSourceFunction.
        Observable.create(LocalUrlMatcher(onlineList, course, folder, courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ConstantSourceFunction(localList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<Material>> { localDbs ->
                    mergeLocalDataWithNet(localDbs, onlineList)
                    // mergeLocalDataWithNet has already changed onlineList's items, so posting
                    // onlineList carries the local download state.
                    result.value = DataWrap<List<Material>>(PageLiveData.NORMAL, onlineList)
                }, LoadErrorConsumer(result))
    }

    /**
     * 本地数据匹配, 更新本地地址
     */
    private class LocalUrlMatcher(private val list: List<Material>, private val course: Course, private val material: Material, private val courseId: String) : ObservableOnSubscribe<HashMap<DataPartDb, String>> {

        /**
         * Emits one map from matched local part to online id and never completes; downstream only
         * needs that one emission to start the local query.
         */
        override fun subscribe(e: ObservableEmitter<HashMap<DataPartDb, String>>) {

            //在本地查找的所有URL
            val localDbs = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByCourse("0") ?: ArrayList<DataPartDb>()

            // Keyed by local part and valued with the online item's id. The lookup above reads
            // parts stored under course id "0". If a part matches several online items, it keeps
            // the id of the last one in list order.
            val matchDbs = HashMap<DataPartDb, String>()

            for (localAbsUrl in localDbs) {

                for (curPacket in list) {
                    // Only online items of type 2 are compared by URL. Example: local part url "a"
                    // with online items [{type 1, url a}, {type 2, url a, id 7}] maps the part to
                    // 7.
                    if (curPacket.type != 2) {
                        continue
                    }
                    if (localAbsUrl.url == curPacket.url) {
                        // An item without an id is not recorded, even when its URL matches.
                        curPacket.id?.let { matchDbs.put(localAbsUrl, it) }

                    }
                }
            }

            // The database and course cache are updated only when at least one part matched. The
            // map is emitted either way.
            if (!matchDbs.isEmpty()) {

                for (matchDb in matchDbs.keys) {

                    //把本地的课程对自己和数据包对应起来
                    DataPartRepository.DataPartRepositoryHolder.getInstance().updatePartInfo(matchDb, course.courseId, matchDbs.get(matchDb), material.id)
                    // For each match, the part is first rebound to this course, online id and
                    // folder. Its packet state is then updated and the folder's download progress
                    // refreshed.
                    DataPacketRepository.DataPacketRepositoryHolder.getInstance().updatePacketState(UserSession.getLocalUid(), matchDb.packetId, courseId, material.id)
                    DataPacketRepository.DataPacketRepositoryHolder.getInstance().refreshDownloadProgress(course.courseId, material.id)

                }

                // The course record is saved for the current user before its downloaded size is
                // recomputed.
                CourseCache.CourseCacheProvider.getInstance().addOrUpdateCourse(UserSession.getLocalUid(), course)
                CourseCache.CourseCacheProvider.getInstance().refreshDownloadedSize(UserSession.getLocalUid(), courseId)

            }

            // Must emit even when nothing matched, otherwise flatMap never subscribes to the local
            // list and the LiveData is never set.
            e.onNext(matchDbs)

        }

    }

    /**
     * Ignores its input and returns the same source every time, turning the matcher's emission
     * into the local list query.
     */
    private class ConstantSourceFunction(private val source: Observable<List<Material>>) : Function<HashMap<DataPartDb, String>, ObservableSource<List<Material>>> {
        @Throws(Exception::class)
        override fun apply(localDbs: HashMap<DataPartDb, String>): ObservableSource<List<Material>> {
            return source
        }
    }

    /**
     * Any error in the matcher or the local query posts ERROR; the online data already fetched is
     * not posted.
     */
    private class LoadErrorConsumer(private val callback: MutableLiveData<DataWrap<List<Material>>>) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            callback.value = DataWrap.error<List<Material>>()

        }
    }

    /**
     * 用本地资料的下载状态、已下载大小和时间更新 id 与类型相同的线上资料
     */
    private fun mergeLocalDataWithNet(localList: List<Material>?, onlineList: List<Material>?) {
        // If either list is null, nothing changes. A match needs both id and type equal, and if
        // several local items match, the last one wins. Example: online {id 5, type 1} and local
        // {id 5, type 1, downloadedSize 300} give the online item size 300.
        if (localList != null && onlineList != null) {
            for (onlineItem in onlineList) {
                for (localItem in localList) {
                    if (onlineItem.id == localItem.id && onlineItem.type == localItem.type) {
                        onlineItem.downloadStatus = localItem.downloadStatus
                        onlineItem.downloadedSize = localItem.downloadedSize
                        onlineItem.ctime = localItem.ctime
                    }
                }
            }
        }
    }

    /**
     * Reads only from the database and posts EMPTY for no rows, NORMAL data otherwise, and ERROR
     * on failure.
     */
    fun loadLocalDataPart(params: Map<String, String>): LiveData<DataWrap<List<Material>>> {
        val courseId = params.get("courseId")
        val packetId = params.get("materialId")
        val callback = MutableLiveData<DataWrap<List<Material>>>()

        // isAll false selects findPartsByPacketId(courseId, materialId) rather than the
        // packet-and-course query.
        val localMaterialList = getLocalParts(courseId, packetId, false)
        localMaterialList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NetSuccessConsumer(callback), NetErrorConsumer(callback))

        return callback
    }

    /**
     * Same flow as loadDataPack, but for the items inside one folder, using getSubMaterialList and
     * that folder's local parts.
     */
    fun loadDataCache(course: Course?, folder: Material?, params: Map<String, String>): LiveData<DataWrap<List<Material>>> {

        val callback = MutableLiveData<DataWrap<List<Material>>>()

        (params as? HashMap)?.remove("materialName")
        // materialName is removed from params only when the map is a HashMap, which also changes
        // the caller's map; any other map type is sent unchanged.
        val packetId = params.get("materialId")
        val courseId = params.get("courseId")

        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachingRequest().getSubMaterialList(params),
                object : ResultCallback<List<Material>> {
                    override fun onSuccess(onLineList: List<Material>?) {

                        if (onLineList == null || onLineList.isEmpty()) {
                            callback.value = DataWrap<List<Material>>(PageLiveData.EMPTY)
                        } else {
                            if (course != null && folder != null) {
                                val localList = getLocalParts(courseId, packetId, true)
                                // Items take courseId from the request params, not from the
                                // response, and no courseType is set here.
                                for (localDataCache in onLineList!!) {
                                    localDataCache.courseId = courseId
                                }
                                mergeLocal(onLineList, course, folder, localList, callback)
                            } else {
                                callback.value = DataWrap<List<Material>>(PageLiveData.NORMAL, onLineList)
                            }
                        }
                    }

                    override fun onFail(code: Int, message: String?) {
                        callback.value = DataWrap<List<Material>>(PageLiveData.ERROR)
                    }
                })
        return callback
    }

    /**
     * A null courseId posts ERROR synchronously, before the LiveData is returned.
     */
    fun loadLocalDataPacket(params: Map<String, String>): LiveData<DataWrap<List<Material>>> {

        val courseId = params.get("courseId")
        val callback = MutableLiveData<DataWrap<List<Material>>>()
        if (courseId == null) {
            callback.value = DataWrap.error<List<Material>>()
        } else {
            // getLocalPackets already subscribes on io, so only the delivery thread is set here.
            val observable = getLocalPackets(courseId, false)
            observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CacheSuccessConsumer(callback), CacheErrorConsumer(callback))

        }

        return callback
    }

    /**
     * 获取本地所有的partMaterials
     */
    private fun getLocalParts(courseId: String?, packetId: String?, isAll: Boolean): Observable<List<Material>> {
        // isAll chooses the query: findPartsByPacketAndCourse(packetId, courseId) when true,
        // findPartsByPacketId(courseId, packetId) when false. A null result becomes an empty list.
        return Observable.create(MaterialListSource(isAll, packetId, courseId))
                .subscribeOn(Schedulers.io())
    }

    /**
     * 获取本地所有的PacketMaterials
     */
    private fun getLocalPackets(courseId: String?, isAll: Boolean): Observable<List<Material>> {
        // zip waits for one emission from each source and pairs them. Each source emits once, so
        // the result is a single merged list.
        val packetList = Observable.create(PacketListSource(courseId)).subscribeOn(Schedulers.io())

        // Parts are looked up with packet id "-1"; isAll only selects which query and argument
        // order is used.
        val partList = Observable.create(PartListSource(isAll, courseId)).subscribeOn(Schedulers.io())

        return Observable.zip(packetList, partList, MaterialMerger())
                .subscribeOn(Schedulers.io())

    }

    /**
     * 删除指定的资料包和资料
     */
    fun deleteMaterials(list: List<Material>): MutableLiveData<Boolean> {
        // release() runs before the task, and reset() runs in both its success and error paths.
        val callback = MutableLiveData<Boolean>()
        release()
        RxUtils.subscribeCallback(SaveMaterialsTask(list, callback))
        return callback
    }

    /**
     * Returns false for an empty list without touching the database. Otherwise, all collected
     * parts are passed to replaceParts under the first material's courseId.
     */
    private class SaveMaterialsTask(private val materials: List<Material>, private val callback: MutableLiveData<Boolean>) : RxUtils.EmptyResultCallback<Boolean>() {

        public override fun provide(): Boolean {
            if (materials.isEmpty()) {
                return false
            }
            val courseId = materials.get(0).courseId

            val partRepository = DataPartRepository.DataPartRepositoryHolder.getInstance()
            val partList = ArrayList<DataPartDb>()
            for (material in materials) {
                val type = material.type
                // Items of type 2 are converted with toPartDb and dropped if that returns null.
                // Items of type 1 add every part stored under their id, and any other type, null
                // included, adds nothing. Example: [{type 1, id 3}, {type 2}] gives the parts of
                // packet 3 plus one converted part.
                if (type == null || type != 2) {
                    if (type != null && type == 1) {
                        partList.addAll(partRepository.findPartsByPacketId(material.courseId, material.id))
                    }
                } else {
                    val part = material.toPartDb()
                    part?.let { partList.add(it) }
                }
            }
            // The list is fully built before a single replaceParts call; an empty list is still
            // passed.
            partRepository.replaceParts(courseId, partList)

            return true
        }

        /**
         * A null result is reported as false.
         */
        public override fun onSuccess(b: Boolean?) {
            reset()
            callback.setValue(b ?: false)
        }

        /**
         * Errors from provide are not rethrown; they surface only as false.
         */
        public override fun onError(e: Throwable?) {
            reset()
            callback.setValue(false)
        }

    }

    /**
     * 合并本地资料包和素材
     */
    private class MaterialMerger : BiFunction<List<DataPacketDb>, List<DataPartDb>, List<Material>> {
        @Throws(Exception::class)
        override fun apply(packetList: List<DataPacketDb>, partList: List<DataPartDb>): List<Material> {
            // Packets come first, then parts, with no removal of duplicates.
            val list = ArrayList<Material>()

            //包
            for (db in packetList) {
                list.add(db.toMaterial())
            }

            //素材
            for (db in partList) {
                list.add(db.toMaterial())
            }

            return list
        }

    }

    /**
     * 获取本地资料包列表
     */
    private class PacketListSource(private val courseId: String?) : ObservableOnSubscribe<List<DataPacketDb>> {

        @Throws(Exception::class)
        override fun subscribe(e: ObservableEmitter<List<DataPacketDb>>) {

            // A null repository result becomes an empty list, so zip still receives an emission.
            val packets = DataPacketRepository.DataPacketRepositoryHolder.getInstance().listPacketsByCourse(courseId) ?: ArrayList<DataPacketDb>()
            e.onNext(packets)

        }
    }

    /**
     * 获取本地素材列表
     */
    private class PartListSource(private val isAll: Boolean
                                 , private val courseId: String?) : ObservableOnSubscribe<List<DataPartDb>> {

        @Throws(Exception::class)
        override fun subscribe(e: ObservableEmitter<List<DataPartDb>>) {
            val list: List<DataPartDb>

            // The packet id is "-1" both ways; only the query and argument order differ.
            if (isAll) {
                list = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByPacketAndCourse("-1", courseId)
                        ?: ArrayList<DataPartDb>()
            } else {
                list = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByPacketId(courseId, "-1")
                        ?: ArrayList<DataPartDb>()
            }

            e.onNext(list)
        }
    }

    /**
     * Unlike PartListSource, it uses the caller's packetId and maps rows to Material itself.
     */
    private class MaterialListSource(private val isAll: Boolean
                                     , private val packetId: String?
                                     , private val courseId: String?) : ObservableOnSubscribe<List<Material>> {

        @Throws(Exception::class)
        override fun subscribe(e: ObservableEmitter<List<Material>>) {
            val list: List<DataPartDb>
            if (isAll) {
                list = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByPacketAndCourse(packetId, courseId)
                        ?: ArrayList<DataPartDb>()
            } else {
                list = DataPartRepository.DataPartRepositoryHolder.getInstance().findPartsByPacketId(courseId, packetId)
                        ?: ArrayList<DataPartDb>()
            }

            val datas = ArrayList<Material>()

            for (db in list) {
                datas.add(db.toMaterial())
            }

            e.onNext(datas)
        }
    }

    /**
     * Any failure of the local packet query becomes an ERROR state.
     */
    private class CacheErrorConsumer(private val callback: MutableLiveData<DataWrap<List<Material>>>) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            callback.value = DataWrap.error<List<Material>>()
        }
    }

    /**
     * An empty list is posted as EMPTY rather than as a successful empty page.
     */
    private class CacheSuccessConsumer(private val callback: MutableLiveData<DataWrap<List<Material>>>) : Consumer<List<Material>> {

        @Throws(Exception::class)
        override fun accept(datas: List<Material>) {
            if (datas.isEmpty()) {
                callback.value = DataWrap.empty<List<Material>>()
            } else {
                callback.value = DataWrap.success<List<Material>>(datas)
            }
        }
    }

    /**
     * Any failure of the local part query in loadLocalDataPart becomes ERROR.
     */
    private class NetErrorConsumer(private val callback: MutableLiveData<DataWrap<List<Material>>>) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            callback.value = DataWrap.error<List<Material>>()
        }
    }

    /**
     * Handles the local part results of loadLocalDataPart with the same empty-or-success split as
     * CacheSuccessConsumer.
     */
    private class NetSuccessConsumer(private val callback: MutableLiveData<DataWrap<List<Material>>>) : Consumer<List<Material>> {

        @Throws(Exception::class)
        override fun accept(localSources: List<Material>) {
            if (localSources.isEmpty()) {
                callback.value = DataWrap.empty<List<Material>>()
            } else {
                callback.value = DataWrap.success<List<Material>>(localSources)
            }
        }
    }
}
