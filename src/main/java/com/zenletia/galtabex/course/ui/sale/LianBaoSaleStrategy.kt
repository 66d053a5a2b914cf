/*
 * Implements the combined-purchase sale strategy for the course detail page. assignSaleCourse runs
 * the interface's default assignment and then sets up the combined-purchase entrance on the
 * activity's root view. doSaleStrategy records a buy click and shows
 * PackagedCourseBottomSheetDialog with two callbacks. The entrance click and the first callback
 * both end in openPackageWebPage. The second callback hands off to NormalSaleStrategy.normalSale,
 * so that route goes through the same login and upgrade checks as a normal purchase.
 */
package com.zenletia.galtabex.course.ui.sale

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.R
import com.zenletia.galtabex.course.ui.PackagedCourseBottomSheetDialog
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.webview.WebViewActivity

/**
 * 联报
 */
class LianBaoSaleStrategy : SaleStrategy {

  companion object {
    /***
     * 跳转套餐页
     */
    fun openPackageWebPage(lessonInfo: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
      // Both the entrance click and the dialog callback use this method. The web view starts from
      // the activity the converter supplies, and the package path is appended to the environment's
      // base URL.
      val activity = converter.getCourseDetailActivity()
      val intent = Intent(activity, WebViewActivity::class.java)
      intent.putExtra("url", EnvSwitcher.getBaseUrl() + lessonInfo.packageUrl)
      intent.putExtra("needShowShareButton", true)
      activity.startActivity(intent)
    }
  }

  /**
   * 配置联报入口
   */
  fun configLianBaoEntrance(converter: SaleStrategyDepositoryConverter, saleCourseEntity: SaleCourseEntity,hasPurchased:Boolean) {
    converter.getCourseDetailActivity().rootViewGroup.let {
      // Visibility follows the negation of hasPurchased, so calling this again after the purchase
      // state changes updates the entrance.
      it.findViewById<LinearLayout>(R.id.buyPackagedCoursesLayout).setViewVisibleOrGone(!hasPurchased)
      it.findViewById<TextView>(R.id.packagedCourseInfoRule).text = "联报优惠"
      it.findViewById<TextView>(R.id.packagedCourseInfo).text = saleCourseEntity.packageDesc
      // setOnClickListener replaces any earlier listener, so repeated calls to this method do not
      // stack click handlers.
      it.findViewById<LinearLayout>(R.id.buyPackagedCoursesLayout).setOnClickListener {
        val param1 = TrackParams.buildParams(saleCourseEntity.courseId,  buy_type = "0")
        EventTracker.trackEvent(converter.getCourseDetailActivity().pageInfo(), AppEvent.combinationBuyClick, param1)
        openPackageWebPage(saleCourseEntity, converter)
      }
    }
  }

  override fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
    // This value is read once and captured by both dialog callbacks, so their events carry the
    // same page info as this buy click.
    val pageInfo = converter.getCourseDetailActivity().pageInfo()
    // 事件统计
    EventTracker.trackEvent(pageInfo, AppEvent.courseBuyClick,
        TrackParams.buildParams(saleCourseEntity.courseId.toString(), buy_type = "3",
            button_name = converter.getCourseDetailActivity().rootViewGroup.findViewById<TextView>(R.id.sell_lesson_buy).text.toString()))


    // This strategy never dismisses the dialog itself, in either callback.
    PackagedCourseBottomSheetDialog(converter.getCourseDetailActivity(), saleCourseEntity, {
      // 事件统计 跳转联报页
      val param2 = TrackParams.buildParams(saleCourseEntity.courseId, buy_type = "1")
      EventTracker.trackEvent(pageInfo, AppEvent.combinationBuyClick, param2)
      openPackageWebPage(saleCourseEntity, converter)
    }, {
      // 事件统计 直接购买
      EventTracker.trackEvent(pageInfo, AppEvent.directBuyClick, TrackParams.buildParams(saleCourseEntity.courseId))
      NormalSaleStrategy.normalSale(saleCourseEntity, converter)
    }).show()
  }

  override fun assignSaleCourse(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter, hasPurchased: Boolean) {
    // The default assignment runs first, and then the combined-purchase entrance is configured on
    // top of whatever it set up.
    super.assignSaleCourse(saleCourseEntity, converter, hasPurchased)
    configLianBaoEntrance(converter, saleCourseEntity, hasPurchased)
  }
}
