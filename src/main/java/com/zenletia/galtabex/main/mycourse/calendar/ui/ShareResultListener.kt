/*
 * Handles the outcome of a share the same way for cancel, error and success. Each one schedules
 * the share views to be reset, shows a toast and logs a shareClick event with the channel and a
 * status code. onStart does nothing.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.util.ShareHelper
import com.galtabex.library.base.kc.showToast

internal class ShareResultListener(val controller: CalendarShareController) :
    UMShareListener {

  // status: "1" shared, "0" failed, "2" cancelled
  private fun trackShare(
      shareMedia: SHARE_MEDIA,
      status: String
  ) {
    // The channel is derived from the share media, and the event is filed under the activity's
    // page info.
    EventTracker.trackEvent(
        controller.activity.pageInfo(),
        AppEvent.shareClick,
        buildParams(
            shareChannel = ShareHelper.getShareChannelType(shareMedia),
            shareStatus = status
        )
    )
  }

  override fun onCancel(shareMedia: SHARE_MEDIA) {
    resetShareViewDelayed()

    controller.activity.showToast("取消分享")

    trackShare(shareMedia, "2")
  }

  override fun onError(
      shareMedia: SHARE_MEDIA,
      throwable: Throwable
  ) {
    resetShareViewDelayed()

    controller.activity.showToast("分享失败")

    trackShare(shareMedia, "0")
  }

  override fun onResult(shareMedia: SHARE_MEDIA) {
    resetShareViewDelayed()

    controller.activity.showToast("分享成功")

    trackShare(shareMedia, "1")
  }

  /**
   * The reset runs 200 ms later on the view model's handler instead of at once. The runnable
   * reaches the activity through this listener's controller.
   */
  private fun resetShareViewDelayed() {
    controller.activity.viewModel
        .handler
        .postDelayed(ResetShareViewRunnable(this), 200L)
  }

  override fun onStart(share_media: SHARE_MEDIA) {
  }
}
