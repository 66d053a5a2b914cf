/*
 * Turns a grouped lesson-download response into sections for a sectioned list and publishes the
 * result through the SingleLiveEvent it was built with. A null or empty response gives an EMPTY
 * page state, and a failure gives ERROR. Otherwise, each group drops its lessons that have no play
 * link and marks the rest enabled. Each group then becomes one section, with the group as header
 * and its remaining lessons as items.
 */
package com.zenletia.galtabex.lesson.download.cache

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.lesson.download.model.DownloadGroupBean
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload

class DownloadGroupCallback(private val liveData: SingleLiveEvent<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>>) : RequestListener<ArrayList<DownloadGroupBean>> {

    override fun onSuccess(kcModel: ArrayList<DownloadGroupBean>?) {
        if (kcModel == null || kcModel.isEmpty()) {
            liveData.value = DataWrap(PageLiveData.EMPTY)
            return
        }

        val seriesList: ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>> = arrayListOf()

        // Group ids are positions in the response, so the first group gets "0". A group whose
        // lessons all lack links still becomes a section, just with no items.
        kcModel.forEachIndexed { index, downloadGroupBean ->
            downloadGroupBean.childList.iterator().run {
                // Removal goes through the iterator itself so the list can be filtered in place
                // while it is walked.
                while (hasNext()) {
                    if (next().lessonUrl.isNullOrEmpty()) {
                        //如果播放链接为空，不能缓存
                        remove()
                    }
                }
            }
            downloadGroupBean.childList.forEach { lessonCacheDownload ->
                lessonCacheDownload.enable = true//可以进行下载缓存
            }
            downloadGroupBean.id = "$index"
            seriesList.add(QMUISection(downloadGroupBean, downloadGroupBean.childList))
        }
        liveData.value = DataWrap(PageLiveData.NORMAL, seriesList)
    }


    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap(PageLiveData.ERROR)
    }

}
