/*
 * Backs a course sale page. It loads the course detail from a parameter map of course id and page
 * source. It derives display values and sale-state checks from the latest detail, using the server
 * clock for time. It also exposes separate streams for the free-purchase result, the plus upgrade
 * result and a comment count. Calling loadCourseInfoByCourseId, directly or from onResume, is what
 * starts each detail request.
 */
package com.zenletia.galtabex.course.sale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.course.repository.CourseSaleRepository
import com.zenletia.galtabex.course.ui.PlusCourseUpgradeEntity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import java.util.concurrent.TimeUnit

class CourseSaleViewModel : PageViewModel() {

    /**
     *lazy 默认实现，线程安全的同步初始化
     * 得到CourseSaleRepository
     */
    private val repository: CourseSaleRepository by lazy { CourseSaleRepository() }

    /**
     * 是否已满
     */
    private var full = false

    /**
     * Each new map set here makes the switchMap below issue a fresh getSaleCourseDetail request.
     */
    private val courseParamsLiveData =
        MutableLiveData<Map<String, String>>()

    /**
     * Set only when a detail response arrives with error code 40101 while the page state is not
     * NORMAL; callers can also overwrite it through setTimeOut.
     */
    private var timeOut = false

    /**
     *形参LiveData的值变化了转成出参liveData
     */
    private val saleCourseDetailLiveData: LiveData<SaleCourseEntity> =
        Transformations.map(
            Transformations.switchMap(courseParamsLiveData) {
                repository.getSaleCourseDetail(it)
            }) {
            // Cleared on every response, so the flag only ever reflects the latest result.
            timeOut = false
            // Once the page state is NORMAL, later responses no longer change pageLiveData or
            // timeOut, so a failed reload leaves the page showing its earlier content.
            if (pageLiveData.value != PageLiveData.NORMAL) {
                if ((it.exception as? KcErrorException)?.errorCode == 40101) {
                    timeOut = true
                }
                pageLiveData.value = it.state//设置pageLiveData的值传递出去
            }
            it.data//返回请求需要的值
        }

    private val courseIdLiveData = MutableLiveData<String>()
    private val goodsNoLiveData = MutableLiveData<String>()

    private val payFreeLiveData: LiveData<String> =
        transformSingleParamAndSplitLiveData(goodsNoLiveData, pageLiveData) {
            repository.getPayFree(it)
        }

    private val commentTotalCountLiveData = MutableLiveData<Int>()

    private val plusUpgradeParamLiveData by lazy { MutableLiveData<Int>() }

    private val plusUpgradeLiveData: LiveData<PlusCourseUpgradeEntity> =
        transformSingleParamAndSplitLiveData(plusUpgradeParamLiveData, pageLiveData) {
            repository.getPlusCourseUpgrade(it)
        }


    /**
     * Falls back to "1" when there is no intent or no "page_from" extra.
     */
    private fun getPageFrom(): String = intent?.getStringExtra("page_from") ?: "1"

    /**
     * 设置是否超时
     */
    fun setTimeOut(timeOut: Boolean) {
        this.timeOut = timeOut
    }

    /**
     * 是否超时
     */
    fun isTimeOut(): Boolean = timeOut

    /**
     * 课程介绍地址
     * @return 课程介绍地址
     */
    fun getCourseIntroUrl(): String? =
        saleCourseDetailLiveData.value?.let { EnvSwitcher.getBaseUrl() + it.getIntro() }
            ?: ""

    /**
     * 是否有试听课
     * @return 是否有试听课
     */
    fun getCourseNeedAuditionList(): Int = saleCourseDetailLiveData.value?.isAuditionLesson() ?: 0

    /**
     * 获取课程名称
     * @return 课程名称
     */
    fun getCourseTitle(): String? = saleCourseDetailLiveData.value?.getTitle() ?: ""

    /**
     * 获取课程到期日期
     * @return 课程到期日期
     */
    fun getExpireData(): Long = saleCourseDetailLiveData.value?.getExpirationDate() ?: 0L

    /**
     * 0元购实现数据
     * @return 0元购实现数据
     */
    fun getPayFreeLiveData(): LiveData<String> = payFreeLiveData

    /**
     * Plus项目升级数据
     * @return Plus项目升级数据
     */
    fun getPlusUpgradeLiveData() = plusUpgradeLiveData

    /**
     * 获取复制人姓名
     * @return 复制人姓名
     */
    fun getReplicaName(): String = saleCourseDetailLiveData.value?.getReplicaName() ?: ""

    /**
     * 获取复制人地址
     * @return 复制人地址
     */
    fun getReplicaURI(): String = saleCourseDetailLiveData.value?.getReplicaURI() ?: ""

    /**
     * 返回课程对象
     */
    fun getSaleCourseDetailLiveData() = saleCourseDetailLiveData

    /**
     * 获取老师
     */
    fun getTeacherIds(): String = saleCourseDetailLiveData.value?.getTeacherIds() ?: ""

