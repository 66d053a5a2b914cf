/*
 * A fragment that shows one of three course-detail tabs, chosen by an integer argument. It waits
 * for the activity-scoped sale view model to publish course details, then puts either a teacher
 * adapter or a comment adapter on the shared RecyclerView and asks its own CourseViewModel to load
 * matching data. Loaded lists come back through LiveData observers that reset the adapter's data.
 * The comment path also writes the total count into the activity view model and adds a footer that
 * opens the full comment screen. Empty and error pages are picked by the same type, and the error
 * retry repeats that type's load; type UP sets up no list.
 */
package com.zenletia.galtabex.course.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.onUmengEvent
import com.zenletia.common.setImgUrl
import com.zenletia.common.setTextColorRes
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.course.sale.CourseSaleViewModel
import com.zenletia.galtabex.course.sale.CourseViewModel
import com.zenletia.galtabex.lesson.evaluate.CommentActivity
import com.zenletia.galtabex.lesson.evaluate.CommentItemAdapter
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.ReplyListBean
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Teacher

/**
 * 课程详情Fragment，按lesson_type显示班级老师或评论
 */
class CourseFragment : AbsListFragment<CourseViewModel>() {

    /**
     * 数据体
     */
    class CourseLessonRequest(
            var courseId: String,
            var lessonType: Int = 0
    )

    /**
     * Values stored in the arguments under LESSON_TYPE_KEY; a missing bundle or key falls back to
     * LESSON_TYPE_DEFAULT, which is UP.
     */
    companion object {
        const val LESSON_TYPE_KEY = "lesson_type"
        const val LESSON_TYPE_UP = 1
        const val LESSON_TYPE_LIST = 2
        const val LESSON_TYPE_DOWN = 3

        const val LESSON_TYPE_DEFAULT = LESSON_TYPE_UP
    }

    /**
     * Used only as a row binder inside courseCommentAdapter, not installed on the RecyclerView
     * itself.
     */
    private val commentItemAdapter by lazy {
        CommentItemAdapter()
    }

    /**
     * Scoped to the host activity, so course id, teacher ids and the comment total count are read
     * from and written to the activity-level instance.
     */
    private val activityViewModel by lazy {
        createFragmentActivityViewModel(CourseSaleViewModel::class.java)
    }

