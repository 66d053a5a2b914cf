/*
 * Turns a personal-service download response into sections and publishes them through the
 * SingleLiveEvent it was built with. A null or empty response gives EMPTY, and a failure gives
 * ERROR. Groups are filtered and turned into sections the same way as in the plain group callback.
 * In addition, each remaining lesson is stamped with its stage id, title and group position, so a
 * lesson carries its group data even outside its section.
 */
package com.zenletia.galtabex.lesson.download.cache

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.download.model.PersonalDownloadGroupBean

class PersonalDownloadGroupCallback(private val liveData: SingleLiveEvent<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>>) : RequestListener<ArrayList<PersonalDownloadGroupBean>> {

    override fun onSuccess(kcModel: ArrayList<PersonalDownloadGroupBean>?) {
        if (kcModel == null || kcModel.isEmpty()) {
            liveData.value = DataWrap(PageLiveData.EMPTY)
            return
        }

        val seriesList: ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>> = arrayListOf()

        kcModel.forEachIndexed { index, downloadGroupBean ->
            downloadGroupBean.childList.iterator().run {
                while (hasNext()) {
                    if (next().lessonUrl.isNullOrEmpty()) {
                        //如果播放链接为空，不能缓存
                        remove()
                    }
                }
            }
            // Stamping runs after filtering, so only lessons that have a play link get group
            // fields and are enabled.
            downloadGroupBean.childList.forEach { lessonCacheDownload ->
                lessonCacheDownload.groupId =
                        lessonCacheDownload.assistStageId
                // groupIndex is one-based while the group id is zero-based: the group at position
                // 2 gets id "2" and its lessons get groupIndex 3.
                lessonCacheDownload.groupIndex = index + 1
                lessonCacheDownload.groupName = lessonCacheDownload.assistStageTitle
                lessonCacheDownload.enable = true//可以进行下载缓存
            }
            downloadGroupBean.setGroupId("$index")
            seriesList.add(QMUISection(downloadGroupBean, downloadGroupBean.childList))
        }
        liveData.value = DataWrap(PageLiveData.NORMAL, seriesList)
    }


    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap(PageLiveData.ERROR)
    }

}
