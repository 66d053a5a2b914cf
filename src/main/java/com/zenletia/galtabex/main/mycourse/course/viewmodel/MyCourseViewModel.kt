/*
 * Loads the user's courses page by page through a repository and exposes them split into a
 * system-course section and a public-course section. Writing a new parameter map into
 * courseParamsLiveData drives loading: loadMyCourseListByType or loadNextCourseList builds that
 * map, and the derived LiveData fields are built from it together with pageLiveData. removeCourse
 * edits the loaded list in place and regroups it. The recycle and recovery calls each push a
 * Course into their own trigger LiveData.
 */
package com.zenletia.galtabex.main.mycourse.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.main.mycourse.course.bean.MyCourseGroupParent
import com.zenletia.galtabex.main.mycourse.course.repository.MyCourseRepository

class MyCourseViewModel : LoadMoreViewModel() {
    companion object {
        const val EXTRA_ALL = "0"
        const val EXTRA_ONE = "1"
        const val EXTRA_TWO = "2"
        const val TYPE_SYSTEM_COURSE = 1
        const val TYPE_PUBLIC_COURSE = 2
        const val PUBLIC_COURSE_TITLE = "公开课"
        const val SYSTEM_COURSE_TITLE = "系统课"
    }

    /** 数据仓库 */
    private val repository: MyCourseRepository by lazy { MyCourseRepository() }

    /** 课程列表参数 */
    private val courseParamsLiveData = MutableLiveData<MutableMap<String, String>>()
    /** 课程列表 */
    private val courseListWrapLiveData =
            transformMultipleParamAndSplitLiveData(courseParamsLiveData, pageLiveData, { repository.loadMyCourseListByType(it) })

    /**
     * Built from the same parameter and page LiveData as courseListWrapLiveData. A non-null result
     * first reports its page to onRequestSuccess, then only its list is emitted. A null result
     * stays null.
     */
    val invalidCourseList = Transformations.map(
            transformMultipleParamAndSplitLiveData(courseParamsLiveData, pageLiveData, { repository.loadMyCourseListByType(it) })
    ) {
        it?.let {
            onRequestSuccess(it.page, it.page.pageNum)
            it.list
        }
    }

    /** 课程分组列表 */
    val courseGroupLiveData = Transformations.map(courseListWrapLiveData) {
        // Regrouping drops any course whose type is neither 1 nor 2.
        it?.let { groupCourseList(it) }
    }

    /** 课程标题 */
    fun getCourseTitle(): String = intent?.getStringExtra("title") ?: ""

    /**
     * Falls back to "0", the EXTRA_ALL value, when there is no intent or no "extra" string.
     */
    fun getCourseType(): String = intent?.getStringExtra("extra") ?: "0"

    fun getOriginCourseList(): ArrayList<Course>? = courseListWrapLiveData.value?.list

    /**
     * True only when the "extra" string equals EXTRA_ONE exactly.
     */
    fun hasCourseExpired(): Boolean = getCourseType() == EXTRA_ONE


    private val addCourseRecycledLiveData = MutableLiveData<Course>()
    val addCourseRecycledResultLiveData = transformSingleParamAndSplitLiveData(addCourseRecycledLiveData, pageLiveData) { repository.removeCourseRecycled(it) }

    private val recoveryCourseLiveData = MutableLiveData<Course>()
    val recoveryDeleteCourseResultLiveData = transformSingleParamAndSplitLiveData(recoveryCourseLiveData, pageLiveData) { repository.addCourseRecycled(it) }

    /** 从列表里面删除Course并返回新的数据给UI */
    fun removeCourse(it: Course): List<MyCourseGroupParent> {
        val courseListModel = courseListWrapLiveData.value
        if (courseListModel == null || courseListModel.list.isNullOrEmpty()) {
            pageLiveData.value = PageLiveData.EMPTY
            return ArrayList()
        }
        // Removes the first equal course from the list held by the current value without setting a
        // new value, so getOriginCourseList sees the change. An absent course leaves the list
        // unchanged.
        courseListModel.list.remove(it)
        if (courseListModel.list.isNullOrEmpty()) {
            pageLiveData.value = PageLiveData.EMPTY
        }
        return groupCourseList(courseListModel)
    }

    /**
     * 根据type将课程列表进行分组
     */
    private fun groupCourseList(it: CommonListEntity<Course>): ArrayList<MyCourseGroupParent> {
        val result = ArrayList<MyCourseGroupParent>()
        val syllabusList = ArrayList<Course>()//系统课
        val publicClassList = ArrayList<Course>()//公开课
        if (!it.list.isNullOrEmpty()) {
            for (course in it.list) {
                // For courses typed 2, 1, 2, the result is a system group holding the second
                // course, then a public group holding the first and third.
                when (course.type) {
                    TYPE_SYSTEM_COURSE -> syllabusList.add(course)
                    TYPE_PUBLIC_COURSE -> publicClassList.add(course)
                }
            }
        }

        // Empty groups are left out, and the system group always precedes the public one.
        if (syllabusList.isNotEmpty()) {
            result.add(MyCourseGroupParent(title = SYSTEM_COURSE_TITLE, list = syllabusList))
        }

        if (publicClassList.isNotEmpty()) {
            result.add(MyCourseGroupParent(title = PUBLIC_COURSE_TITLE, list = publicClassList))
        }
        return result
    }

    /**
     * 加载下一页的课程列表
     */
    fun loadNextCourseList() {
        courseParamsLiveData.value = createCourseListParamMap(nextPageNumber)
    }

    /**
     * 加载第一页的课程列表，getAll为true时加载全部
     */
    fun loadMyCourseListByType(getAll: Boolean = false) {
        if (getAll) {
            // Starts at page 1, then overrides the pageSize entry with "10000".
            courseParamsLiveData.value = createCourseListParamMap(1).apply { this["pageSize"] = "10000" }
        } else {
            courseParamsLiveData.value = createCourseListParamMap(1)
        }
    }

    /**
     * 撤销移入回收站课程
     */
    fun recoveryDeleteCourse(course: Course) {
        // The page state is set before the course, so observers of pageLiveData see OPEN_DIALOG
        // before the recovery trigger fires.
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        recoveryCourseLiveData.value = course
    }

    /**
     * 移入回收站
     */
    fun deleteCourseToRecycle(course: Course) {
        pageLiveData.value = PageLiveData.CLOSE_DIALOG
        addCourseRecycledLiveData.value = course
    }

    /** 创建课程列表参数 */
    private fun createCourseListParamMap(pageNum: Int): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The status is reread from the intent on every call, including next-page loads.
        map["status"] = getCourseType()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNum.toString()
        return map
    }
}
