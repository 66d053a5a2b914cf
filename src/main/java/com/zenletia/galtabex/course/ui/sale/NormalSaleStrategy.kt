/*
 * Runs the normal course purchase. doSaleStrategy records a buy click and delegates to normalSale,
 * which the combined-purchase strategy also calls. normalSale stops at checkLogin unless the
 * network is up and the user is logged in. It then registers a one-shot observer on the view
 * model's upgrade LiveData, and only after that triggers the request with the goods id. With no
 * upgrade URL, the observer opens order confirmation through the converter's current strategy.
 * Otherwise it shows PlusUpgradeDialog, offering either the upgrade page or the original-price
 * order.
 */
package com.zenletia.galtabex.course.ui.sale

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.course.ui.PlusCourseUpgradeEntity
import com.zenletia.galtabex.course.ui.PlusUpgradeDialog
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.order.OrderLessonActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.webview.WebViewActivity

/**
 * 普通课程购买策略
 */
class NormalSaleStrategy : SaleStrategy {

  companion object {
    /**
     * Returns true only when both conditions hold. A missing network alone also sends the user to
     * the login activity and returns false.
     */
    fun checkLogin(): Boolean {
      //如果无网络或未登录则走登录流程
      if (!(NetworkUtils.isNetworkAvailable(ActivityHolder.currentActivity()) && LoginManager.getInstance().isLoggedIn())) {
        AppUtils.startLoginActivity(ActivityHolder.currentActivity())
        return false
      }
      return true
    }

    fun normalSale(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
      val activity = converter.getCourseDetailActivity()
      val isLogin = checkLogin()
      if (!isLogin) return
      val viewModel = activity.viewModel
      val data = viewModel.getPlusUpgradeLiveData()
      data.observe(activity, object : Observer<PlusCourseUpgradeEntity> {
        override fun onChanged(upgradeEntity: PlusCourseUpgradeEntity?) {
          // All observers this activity holds on the LiveData are removed on the first delivery.
          // That way each normalSale call handles one value, and repeated calls do not pile up
          // observers.
          data.removeObservers(activity)
          if (upgradeEntity == null || upgradeEntity.plusUrl.isNullOrEmpty()) {
            //没有升级链接时，走普通购买
            converter.getCourseSaleStrategy()?.let {
              // If the converter has no current sale strategy, nothing is launched and the flow
              // simply ends.
              OrderLessonActivity.launch(activity, it.createConfirmOrderParams(saleCourseEntity))
            }
            return
          }
          // This local copy is what the upgrade callback later opens, so it is independent of
          // later changes to the entity.
          val url = upgradeEntity.plusUrl
          if (url == null || url.isEmpty()) {
            //没有升级链接时，走普通购买
            converter.getCourseSaleStrategy()?.let {
              OrderLessonActivity.launch(activity, it.createConfirmOrderParams(saleCourseEntity))
            }
            return
          }
          //升级链接非空时，创建升级dialog
          val upgradeDialog = PlusUpgradeDialog(activity)

          //升级弹窗展示 升级诱导弹窗已展示（课程升级页面）
          EventTracker.trackEvent(activity.pageInfo(), AppEvent.courseUpgradeWindowShow,
              TrackParams.buildParams(saleCourseEntity.courseId.toString()))
          upgradeDialog.show()
          upgradeDialog.updateDialog(upgradeEntity, {
            // 升级点击  -课程升级页面
            EventTracker.trackEvent(activity.pageInfo(), AppEvent.courseUpgradeClick,
                TrackParams.buildParams(saleCourseEntity.courseId.toString()))
            // The dialog is left open on this path; only the original-price path dismisses it.
            WebViewActivity.start(activity, url, needShowShareButton = true)
          }) {
            // 原价购买点击  -课程购买 页面
            EventTracker.trackEvent(activity.pageInfo(), AppEvent.courseBuyClick,
                TrackParams.buildParams(saleCourseEntity.courseId.toString()))
            // Dismissal happens inside the let block, so with a null strategy the dialog stays
            // open and no order page opens.
            converter.getCourseSaleStrategy()?.let {
              OrderLessonActivity.launch(activity, it.createConfirmOrderParams(saleCourseEntity))
              upgradeDialog.dismiss()
            }
          }

        }
      })
      // This call comes after observe so the observer is already attached when the upgrade
      // response lands.
      viewModel.setPlusUpgradeParams(saleCourseEntity.goodsId)
    }
  }

  /**
   * The button name comes from the purchase button's text at click time, so the event records
   * whatever label is currently shown.
   */
  override fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
    // 点击购买 - 事件统计
    EventTracker.trackEvent(converter.getCourseDetailActivity().pageInfo(), AppEvent.courseBuyClick,
        TrackParams.buildParams(saleCourseEntity.courseId.toString(), buy_type = "1",
            button_name = converter.getCourseDetailActivity().rootViewGroup.findViewById<TextView>(R.id.sell_lesson_buy).text.toString()))
    normalSale(saleCourseEntity, converter)
  }
}