    /**
     * 返回课程类型，默认为1
     * @return 课程类型
     */
    fun getWsType(): Int = saleCourseDetailLiveData.value?.getWsType() ?: 1

    /**
     * 是否已满
     * @return 是否已满
     */
    fun isFull() = full

    /**
     * Every resume re-requests the detail, using the stored course id, or "-1" if none was ever
     * set.
     */
    override fun onResume() {
        super.onResume()
        loadCourseInfoByCourseId()
    }

    /**
     * 是否已经卖完
     * @return 是否已经卖完
     */
    private fun isSellOut(saleCourseEntity: SaleCourseEntity): Boolean =
        with(saleCourseEntity) {
            // Sold out once server time reaches sellEnd or the quota is used up, e.g. usedQuota 50
            // with quota 50 gives true even before sellEnd.
            ServerClock.getCurrentTimeMillis() >= sellEnd || usedQuota >= quota
        }

    /**
     * 设置是否已满
     */
    fun setFull(full: Boolean) {
        this.full = full
    }

    /**
     * 设置课程ID
     */
    fun setCourseId(courseId: String) {
        courseIdLiveData.value = courseId
    }

    /**
     * 是否展示停售提示
     * @return 是否展示停售提示
     */
    fun shouldShowStopSellTip(sellInfo: SaleCourseEntity) =
        if (isSellOut(sellInfo) || ServerClock.getCurrentTimeMillis() < sellInfo.sellStart) {
            false
        } else {
            // Because sold-out and not-yet-started cases return false above, this is true only
            // from seven days before sellEnd up to just before it. For example, three days before
            // sellEnd gives true, and eight days before gives false.
            ServerClock.getCurrentTimeMillis() in (sellInfo.sellEnd - TimeUnit.DAYS.toMillis(7L))..sellInfo.sellEnd
        }

    /**
     * 加载课程信息
     */
    fun loadCourseInfoByCourseId(
        courseId: String = getCourseId(),
        pageFrom: String = getPageFrom()
    ) {
        // The id is stored first, so getCourseId already returns it when the new request's result
        // is handled.
        setCourseId(courseId)
        // A new map is built on every call, and setting it always notifies observers, so an
        // identical id and source still trigger a reload.
        val params = hashMapOf("courseId" to courseId, "pageFrom" to pageFrom)
        courseParamsLiveData.value = params
    }

    /**
     * 获取课程ID
     * @return 课程ID
     */
    fun getCourseId(): String = courseIdLiveData.value ?: "-1"

    /**
     * 是否展示尚未开售提示
     * @return 是否展示开售提示标志
     */
    fun shouldShowStartSellTip(sellInfo: SaleCourseEntity) =
        ServerClock.getCurrentTimeMillis() < sellInfo.sellStart

    /**
     * 是否展示折扣提示
     * @return 是否展示折扣提示类型
     */
    fun shouldShowDiscountTip(sellInfo: SaleCourseEntity) = sellInfo.isDiscountCourse()

    /**
     * 设置Plus课程升级参数
     */
    fun setPlusUpgradeParams(goodsId: Int) {
        plusUpgradeParamLiveData.value = goodsId
    }


    /**
     * Yields the string "null" when no detail or group is loaded, because toString is called on a
     * null id; get throws if index is outside the group list.
     */
    fun getCourseIdByGroupIndex(index: Int) =
        saleCourseDetailLiveData.value?.courseGroup?.get(index)?.courseId.toString()

    /**
     * 返回切换课程类型的提示内容：新类型名，当前类型名
     * @return 切换课程类型的提示内容
     */
    fun getSwitchCourseTypeContent(newCourseId: String): String {
        // Stays empty when there is no detail or group, or when hasType is false.
        var newContent = ""
        if (saleCourseDetailLiveData.value == null
            || saleCourseDetailLiveData.value!!.courseGroup == null
            || !saleCourseDetailLiveData.value!!.hasType()
        ) {
            return newContent
        }

        var originContent = ""
        // Both names come from one pass. If either id is missing from the group, its part stays
        // empty. For example, group [A id 1, B id 2] with current id 1 and new "2" gives "B，A".
        for (item in saleCourseDetailLiveData.value!!.courseGroup) {
            if (item.courseId.toString() == newCourseId) {
                newContent = item.name
            }
            if (item.courseId.toString() == getCourseId()) {
                originContent = item.name
            }
        }
        newContent += ("，$originContent")
        return newContent
    }

    /**
     * 是否展示倒计时提示
     * @return 是否展示倒计时提示标识
     */
    fun shouldShowCountDownTip(sellInfo: SaleCourseEntity) =
        shouldShowStartSellTip(sellInfo) || shouldShowStopSellTip(sellInfo) || shouldShowDiscountTip(
            sellInfo
        )


    /**
     * Returned as mutable, so the page itself posts the comment total into it.
     */
    fun getCommentTotalCountLiveData(): MutableLiveData<Int> = commentTotalCountLiveData

}
