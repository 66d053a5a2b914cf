/*
 * Loads and deletes course materials for one folder through DataPackRepository, driven by
 * LiveData. setFolderAndCourse must come first. Each load method then posts a parameter map tagged
 * with a type code, and dataPackList turns that map into a repository call. Deletion works the
 * same way: a list posted to materialList is switched into a repository delete.
 */
package com.zenletia.galtabex.dataPacket.packet.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.util.RxUtils

class DataPackViewModel : BaseViewModel() {
    val repository = DataPackRepository()
    private val requestLiveData: MutableLiveData<MutableMap<String, String>> = MutableLiveData()
    private var material: Material? = null
    private var course: Course? = null
    /**
     * Each posted map is routed by its type code. For example, loadDataPack with material id m1
     * and course c1 posts {materialId=m1, courseId=c1, type=2}, which reaches
     * repository.loadDataPack with only the two ids left.
     */
    val dataPackList: LiveData<List<Material>> = transformMultipleParamAndSplitLiveData(
        requestLiveData, pageLiveData,
        {
            // The request type travels in the params and is taken out before the request is made
            val type = it[keyType]
            // Every load method posts a HashMap, so the type key is always removed before the
            // repository sees the map.
            if (it is HashMap) {
                it.remove(keyType)
            }
            // A missing or unknown type falls back to the cache load, the same as type 1.
            when (type) {
                "1" -> repository.loadDataCache(course, material, it)
                "2" -> repository.loadDataPack(course, material, it)
                "3" -> repository.loadLocalDataPacket(it)
                "4" -> repository.loadLocalDataPart(it)
                else -> repository.loadDataCache(course, material, it)
            }
        },
        {
            // Type 2 materials get the current folder, whose id MaterialDeleteTask later reads.
            it.forEach {
                if (it.type == 2) {
                    it.folder = material
                }
            }
        }
    )
    private val materialList = MutableLiveData<List<Material>>()
    /**
     * Each list from deleteMaterials starts a new repository delete, and its result is exposed
     * here.
     */
    val deleteLiveData: LiveData<Boolean> = Transformations.switchMap(materialList) {
        repository.deleteMaterials(it)
    }

    companion object {
        private var typeKey = "type"
        val keyType: String
            get() = typeKey
    }

    fun loadDataPack() {
        // Nothing is posted until setFolderAndCourse has given both a non-null material and
        // course.
        if (material != null && course != null) {
            requestLiveData
                .value = HashMap<String, String>().apply {
                put("materialId", material?.id.orEmpty())
                put("courseId", course?.courseId.orEmpty())
                put(typeKey, "2")
            }
        }
    }

    fun loadDataCache() {
        if (material != null && course != null) {
            requestLiveData
                .value = HashMap<String, String>().apply {
                put("materialId", material?.id.orEmpty())
                put("courseId", course?.courseId.orEmpty())
                put(typeKey, "1")
            }
        }
    }

    fun loadLocalPacket() {
        if (material != null && course != null) {
            requestLiveData
                .value = HashMap<String, String>().apply {
                put("courseId", course?.courseId.orEmpty())
                put(typeKey, "3")
            }
        }
    }

    fun loadLocalPart() {
        if (material != null && course != null) {
            requestLiveData
                .value = HashMap<String, String>().apply {
                put("courseId", course?.courseId.orEmpty())
                put("materialId", material?.id.orEmpty())
                put(typeKey, "4")
            }
        }
    }

    fun pauseDownload(material: Material?) {
        (material?.toPartDb() as? IDownloadItem)?.let {
            // The status changes only when the material converts to an IDownloadItem; a null
            // material does nothing.
            material?.downloadStatus = 2
            DownloadFileUtils.pauseTask(it)
        }
    }

    fun setFolderAndCourse(material: Material?, course: Course?) {
        this.material = material
        this.course = course
    }

    fun updateUnread(data: Material) {
        // Only a material still marked unread (1) is written back, and the local flag is cleared
        // in every case.
        if (data.unread == 1) {
            updateUnreadMaterial(data)
        }
        data.unread = 0
    }

    private fun updateUnreadMaterial(material: Material) {
        RxUtils.subscribeCallback(MaterialDeleteTask(material))
    }

    fun deleteMaterials(list: List<Material>?) {
        // A null list is ignored, so no delete starts.
        list?.let {
            materialList.value = it
        }
    }
}

/**
 * Resets one material's stored value to 0 through RxUtils. Type 1 resets the packet status, and
 * type 2 resets the part progress for the local user and the material's folder. Any other type
 * changes nothing but still returns true.
 */
private class MaterialDeleteTask(private val material: Material) : RxUtils.ResultCallback<Boolean> {
    override fun provide(): Boolean {
        if (material.type == 1) {
            DataPacketRepository.DataPacketRepositoryHolder.getInstance().updateStatus(material.courseId, material.id, 0)
        } else if (material.type == 2) {
            DataPartRepository.DataPartRepositoryHolder.getInstance().updateProgress(UserSession.getLocalUid(), material.courseId,
                    material.folder?.id, material.id, 0)
        }
        return true
    }

    override fun onSuccess(t: Boolean?) {
    }

    override fun onError(e: Throwable?) {
    }

}
