/*
 * Activity for a course on sale. onCreate hands the course id to CourseSaleViewModel. delayInit
 * then observes the sale detail through SaleCourseObserver, loads the lesson table through
 * CourseViewModel, and on a fresh start adds the info, teacher and comment fragments. Its public
 * update and set methods each refresh one part of the screen from a SaleCourseEntity, and the buy
 * button hands off to saleStrategy. onDestroy removes the countdown runnable from the view model's
 * handler.
 */
package com.zenletia.galtabex.course.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.course.sale.CourseSaleViewModel
import com.zenletia.galtabex.course.sale.CourseViewModel
import com.zenletia.galtabex.course.ui.sale.DaShouSaleStrategy
import com.zenletia.galtabex.course.ui.sale.SaleStrategy
import com.zenletia.galtabex.course.ui.sale.SaleStrategyDepositoryConverter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.lessondetail.bean.SortTypeList
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.acty_course_detail.*

/**
 * 课程详情：课程信息、售卖状态和倒计时、课表、课程简介、班级老师和评论，购买按售卖策略进行
 */
class CourseDetailActivity : AbsGaltaBexActivity<CourseSaleViewModel>(), PageInfoProvider, SaleStrategyDepositoryConverter {

    companion object {
        fun start(context: Context?, courseId: String, pageFrom: String) {
            // A null context does nothing.
            context ?: return
            val intent = Intent(context, CourseDetailActivity::class.java)
            // Read back in onCreate, where a missing id becomes "-1".
            intent.putExtra("course_id", courseId)
            intent.putExtra("page_from", pageFrom)
            context.startActivity(intent)
        }
    }

    // One PageInfo for the whole visit, returned by pageInfo; reportCourseInfo adds the course id
    // to it.
    private val pageInfoModel = PageInfo("courseDetailPage", "课程详情")

    /** 当前课程的售卖策略，每次课程数据返回时重建 */
    var saleStrategy: SaleStrategy? = null

    /** 不展示拼团、搭购等售卖入口 */
    var ignoreSale = false

    /** 试听视频是否在播放 */
    var currentPlayStatus = false

    // One ticker per activity, so the runnable that getCountDownTask hands out is the same one
    // onDestroy removes.
    private val countDownTask by lazy { SellDateTicker(this) }

    /** 课表：按排序方式分组的课次 */
    private val lessonViewModel by lazy { ViewModelProvider(this).get(CourseViewModel::class.java) }

    override fun pageInfo(): PageInfo = pageInfoModel

    override fun getViewModelClazz(): Class<CourseSaleViewModel> {
        return CourseSaleViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_course_detail
    }

    override fun getTitleStr(): String {
        return resources.getString(R.string.course_detail_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onResume, whose load reads it; delayInit runs only after that.
        viewModel.setCourseId(intent.getStringExtra("course_id") ?: "-1")
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.getSaleCourseDetailLiveData().observe(this, SaleCourseObserver(viewModel, this))
        courseLessonList.layoutManager = LinearLayoutManager(this)
        lessonViewModel.sortTypeLessonLiveData.observe(this) { showLessons(it) }
        // Uses the id stored in onCreate.
        lessonViewModel.loadCourseLesson(viewModel.getCourseId())
        // Only on a fresh start: after recreation the fragment manager restores all three
        // fragments, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.courseInfoContainer, CourseInfoFragment())
                    .add(R.id.courseTeacherContainer, courseFragment(CourseFragment.LESSON_TYPE_LIST))
                    .add(R.id.courseCommentContainer, courseFragment(CourseFragment.LESSON_TYPE_DOWN))
                    .commit()
        }
    }

    /** 班级老师（LESSON_TYPE_LIST）或评论（LESSON_TYPE_DOWN） */
    private fun courseFragment(lessonType: Int) = CourseFragment().apply {
        arguments = Bundle().apply { putInt(CourseFragment.LESSON_TYPE_KEY, lessonType) }
    }

    override fun onDestroy() {
        // Removing it before destruction keeps a pending tick from running after the activity is
        // gone.
        viewModel.handler.removeCallbacks(countDownTask)
        super.onDestroy()
    }

    override fun getCourseSaleStrategy(): SaleStrategy? = saleStrategy

    override fun getCourseDetailActivity(): CourseDetailActivity = this

    fun getCountDownTask(): Runnable = countDownTask

    /** 搭购弹窗里已选的商品，重新加载课程后保持选择 */
    fun getDaShouDialogSelectedList(): List<Int>? = (saleStrategy as? DaShouSaleStrategy)?.selectedDaShouList