    /**
     * 评论
     */
    private val courseCommentAdapter by lazy {
        // Header and footer data are plain strings; header binding is left empty, so only comment
        // rows and the footer get content.
        object : MultiTypeRecyclerViewAdapter<LessonComment, String, String>(getRecyclerView(), R.layout.layout_detail_lesson_comment_item) {
            override fun onBindItemEvent(holder: CacheViewHolder, view: View, data: LessonComment, position: Int) {

                commentItemAdapter.bindItem(view, data)
            }

            /**
             * The footer click opens CommentActivity for the activity view model's course id,
             * passing an empty string and 0, and logs an Umeng event.
             */
            override fun onBindFooterEvent(footerHolder: CacheViewHolder, view: View, data: String, position: Int) {
                val moreTxt = footerHolder.getView<TextView>(R.id.sell_lesson_more_comment_txt)
                moreTxt.setTextColorRes(R.color.light_gray_a8a8a8)

                moreTxt.text = data
                view.setFilterClickListener {
                    CommentActivity.start(requireActivity(), activityViewModel.getCourseId(), "", 0)
                    requireActivity().onUmengEvent("HomePage_CourseDetails_clickMore")
                }
            }

            override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: String, position: Int) {

            }
        }
    }

    /**
     * 班级老师
     */
    private val courseTeacherAdapter by lazy {
        // Each teacher row gets name, short intro, intro and logo; a null logo becomes an empty
        // string through orEmpty before setImgUrl.
        SimpleRecyclerViewAdapter<Teacher>(getRecyclerView(), R.layout.layout_teacher_info) { holder, view, data, pos ->
            val nameTxt = holder.getView<TextView>(R.id.sell_lesson_item_name_txt)
            nameTxt.text = data.name
            val gradeTxt = holder.getView<TextView>(R.id.sell_lesson_item_short_intro_txt)
            gradeTxt.text = data.shortIntro
            val contentTxt = holder.getView<TextView>(R.id.sell_lesson_item_intro_txt)
            contentTxt.text = data.intro

            val logoImg = holder.getView<SimpleDraweeView>(R.id.sell_lesson_item_logo_img)
            logoImg.setImgUrl(data.logo.orEmpty())
        }
    }

    private fun getFragmentType(): Int {
        // Two fallbacks: a null arguments bundle hits the elvis, and a missing key hits getInt's
        // default, both giving UP.
        return arguments?.getInt(LESSON_TYPE_KEY, LESSON_TYPE_DEFAULT) ?: LESSON_TYPE_DEFAULT
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        // The activity is the lifecycle owner here, and every non-null emission re-runs the setup
        // for this type. Both init functions must therefore tolerate repeated calls. The course id
        // prefers the entity's own value, else the activity view model's.
        activityViewModel.getSaleCourseDetailLiveData().observe(requireActivity()) { saleCourseEntity ->
            saleCourseEntity?.let {
                val courseId = saleCourseEntity.courseId
                        ?: activityViewModel.getCourseId()
                when (getFragmentType()) {
                    LESSON_TYPE_UP -> {
                    }
                    LESSON_TYPE_LIST -> {
                        initCourseTeacherFragment()
                    }
                    LESSON_TYPE_DOWN -> {
                        initCourseCommentFragment(courseId)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * showEmptyPage reads this right after the when, so the type must be one of the three
     * constants for it to be assigned.
     */
    private lateinit var emptyMsg: ArrayList<String>
    override fun showEmptyView() {
        super.showEmptyView()

        when (getFragmentType()) {
            LESSON_TYPE_UP, LESSON_TYPE_LIST -> {
                emptyMsg = arrayListOf(
                        getString(R.string.sell_fragment_empty_view_text_up))
            }
            LESSON_TYPE_DOWN -> {
                emptyMsg = arrayListOf(
                        getString(R.string.frag_sell_lesson_comment_empty_message_down))
            }
        }
        showEmptyPage(emptyMsg, R.drawable.img_offlinedownload_nocourse)
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        // The listener passed in is replaced. The retry shows the loading page, then reloads
        // teachers for LIST or comments for DOWN; for UP only the loading page appears.
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            when (getFragmentType()) {
                LESSON_TYPE_LIST -> {
                    viewModel.loadCourseTeacher(activityViewModel.getTeacherIds())
                }
                LESSON_TYPE_DOWN -> {
                    viewModel.loadCourseComment(activityViewModel.getCourseId())
                }
                else -> {

                }
            }
        }, errorMsgs, errorImgRes)
    }

    /**
     * Fragment-scoped, so it is separate from activityViewModel and holds this tab's teacher and
     * comment LiveData.
     */
    override fun createViewModel(): CourseViewModel {
        return createFragmentViewModel(CourseViewModel::class.java)
    }

    private fun bindReplyListView(holder: CacheViewHolder, data: ReplyListBean) {
        holder.getView<View>(R.id.sell_lesson_item_reply_list).setViewVisibleOrGone(true)
        holder.getView<TextView>(R.id.reply_name).text = "@" + data.fromName + "回复"
        holder.getView<TextView>(R.id.reply_time).text = TimeFormatter.formatTime(data.ctime, "MM.dd HH:mm")
        holder.getView<TextView>(R.id.reply_content).text = data.content
    }

    /**
     * Guards against adding a second teacher observer when delayInit's callback fires again.
     */
    private var courseTeacherObserved = false

    /**
     * 加载班级老师
     */
    private fun initCourseTeacherFragment() {
        // This runs inside the delayInit callback. The adapter and teacher load are set up here
        // directly, and the teacher list is observed only once.
        getRecyclerView().adapter = courseTeacherAdapter

        // Without the flag, each course-detail emission would add another observer with the same
        // owner, each resetting the adapter.
        if (!courseTeacherObserved) {
            courseTeacherObserved = true
            viewModel.courseTeacherLiveData.observe(this) { courseTeachers ->
                courseTeachers?.let {
                    courseTeacherAdapter.resetBindingDatas(courseTeachers.list)
                }
            }
        }

        // The load runs on every call, even when the observer already exists.
        viewModel.loadCourseTeacher(activityViewModel.getTeacherIds())
    }

    /**
     * 加载评论
     */
    private fun initCourseCommentFragment(courseId: String) {
        getRecyclerView().adapter = courseCommentAdapter
        // The comment path avoids duplicates differently, dropping every observer this fragment
        // owns on the LiveData before adding a fresh one.
        viewModel.courseCommentLiveData.removeObservers(this)
        viewModel.courseCommentLiveData.observe(this) { courseListEntity ->
            courseListEntity?.let {
                it.list?.let {
                    // An empty list still gets the footer and count below, since this branch does
                    // nothing.
                    if (it.isEmpty()) {

                    }
                    // Removes every scroll listener on the shared RecyclerView, so scrolling the
                    // comment list triggers nothing registered earlier.
                    getRecyclerView().clearOnScrollListeners()

                    // The footer text carries the total, e.g. totalCount 12 gives "查看更多评论(12)".
                    courseCommentAdapter.addFooterView("查看更多评论(${courseListEntity.page.totalCount})",
                            R.layout.course_detail_lesson_comment_footer_item)

                    // setValue must run on the main thread; it does here because LiveData
                    // observers are called on it.
                    activityViewModel.getCommentTotalCountLiveData().setValue(courseListEntity.page.totalCount)
                    courseCommentAdapter.resetBindingDatas(courseListEntity.list)
                }
            }
        }
        // Results arrive through the observer above; the error retry repeats this load but with
        // the activity view model's course id.
        viewModel.loadCourseComment(courseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
