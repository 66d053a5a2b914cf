/*
 * Reads the downloading count from the lesson cache through RxUtils, then refreshes the shown
 * count once that read succeeds.
 */
package com.zenletia.galtabex.main.mycourse.course.repository

import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache
import com.zenletia.galtabex.util.RxUtils

class DownloadingCountTask : RxUtils.EmptyResultCallback<Int>() {
  override fun provide() = LessonCache.LessonCacheProvider.getInstance().downloadingCount

  override fun onSuccess(result: Int?) {
    super.onSuccess(result)
    // Runs after the base callback has handled the result.
    DownloadFileUtils.refreshDownloadingCount()
  }
}
