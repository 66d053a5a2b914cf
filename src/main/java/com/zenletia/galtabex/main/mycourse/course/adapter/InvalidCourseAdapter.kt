/*
 * Binds the load-more list of expired or deleted courses shown by InvalidCourseLoadMoreFragment.
 * Each row is a ViewDragLayout filled by MyCourseGroupAdapter.bindCourseItem. The swipe-out button
 * is relabelled as a restore action and opens a confirm dialog, which on confirm calls
 * viewModel.recoveryDeleteCourse. While the view model does not report the courses as expired,
 * swiping is tracked so that only one row stays open at a time. Tapping a row always sends Umeng
 * and EventTracker events, and it opens PurchasedLessonActivity only when the courses are not
 * expired.
 */
package com.zenletia.galtabex.main.mycourse.course.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildCoursePageParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.main.mycourse.course.ui.InvalidCourseLoadMoreFragment
import com.zenletia.galtabex.main.mycourse.course.ui.ViewDragLayout
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class InvalidCourseAdapter(val fragment: InvalidCourseLoadMoreFragment) :
    AbsLoadMoreAdapter<Course, String, String>(
        fragment.getRecyclerView(),
        R.layout.fragment_mycourse_group_item_drag_layout,
        fragment.viewModel,
   { fragment.loadMoreCallBack() }
    ) {
    // One dialog is shared by all rows. showRecoveryDialog resets its texts and listener on every
    // call, so the row tapped last decides what confirm does. fragment.activity must be non-null
    // the first time it is used.
    private val mCourseRecyclerDialog by lazy {
        CommonConfirmTipDialog(fragment.activity as Context)
    }
    // Set only in onDragOpened and never cleared. It can therefore point at a row that has already
    // closed, in which case close() is simply called on it again.
    private var preDeleteViewHolder: RecyclerView.ViewHolder? = null

    override fun onBindHeaderEvent(
        headerHolder: CacheViewHolder,
        view: View,
        data: String,
        position: Int
    ) {

    }

    private fun hasCourseExpired() = fragment.viewModel.hasCourseExpired()

    override fun onBindItemEvent(
        itemHolder: CacheViewHolder,
        itemView: View,
        data: Course,
        position: Int
    ) {
        // The expired flag comes from the view model for the whole list, not from the individual
        // course.
        MyCourseGroupAdapter.bindCourseItem(
            itemView,
            data,
            fragment.requireActivity(),
            fragment.viewModel.hasCourseExpired()
        )
        (itemView as? ViewDragLayout)?.apply {
            findViewById<TextView>(R.id.mycourse_list_item_delete_tv).text = "还原"
            findViewById<TextView>(R.id.mycourse_list_item_delete_tv).apply {
                setBackgroundResource(R.drawable.img_mycourse_reduction)
            }
            // The click reuses the current bound data and the row's drag layout, so the dialog
            // restores this row's course and then closes this row.
            findViewById<TextView>(R.id.mycourse_list_item_delete_tv).setFilterClickListener{
                showRecoveryDialog(data, this@apply)
            }
            // When expired, no listener is set, so preDeleteViewHolder stays untouched.
            setOnViewDragListener(if (hasCourseExpired()) null else object :
                ViewDragLayout.OnViewDragListener {
                override fun onDragOpened() {
                    // close the previously opened item before remembering this one
                    if (preDeleteViewHolder != null && preDeleteViewHolder?.itemView is ViewDragLayout && preDeleteViewHolder != itemHolder) {
                        (preDeleteViewHolder?.itemView as ViewDragLayout).close()
                    }
                    preDeleteViewHolder = itemHolder
                }

                override fun onDragSlide(slideOffset: Float) {

                }

                override fun onDragClosed() {
                }
            })
            // Row taps are handled on the first child of the drag layout.
            getChildAt(0).setFilterClickListener {
                val paramsMap =
                    buildCoursePageParams(courseId = data.courseId)
                // This is the position captured when the row was bound, sent as text, for example
                // "3".
                paramsMap["Course_position"] = "$position"
                // wsType 1 maps to the system-course label. Any other value, including null, maps
                // to the public-course label.
                paramsMap["Course_type"] = if (data.wsType == 1) "系统课" else "公开课"
                // The status label is chosen by the view model's expired flag for the whole list
                // rather than per course.
                paramsMap["Course_status"] = if (fragment.viewModel.hasCourseExpired()) "已过期" else "已删除"

                // A null wsType falls back to 0 when looking up the title.
                paramsMap["Course_content"] = ObjectiveManager.getTitleByWsType(data.wsType ?: 0)
                fragment.requireActivity().onUmengEvent(
                    "Course_Click",
                    paramsMap
                )

                // courseStatus is "1" for expired and "2" otherwise, which is the same split as
                // Course_status above.
                EventTracker.trackEvent(
                    (fragment.activity as? PageInfoProvider)?.pageInfo(),
                    AppEvent.courseClick,
                    TrackParams.buildParams(
                        courseId = data.courseId,
                        courseStatus = if (fragment.viewModel.hasCourseExpired()) "1" else "2"
                    )
                )
                // Both events have already been sent by this point, so tapping an expired course
                // only tracks the tap.
                if (fragment.viewModel.hasCourseExpired()) return@setFilterClickListener
                PurchasedLessonActivity.start(
                    fragment.activity,
                    data.courseId,
                    data.title
                )
            }
        }
    }

    private fun showRecoveryDialog(course: Course, layout: ViewDragLayout) {
        // The dialog is shown first, and its texts and listener are filled in while it is visible.
        mCourseRecyclerDialog.show()
        mCourseRecyclerDialog.setTitle("是否要还原课程")
        mCourseRecyclerDialog.setContent("还原后，课程重新回到正常课程列表")
        mCourseRecyclerDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        mCourseRecyclerDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
        mCourseRecyclerDialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun confirmClick() {
                // The view model performs the restore. The dialog and the swiped row are then
                // closed before logging, which sends courseStatus "1".
                fragment.viewModel.recoveryDeleteCourse(course)
                mCourseRecyclerDialog.dismiss()
                layout.close()
                val paramsMap =
                    buildCoursePageParams()
                paramsMap["content"] = "还原"
                fragment.requireActivity().onUmengEvent(
                    "CourseStatus_Edit",
                    paramsMap
                )
                EventTracker.trackEvent(
                    (fragment.activity as? PageInfoProvider)?.pageInfo(), AppEvent.editCourseStatusClick,
                    TrackParams.buildParams(courseId = course.courseId, courseStatus = "1")
                )
            }

            // Cancel changes no data. It only dismisses the dialog and slides the row shut.
            override fun cancleClick() {
                mCourseRecyclerDialog.dismiss()
                layout.close()
            }
        })
    }
}
