/*
 * Runs the bundled-goods purchase flow on a course detail screen, adding optional bundle items to
 * the course purchase. assignSaleCourse sets up the bundle entrance row and draws the selected
 * items. Both a click on that row and doSaleStrategy open one reused bottom-sheet dialog. Closing
 * the dialog calls refreshTyingList again, which reads the selected flags on the entity's
 * tyingList, rebuilds the selected-goods list and updates the bottom price. The dialog, the
 * adapter and selectedDaShouList keep their state across these calls.
 */
package com.zenletia.galtabex.course.ui.sale

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.course.ui.DaShouCourseBottomSheetDialog
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.TyingItem
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.GoodsDetail
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.PriceFormatter

class DaShouSaleStrategy : SaleStrategy {

    companion object {
        /**
         * Copies each tyingList entry whose selected flag is set into a goods line with quantity
         * 1, without checking isItemEnable. A null tyingList gives an empty list.
         */
        fun createConfirmOrderParams(saleCourseEntity: SaleCourseEntity): ConfirmOrderExtra {
            val goodsDetail = arrayListOf<GoodsDetail>().apply {
                saleCourseEntity.tyingList?.forEach {
                    if (it.selected) {
                        add(GoodsDetail(it.goodsId, 1, tyingGoodsId = it.tyingGoodsId, tyingId = it.tyingId))
                    }
                }
            }
            return ConfirmOrderExtra(goodsDetails = goodsDetail)
        }
    }

    /**
     * Holds the goodsId of each bundle item that is both selected and enabled, as found by the
     * latest refreshTyingList.
     */
    val selectedDaShouList by lazy {
        ArrayList<Int>()
    }

    private var dialog: DaShouCourseBottomSheetDialog? = null

    /**
     * Created on the first refresh that finds selected items, then reused. The entrance click
     * reads its data size to choose the tracking tyingType.
     */
    private var adapter: SimpleRecyclerViewAdapter<TyingItem>? = null

    /**
     * Adds the tyingPrice of each selected, enabled item to the course price. For example, a price
     * of 100 with selected items priced 20 and 30 shows 150 and reports two goods.
     */
    private fun refreshTyingList(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
        val dashouTyingItemList = arrayListOf<TyingItem>()
        var totalPrice = saleCourseEntity.price
        // Cleared first so that items deselected in the dialog drop out of the list.
        selectedDaShouList.clear()
        saleCourseEntity.tyingList?.forEach {
            if (it.selected && it.isItemEnable) {
                selectedDaShouList.add(it.goodsId)
                dashouTyingItemList.add(it)
                totalPrice += it.tyingPrice
            }
        }

        val selected_rv = converter.getCourseDetailActivity().rootViewGroup.findViewById<RecyclerView>(R.id.selected_rv)
        val packagedCourseInfo = converter.getCourseDetailActivity().rootViewGroup.findViewById<TextView>(R.id.packagedCourseInfo)

        setBottomPrice(converter, totalPrice)

        // With nothing selected, the adapter is still reset to the empty list, so the entrance
        // click later sees size 0 and tracks tyingType "1".
        if (dashouTyingItemList.isEmpty()) {
            packagedCourseInfo.text = saleCourseEntity.tyingDesc
            packagedCourseInfo.isEnabled = true
            adapter?.resetBindingDatas(dashouTyingItemList)
            selected_rv.setViewGone()
        } else {
            packagedCourseInfo.text = "已选择以下${dashouTyingItemList.size}件商品"
            packagedCourseInfo.isEnabled = false
            selected_rv.setViewVisible()
            // The layout manager and adapter are set only once, and later refreshes only swap the
            // data.
            if (adapter == null) {
                selected_rv.layoutManager = LinearLayoutManager(selected_rv.context)
                adapter = SimpleRecyclerViewAdapter<TyingItem>(selected_rv, R.layout.course_sale_dashou_rv_item, { holder, itemView, data, index ->
                    val title = itemView.findViewById<TextView>(R.id.dashou_rv_item_title_tv)
                    title.text = data.goodsName

                    val dashou_rv_item_price_tv = itemView.findViewById<TextView>(R.id.dashou_rv_item_price_tv)
                    dashou_rv_item_price_tv.text = " ¥ ${PriceFormatter.format(data.tyingPrice)}"

                })
                selected_rv.adapter = adapter
            }
            adapter?.resetBindingDatas(dashouTyingItemList)
        }

    }

