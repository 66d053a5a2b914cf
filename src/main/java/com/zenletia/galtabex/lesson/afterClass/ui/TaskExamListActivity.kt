/*
 * Shows a lesson's practice list. On each resume, the view model is asked for the list of the
 * lesson id taken from the launch intent. The observer set up in delayInit flattens the returned
 * Exe into adapter rows: the Exe header first, then its optional lesson when present, then its
 * sub-practices in order. start builds the launch intent and adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.afterClass.vm.TaskExamListViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 一节课的课后练习列表
 */
class TaskExamListActivity : AbsGaltaBexActivity<TaskExamListViewModel>(), PageInfoProvider {

    /**
     * Lazy, so the RecyclerView is looked up on first use in delayInit rather than at
     * construction.
     */
    private val adapter by lazy { TaskExamAdapter(findViewById(R.id.task_exam_list)) }

    private val pageInfo by lazy {
        PageInfo().apply {
            this.pageName = PageNameRegistry.getPageName(TaskExamListActivity::class.java)
        }
    }

    override fun getContentId(): Int = R.layout.task_exam_list_activity_layout

    override fun getTitleStr(): String? = "课后练习"

    override fun getViewModelClazz(): Class<TaskExamListViewModel> = TaskExamListViewModel::class.java

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        findViewById<RecyclerView>(R.id.task_exam_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.task_exam_list).adapter = adapter
        // A null Exe reaches the adapter as null, not as an empty list.
        viewModel.getExamListLiveData().observe(this, Observer { exe ->
            adapter.resetBindingDatas(exe?.let { toItems(it) })
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so states are fresh after a practice.
        viewModel.getExamList(trackLessonId())
    }

    /**
     * 练习头、所属课、各项练习依次排列
     */
    private fun toItems(exe: Exe): ArrayList<Any> = ArrayList<Any>().apply {
        add(exe)
        exe.optionalLesson?.let { add(it) }
        exe.subExe?.let { addAll(it) }
    }

    /**
     * A missing extra becomes an empty string, so the list request still goes out, with an empty
     * id.
     */
    fun trackCourseId(): String = intent.getStringExtra("course_id") ?: ""

    fun trackLessonId(): String = intent.getStringExtra("lesson_id") ?: ""

    /**
     * Returns the fixed REQUEST_CODE 2; nothing is read from the intent.
     */
    fun classType(): Int = REQUEST_CODE

    override fun pageInfo(): PageInfo? = pageInfo

    companion object {
        const val REQUEST_CODE = 2

        /**
         * Null ids are stored as null extras, which trackLessonId and trackCourseId later read
         * back as empty strings.
         */
        fun start(context: Context, lessonId: String?, courseId: String?) {
            val intent = Intent(context, TaskExamListActivity::class.java)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("course_id", courseId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
