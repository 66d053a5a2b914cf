/*
 * Backs a comment screen by loading paged comments for a lesson or a course, submitting a new
 * comment and caching the draft text. Each page request writes a parameter map into
 * requestHashMap, which together with pageLiveData drives commentList. Submitting sets
 * editStrLiveData, and submitMessage sends it through the repository. Because map and switchMap
 * run only while observed, submitMessage needs an observer for a submit to happen.
 */
package com.zenletia.galtabex.lesson.evaluate

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment

/**
 * 评论界面VM
 */
class CommentViewModel : LoadMoreViewModel() {
    // 评论业务处理者
    private val repository = CommentRepository()

    // 输入的数据
    private val editStrLiveData = MutableLiveData<String>()

    /**
     * Falls back to an empty string when there is no intent or extra, and that empty value selects
     * the course-level path.
     */
    val lessonId by lazy { intent?.getStringExtra("lessonId") ?: "" }

    val courseId by lazy { intent?.getStringExtra("courseId") ?: "" }

    // 请求参数
    private val requestHashMap = MutableLiveData<MutableMap<String, String>>()

    // 评论数据里面，包含当前是否有下一页
    val commentList: LiveData<CommentListEntity<LessonComment>> = transformMultipleParamAndSplitLiveData(requestHashMap, pageLiveData, {
        // An empty lessonId loads course comments; any other value loads lesson comments.
        if (TextUtils.isEmpty(lessonId)) repository.loadCourseComments(it) else repository.loadComments(it)
    }, {
        onRequestSuccess(it.page, it.page.pageNum)
    })

    // 提交评论后返回的提示信息
    val submitMessage: LiveData<String> = Transformations.map(Transformations.switchMap(editStrLiveData) { repository.submitComment(lessonId, it) }) {
        // Mirrors the submit state onto the page state, and only a NORMAL state triggers a reload.
        pageLiveData.value = it.state
        if (it.state == PageLiveData.NORMAL) {
            // 提交成功后刷新数据
            loadComments()
        }
        it.data
    }

    val showTitleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 文字改变时缓存起来，有效时返回true
     * @param text 编辑的文字
     * @return 文字是否有效
     */
    fun editTextChanged(text: String): Boolean {
        return repository.cacheMyCommentEdit(lessonId, text)
    }

    /**
     * 提交数据, 防呆设计
     */
    fun submitMyComment(editStr: String) {
        // Empty text is ignored, so no request or dialog state is produced.
        if (!TextUtils.isEmpty(editStr)) {
            editStrLiveData.value = editStr
            pageLiveData.value = PageLiveData.OPEN_DIALOG
        }
    }

    fun getCachedMyCommentEdit(): String = repository.getCachedMyCommentEdit(lessonId)

    /**
     * 刷新数据
     */
    fun loadComments() {
        // The reset comes first so the page number is computed from cleared load-more state.
        resetLoadMoreData()
        createPageParams(getNextPageNumber())
    }

    /**
     * 加载下一页数据
     *
     * @return 请求参数
     */
    fun loadNextPageComments(): Map<String, String> = createPageParams(getNextPageNumber())

    fun showTitle(show: Boolean) {
        // A null value counts as false, and the value is written only when it changes, which
        // avoids repeat notifications.
        if ((showTitleLiveData.value == true) != show) {
            showTitleLiveData.value = show
        }
    }

    private fun createPageParams(page: Int): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams.put("lessonId", lessonId)
        requestParams.put("courseId", courseId)
        requestParams.put("pageSize", 30.toString())
        requestParams.put("pageNum", page.toString())
        // Setting the value starts the commentList request. For example, page 2 sends pageSize
        // "30" and pageNum "2".
        requestHashMap.value = requestParams
        return requestParams
    }
}