    /** 开售、停售、优惠的倒计时 */
    fun updateCutDown(entity: SaleCourseEntity) {
        // Only the first match shows: the start-of-sale countdown, then the end-of-sale countdown,
        // then the discount text. No match gives an empty string, which hides the date group.
        val tip = when {
            viewModel.shouldShowStartSellTip(entity) -> getString(R.string.course_sell_start_count_down, TimeFormatter.formatElapsed(entity.sellStart))
            viewModel.shouldShowStopSellTip(entity) -> getString(R.string.course_sell_end_count_down, TimeFormatter.formatElapsed(entity.sellEnd))
            viewModel.shouldShowDiscountTip(entity) -> getString(R.string.course_discount_tip)
            else -> ""
        }
        courseSellDateTv.text = tip
        courseSellDateInfoGroup.setViewVisibleOrGone(tip.isNotEmpty())
    }

    /** 购买按钮：未开售、已售罄不能点，其他交给售卖策略 */
    fun updateBuyState(entity: SaleCourseEntity) {
        val now = ServerClock.getCurrentTimeMillis()
        val buyTv = findViewById<TextView>(R.id.sell_lesson_buy)
        // Label order is not started, then sold out (past sellEnd or quota used up), then free
        // (price 0), then buy now. Example: usedQuota 50 of quota 50 shows sold out even before
        // sellEnd.
        when {
            now < entity.sellStart -> buyTv.setText(R.string.course_sell_not_start)
            now >= entity.sellEnd || entity.usedQuota >= entity.quota -> buyTv.setText(R.string.course_sell_out)
            entity.price == 0 -> buyTv.setText(R.string.course_get_free)
            else -> buyTv.setText(R.string.course_buy_now)
        }
        // Enabled only inside the sale window with quota left, matching the first two label cases.
        // A free course inside the window stays enabled.
        buyTv.isEnabled = now >= entity.sellStart && now < entity.sellEnd && entity.usedQuota < entity.quota
        // The listener is replaced on each update, so it always uses the latest entity. If
        // saleStrategy is null, a tap does nothing.
        buyTv.setOnClickListener {
            saleStrategy?.doSaleStrategy(entity, this)
        }
    }

    /** 课表按第一种排序分组展示，点排序标签换成该排序的分组 */
    private fun showLessons(sorts: List<SortTypeList>?) {
        // A null or empty result leaves the current table unchanged.
        if (sorts.isNullOrEmpty()) return
        // lateinit lets the click listener refer to the adapter created in the same statement.
        lateinit var adapter: CourseLessonAdapter
        adapter = CourseLessonAdapter(this, sorts, switchSortClickEvent = View.OnClickListener {
            // Each sort tab's view tag holds its index as an Int, which becomes the selected sort.
            adapter.selectedIndex = it.tag as Int
            adapter.setData(sections(sorts[adapter.selectedIndex]), false)
            adapter.notifyItemChanged(0)
        })
        courseLessonList.setAdapter(adapter, true)
        // The table starts with the first sort's groups.
        adapter.setData(sections(sorts[0]), false)
    }

    // Each group becomes a section header over its own lessons; a null list gives no sections.
    private fun sections(sort: SortTypeList) = sort.list.orEmpty().map { QMUISection(it, it.list) }

    fun setLesson(entity: SaleCourseEntity) {
        courseLessonCountTv.text = getString(R.string.lesson_count, entity.period.toString())
    }

    fun showAuditionIcon(entity: SaleCourseEntity) {
        // Shown only when isAuditionLesson returns 1.
        courseAuditionIv.setViewVisibleOrGone(entity.isAuditionLesson() == 1)
    }

    fun setCourseUsefulLife(entity: SaleCourseEntity) {
        val expire = entity.getExpirationDate()
        // Hidden when the expiry is 0 or less, though the text is still set.
        courseUsefulLifeTv.setViewVisibleOrGone(expire > 0)
        courseUsefulLifeTv.text = getString(R.string.course_useful_life, TimeFormatter.formatDate(expire))
    }

    /** 同组课程的不同班型 */
    fun setCourseType(entity: SaleCourseEntity) {
        val group = entity.courseGroup
        // Shown only if the course has types and a group list exists. Names are joined with two
        // spaces, so "A" and "B" give "A  B".
        courseTypeTv.setViewVisibleOrGone(entity.hasType() && group != null)
        courseTypeTv.text = group?.joinToString("  ") { it.name } ?: ""
    }

    /** 之后页面上的埋点都带上当前课程 */
    fun reportCourseInfo(entity: SaleCourseEntity) {
        // Stored as text on the PageInfo that pageInfo returns.
        pageInfoModel.referrer_courseid = entity.courseId.toString()
    }

    fun showBanner(entity: SaleCourseEntity) {
        courseBannerTitleTv.text = entity.title
    }
}
