/*
 * Shows purchased courses as expandable groups: each group header shows its name, and each child
 * row is a swipeable course row. Child rows are filled by the companion's bindCourseItem, which is
 * public so it can be called without an adapter instance, and which hides progress and buttons for
 * expired courses. On top of that, the adapter wires the swipe-to-delete behaviour.
 * preDeleteViewHolder remembers the row opened last so that opening a different row closes it.
 * Tapping a row opens the course page and, when the host is MainActivity, reports click analytics.
 */
package com.zenletia.galtabex.main.mycourse.course.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildCoursePageParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.AbsGroupFragment
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.TextViewWithFont
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean
import com.zenletia.galtabex.lesson.purchased.repository.PurchasedRepository
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.lesson.purchased.ui.WechatGuideDialog
import com.zenletia.galtabex.main.mycourse.course.bean.MyCourseGroupParent
import com.zenletia.galtabex.main.mycourse.course.ui.ViewDragLayout
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter is handed a copy of the list made by toMutableList, so adding to or removing from
 * the caller's ArrayList afterwards does not change what is shown.
 */
class MyCourseGroupAdapter(val activity: FragmentActivity,
                           list: ArrayList<MyCourseGroupParent>,
                           val deleteEvent: (Course) -> Unit) :
        ExpandableRecyclerAdapter<MyCourseGroupParent, Course, AbsGroupFragment.GroupParentViewHolder, AbsGroupFragment.GroupChildViewHolder>(list.toMutableList()) {

    // Holder whose drag layout was opened last, closed when another one opens
    private var preDeleteViewHolder: RecyclerView.ViewHolder? = null

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): AbsGroupFragment.GroupParentViewHolder {
        return AbsGroupFragment.GroupParentViewHolder(activity.getViewByResourceId(R.layout.fragment_mycourse_adapter_parent_layout, parentViewGroup), false)
    }

    /**
     * Listeners are set again on every bind and replace those of the course this recycled holder
     * showed before, so each closure captures the current child and positions. Drag, delete and
     * tap handling are wired only when the inflated child view is a ViewDragLayout.
     */
    override fun onBindChildViewHolder(childViewHolder: AbsGroupFragment.GroupChildViewHolder, parentPosition: Int, childPosition: Int, child: Course) {
        with(childViewHolder.itemView) {
            bindCourseItem(this, child, activity)

            if (this is ViewDragLayout) {
                // The Course is handed to deleteEvent first, then the row slides shut so it is not
                // left open.
                findViewById<TextView>(R.id.mycourse_list_item_delete_tv).setFilterClickListener {
                    deleteEvent(child)
                    close()
                }
                setOnViewDragListener(object : ViewDragLayout.OnViewDragListener {
                    override fun onDragSlide(offset: Float) {

                    }

                    override fun onDragOpened() {
                        // Only a different holder is closed; reopening the same row leaves it
                        // alone. The stored holder may by now be bound to another course, in which
                        // case whatever row it currently shows is closed.
                        if (preDeleteViewHolder != null && preDeleteViewHolder?.itemView is ViewDragLayout && preDeleteViewHolder != childViewHolder) {
                            (preDeleteViewHolder?.itemView as ViewDragLayout).close()
                        }
                        preDeleteViewHolder = childViewHolder
                    }

                    override fun onDragClosed() {

                    }
                })
                // The drag layout's first child takes the row tap, which opens the course page the
                // same way the start button does.
                getChildAt(0).setFilterClickListener {
                    PurchasedLessonActivity.start(activity, child.courseId, child.title)

                    if (activity is MainActivity) {
                        // Course_position is the zero-based index inside the group, so the third
                        // course sends "2". Course_type is the group header's name, and a missing
                        // wsType is looked up as 0.
                        val params = buildCoursePageParams(null, child.courseId, null).apply {
                            put("Course_position", childPosition.toString())
                            put("Course_type", parentList[parentPosition].groupName)
                            put("Course_status", "学习中")
                            put("Course_content", ObjectiveManager.getTitleByWsType(child.wsType ?: 0))
                        }
                        activity.onUmengEvent("Course_Click", params)
                        EventTracker.trackEvent(activity.pageInfo, AppEvent.courseClick, buildParams(child.courseId, null, null, "0"))
                    }
                }

            }

        }
    }

    /**
     * Group headers carry only the group name; expansion is left to the library adapter.
     */
    override fun onBindParentViewHolder(parentViewHolder: AbsGroupFragment.GroupParentViewHolder, parentPosition: Int, parent: MyCourseGroupParent) {
        with(parentViewHolder.itemView) {
            findViewById<TextView>(R.id.mycourse_group_name_tv).text = parent.groupName
        }
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): AbsGroupFragment.GroupChildViewHolder {
        return AbsGroupFragment.GroupChildViewHolder(activity.getViewByResourceId(R.layout.fragment_mycourse_group_item_drag_layout, childViewGroup))
    }

    companion object {

        /**
         * hasCourseExpired defaults to false. When it is true, the progress text is left
         * untouched, and the divider, the start button and the group button are hidden.
         */
        fun bindCourseItem(itemView: View, child: Course, activity: FragmentActivity, hasCourseExpired: Boolean = false) {
            with(itemView) {
                findViewById<TextViewWithFont>(R.id.mycourse_list_item_title_tv).kcText(child.title)
                findViewById<TextView>(R.id.mycourse_list_item_course_text).text = child.courseText?.fromHtml()

                if (!hasCourseExpired) {
                    findViewById<TextView>(R.id.mycourse_list_item_course_progress_text).apply {
                        setSpannableText {
                            appendColor(getColorCompat(itemView.context, R.color.gray_6d), "已学习 ")
                            // With learnedCount 3 and lessonCount 10 this reads "已学习 3/10 课次",
                            // with only "3/10" in orange.
                            appendColor(getColorCompat(itemView.context, R.color.orange1), "${child.learnedCount}/${child.lessonCount}")
                            appendColor(getColorCompat(itemView.context, R.color.gray_6d), " 课次")
                        }
                    }
                }
                setViewVisibleOrGone(findViewById(R.id.progress_diver), !hasCourseExpired)
                //课程类型Label
                with(findViewById<TextView>(R.id.mycourse_list_item_label)) {
                    text = child.wsTypeText
                    setViewVisibleOrGone(this, !child.wsTypeText.isNullOrEmpty())
                }

                //老师信息
                val teachers = child.teachers
                // A null teacher list counts as zero, which hides the whole teacher block.
                val size = teachers?.size ?: 0

                val teacherView = findViewById<ConstraintLayout>(R.id.mycourse_list_item_teacher_ll)
                setViewVisibleOrGone(teacherView, size != 0)

                // There are three fixed teacher slots, and slot n shows only when size ≥ n. With
                // size 2, slots 1 and 2 are filled while slot 3 is hidden and given empty text and
                // image so a recycled row keeps no old teacher. Teachers past the third are not
                // shown.
                with(findViewById<TextView>(R.id.mycourse_list_item_teacher1_tv)) {
                    setViewVisibleOrGone(this, size >= 1)
                    setViewVisibleOrGone(itemView.findViewById(R.id.mycourse_list_item_teacher1_iv), size >= 1)
                    text = if (size >= 1) teachers?.get(0)?.name else ""
                    itemView.findViewById<CircleImageView>(R.id.mycourse_list_item_teacher1_iv).loadImage(if (size >= 1) teachers?.get(0)?.logo else "")
                }

                with(findViewById<TextView>(R.id.mycourse_list_item_teacher2_tv)) {
                    setViewVisibleOrGone(this, size >= 2)
                    text = if (size >= 2) teachers?.get(1)?.name else ""
                    setViewVisibleOrGone(itemView.findViewById(R.id.mycourse_list_item_teacher2_iv), size >= 2)
                    itemView.findViewById<CircleImageView>(R.id.mycourse_list_item_teacher2_iv).loadImage(if (size >= 2) teachers?.get(1)?.logo else "")

                }

                with(findViewById<TextView>(R.id.mycourse_list_item_teacher3_tv)) {
                    setViewVisibleOrGone(this, size >= 3)
                    text = if (size >= 3) teachers?.get(2)?.name else ""
                    setViewVisibleOrGone(itemView.findViewById(R.id.mycourse_list_item_teacher3_iv), size >= 3)
                    itemView.findViewById<CircleImageView>(R.id.mycourse_list_item_teacher3_iv).loadImage(if (size >= 3) teachers?.get(2)?.logo else "")
                }

                // The click listener is attached even when the button is hidden because
                // communityInfo is null.
                findViewById<TextView>(R.id.btn_show_class_dialog).apply {
                    setViewVisibleOrGone(this, child.communityInfo != null)
                    setFilterClickListener {
                        // pageInfo is null when the activity does not implement PageInfoProvider.
                        EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.groupBtnClick, buildParams(child.courseId))
                        with(activity) {
                            showKCLoadingDialog(R.string.dialog_loading_message)
                            // A null courseId or orderId is sent as an empty string.
                            PurchasedRepository().requestPersonalWechatQRCode(HashMap<String, String>().apply {
                                put("courseId", child.courseId.orEmpty())
                                put("orderId", child.orderId.orEmpty())
                            }).observe(this, Observer<AfterClassWechatQRCodeBean> {
                                this.dismissLoadingDialog()
                                if (it != null) {
                                    WechatGuideDialog.createWeChatGuideDialog(it, activity, child.courseId ?: "0")
                                            .show(supportFragmentManager, "dialog")
                                    EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.groupWindowShow, buildParams(child.courseId))
                                }
                            })
                        }
                    }
                }

                //开始学习按钮

                if (!hasCourseExpired) {
                    // For active courses only the click is set here; the button's visibility is
                    // not changed.
                    findViewById<TextView>(R.id.btn_start_learn).setFilterClickListener {
                        PurchasedLessonActivity.start(activity, child.courseId, child.title)
                    }
                } else {
                    // This runs after the visibility set above, so for expired courses the group
                    // button stays hidden even when communityInfo is present.
                    setViewGone(findViewById<TextView>(R.id.btn_start_learn))
                    setViewGone(findViewById<TextView>(R.id.btn_show_class_dialog))
                }
            }

        }
    }
}
