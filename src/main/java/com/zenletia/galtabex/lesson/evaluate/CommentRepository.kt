/*
 * Fetches lesson or course comment pages, keeps a per-lesson, per-user draft in an internal file,
 * and submits new comments. Each network method creates a fresh LiveData, returns it at once and
 * fills it later from a ResultCallback. The value is always a DataWrap whose state is NORMAL,
 * EMPTY, ERROR or CLOSE_DIALOG, sometimes with a message. Submitting a comment deletes the stored
 * draft only when the request succeeds.
 */
package com.zenletia.galtabex.lesson.evaluate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable

class CommentRepository {

    companion object{
        const val LESSON_ID_KEY = "lessonId"
        const val COURSE_ID_KEY = "courseId"
        const val PAGE_SIZE = 30
        const val COMMENT_PREFIX = "comment"
    }

    /**
     * The page is filled in by CommentsLoadCallback, which also sets the page number from params.
     */
    fun loadComments(params: Map<String, String>): LiveData<DataWrap<CommentListEntity<LessonComment>>>{
        val liveData = MutableLiveData<DataWrap<CommentListEntity<LessonComment>>>()
        val request: Observable<BaseApi<CommentListEntity<LessonComment>>> = RequestHelper.commonRequest.getLessonCommentList(params)
        BaseRequestHelper.sendRequestWithListener(request, CommentsLoadCallback(liveData, params))
        return liveData
    }


    fun loadCourseComments(params: Map<String, String>): LiveData<DataWrap<CommentListEntity<LessonComment>>>{
        val liveData = MutableLiveData<DataWrap<CommentListEntity<LessonComment>>>()
        val request: Observable<BaseApi<CommentListEntity<LessonComment>>> = RequestHelper.commonRequest.getCommentList(params)
        BaseRequestHelper.sendRequestWithListener(request, CourseCommentsLoadCallback(liveData, params))
        return liveData
    }


    class CommentsLoadCallback(private val liveData: MutableLiveData<DataWrap<CommentListEntity<LessonComment>>>,
                               private val params:Map<String, String>): ResultCallback<CommentListEntity<LessonComment>>{
        override fun onSuccess(result: CommentListEntity<LessonComment>?) {
            // A null result or an empty list is reported as EMPTY, including a later page that has
            // no items.
            if (result != null && result!!.list.size > 0) {
                // The page number comes from the request params, not the response. For example,
                // {"pageNum":"3"} gives 3, and a missing key gives 1. A non-numeric value makes
                // toInt throw.
                result.page.pageNum = params.get("pageNum")?.toInt()?: 1
                liveData.value = DataWrap(PageLiveData.NORMAL,
                    result
                )
            } else {
                liveData.value = DataWrap(PageLiveData.EMPTY)
            }
        }

        override fun onFail(code: Int, error: String?) {
            // The code and error text are dropped, so observers get ERROR with no message.
            liveData.value = DataWrap(PageLiveData.ERROR)
        }
    }


/**
 * Same handling as CommentsLoadCallback, used for the course-level list request.
 */
class CourseCommentsLoadCallback(private val liveData: MutableLiveData<DataWrap<CommentListEntity<LessonComment>>>,
                           private val params:Map<String, String>): ResultCallback<CommentListEntity<LessonComment>>{
    override fun onSuccess(result: CommentListEntity<LessonComment>?) {
        if (result != null && result!!.list.size > 0) {
            result.page.pageNum = params.get("pageNum")?.toInt()?: 1
            liveData.value = DataWrap(PageLiveData.NORMAL,
                result
            )
        } else {
            liveData.value = DataWrap(PageLiveData.EMPTY)
        }
    }

    override fun onFail(code: Int, error: String?) {
        liveData.value = DataWrap(PageLiveData.ERROR)
    }
}
    
fun cacheMyCommentEdit(lessonId: String, text: String): Boolean {
    
    // Any exception from the write is caught, so failure shows up as false instead of being
    // thrown.
    return runCatching { FileUtil.writeInternalText(KcApplicationDelegate.sApp.application,text,getFileName(lessonId)) }.isSuccess
    
}


    /**
     * The name joins the prefix, the lesson id and the local uid. For example, lesson "12" and uid
     * "7" give "comment127", so each user keeps a separate draft per lesson.
     */
    private fun getFileName(lessonId: String) = COMMENT_PREFIX + lessonId + UserSession.getLocalUid()
    
    fun cleanCache(lessonId: String): Boolean {
        return FileUtil.deleteInternalFile(KcApplicationDelegate.sApp.application,getFileName(lessonId))
    }
    
    fun getCachedMyCommentEdit(lessonId: String): String {
        // A null read, such as when no draft has been saved, becomes "".
        return FileUtil.readInternalText(KcApplicationDelegate.sApp.application,getFileName(lessonId)) ?: ""
    }
    
    fun submitComment(lessonId: String, content: String): LiveData<DataWrap<String>> {
        val liveData = MutableLiveData<DataWrap<String>>()
        val application = KcApplicationDelegate.sApp.application
        // When offline, no request is sent. The returned LiveData already holds CLOSE_DIALOG with
        // the network-unavailable text.
        if (!NetworkUtils.isNetworkAvailable(application)) {
            liveData.value =  DataWrap(PageLiveData.CLOSE_DIALOG, application.getString(R.string.net_disable))
            return liveData
        }
        val request: Observable<BaseApi<String>> = RequestHelper.commonRequest.addComment(lessonId, content)
        BaseRequestHelper.sendRequestWithListener(request, object : ResultCallback<String> {
            override fun onSuccess(t: String?) {
                // setValue dispatches synchronously to active observers, so they see CLOSE_DIALOG
                // and then the result. An observer that attaches later sees only the last value.
                liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
                liveData.value = DataWrap(PageLiveData.NORMAL, "评价成功")
                // The draft is removed only after a successful submit; on failure it is kept.
                cleanCache(lessonId)
            }

            override fun onFail(code: Int, error: String?) {
                liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
                // Error code 40105 gets a specific message. Any other code yields ERROR with no
                // message.
                if (code == 40105){
                    liveData.value = DataWrap(PageLiveData.ERROR, "您已评论该课次")
                }else{
                    liveData.value = DataWrap(PageLiveData.ERROR)
                }
            }
        })
        return liveData
    }
    
}