    override fun assignSaleCourse(
        saleCourseEntity: SaleCourseEntity,
        converter: SaleStrategyDepositoryConverter,
        ignoreSale: Boolean
    ) {

        // The parent always receives false for ignoreSale, so the flag here only affects the
        // bundle entrance row.
        super.assignSaleCourse(saleCourseEntity, converter, false)
        configDaShouEntrance(converter, ignoreSale, saleCourseEntity)

    }

    private fun configDaShouEntrance(converter: SaleStrategyDepositoryConverter, ignoreSale: Boolean, saleCourseEntity: SaleCourseEntity) {
        val rootViewGroup = converter.getCourseDetailActivity().rootViewGroup
        val buyPackagedCoursesLayout = rootViewGroup.findViewById<LinearLayout>(R.id.buyPackagedCoursesLayout)
        // The bundle entrance row is hidden when ignoreSale is true.
        buyPackagedCoursesLayout.setViewVisibleOrGone(!ignoreSale)
        buyPackagedCoursesLayout.setFilterClickListener {

            // tyingType is "2" when the adapter holds selected items and "1" when it holds none or
            // does not exist yet.
            EventTracker.trackEvent(
                converter.getCourseDetailActivity().pageInfo(),
                AppEvent.tyingBuyClick,
                TrackParams.buildParams(
                    saleCourseEntity.courseId.toString(),
                    tyingType = if ((adapter?.getRvDatas()?.size ?: 0) > 0) "2" else "1"
                )
            )
            createConfirmDialog(saleCourseEntity, converter, "立即购买")?.show()
        }

        val packagedCourseInfoRule = rootViewGroup.findViewById<TextView>(R.id.packagedCourseInfoRule)
        packagedCourseInfoRule.text = "搭购"

        val packagedCourseInfo = rootViewGroup.findViewById<TextView>(R.id.packagedCourseInfo)
        packagedCourseInfo.text = saleCourseEntity.tyingDesc

        // Runs after tyingDesc is set, so the selected-count text replaces it whenever any items
        // are selected.
        refreshTyingList(saleCourseEntity, converter)
    }

    /**
     * The tracked type is the current text of the sell_lesson_buy button.
     */
    override fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {

        //购买栏的按钮
        EventTracker.trackEvent(
            converter.getCourseDetailActivity().pageInfo(),
            AppEvent.courseBuyClick,
            TrackParams.buildParams(
                saleCourseEntity.courseId.toString(),
                courseType = "2",
                type = converter.getCourseDetailActivity().rootViewGroup.findViewById<TextView>(R.id.sell_lesson_buy).text.toString()
            )
        )
        createConfirmDialog(saleCourseEntity, converter, "确定")?.show()
    }

    private fun createConfirmDialog(
        saleCourseEntity: SaleCourseEntity,
        converter: SaleStrategyDepositoryConverter,
        btnStr: String
    ): DaShouCourseBottomSheetDialog? {

        // The dialog is built with the entity and converter of the first call. Later calls reuse
        // it and change only btnStr.
        if (dialog == null) {
            dialog =
                DaShouCourseBottomSheetDialog(converter.getCourseDetailActivity(), saleCourseEntity) {

                    //记录一下
                    if (NormalSaleStrategy.checkLogin()) {

                        EventTracker.trackEvent(
                            converter.getCourseDetailActivity().pageInfo(), AppEvent.tyingBuyClick, TrackParams.buildParams(
                                saleCourseEntity.courseId.toString()
                            )
                        )

                        NormalSaleStrategy.normalSale(saleCourseEntity, converter)
                    }
                }.apply {
                    // Closing the dialog redraws the selection, so choices made in the sheet show
                    // on the page and in the price.
                    setOnDismissListener {
                        refreshTyingList(saleCourseEntity, converter)
                    }
                }
        }

        dialog?.btnStr = btnStr
        return dialog
    }

    /**
     * Puts the course's own goodsId at index 0 ahead of the selected bundle lines. For example, a
     * course with goods 10 and a selected bundle 11 gives [10, 11].
     */
    override fun createConfirmOrderParams(saleCourseEntity: SaleCourseEntity): ConfirmOrderExtra {
        return Companion.createConfirmOrderParams(saleCourseEntity).apply {
            goodsDetails?.add(0, GoodsDetail(saleCourseEntity.goodsId, 1))
        }
    }


}
