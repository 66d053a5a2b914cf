/*
 * Hosts the comment list for a course or lesson and is opened for a result. CommentFragment
 * renders the list, while this activity observes the view model's comment list and title LiveData.
 * Those updates drive the title, a button that opens the edit dialog for the user's own comment,
 * and the result returned to the caller. Page-view tracking runs between onStart and onStop.
 */
package com.zenletia.galtabex.lesson.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.layout_detail_comment.*

class CommentActivity : AbsGaltaBexActivity<CommentViewModel>(), PageInfoProvider {

    // Built on first access, with the page name looked up by this activity's class.
    private val pageInfoDelegate: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@CommentActivity.javaClass)
        }
    }
    // Shares the activity's view model. The isShowing check in onDestroy builds the dialog on its
    // own if it was never opened.
    private val commentMyEditDialog: CommentMyEditDialog by lazy {
        CommentMyEditDialog(this, viewModel)
    }

    companion object {
        /**
         * The caller gets the intent set by updateLastActivity back under requestCode.
         */
        fun start(activity: Activity, courseId: String, lessonId: String, requestCode: Int) {
            val intent = Intent(activity, CommentActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("lessonId", lessonId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and a second add would duplicate the list.
        if (savedInstanceState == null) {
            //fragment
            supportFragmentManager.beginTransaction()
                    .add(R.id.list_container, CommentFragment(), CommentFragment::class.java.name)
                    .commit()
        }

        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.setViewGone()

        // Nothing in this observer runs while the page is in the ERROR state.
        viewModel.commentList?.observe(this, Observer { dataPkg ->
            if (viewModel.pageLiveData.value == PageLiveData.ERROR) {
                return@Observer
            }

            onUmengEvent("Pull_down_to_refresh", buildParams("课程评价", "Success", "CourseEvaluation"))

            if (dataPkg != null) {
                val totalCount = dataPkg.page.totalCount
                // An empty list (totalCount 0) resets the title via setNewTitle() with no
                // argument.
                if (totalCount == 0) {
                    setNewTitle()
                }
            }

            // The edit button and the returned result are handled only when a lessonId is present.
            if (!TextUtils.isEmpty(viewModel.lessonId)) { //传递了lessonId参数时
                if ((dataPkg?.myComment?: null) != null) { //有我的评论
                    hideGotoEdit()
                } else { //没有我的评论
                    showGotoEdit()
                }
                if (dataPkg != null) {
                    updateLastActivity(dataPkg)
                }
            }
        })

        viewModel.showTitleLiveData.observe(this, Observer {
            it?.let {
                // true shows the activity title, false clears it, and null falls back to
                // setNewTitle().
                setNewTitle(if (it) getTitleStr() else "")
            } ?: let {
                setNewTitle()
            }
        })

        setNewTitle()


        my_comment_goto_edit.setOnClickListener {
            commentMyEditDialog.openEditPanel()
        }
    }

    private fun hideGotoEdit() {
        my_comment_goto_edit.visibility = View.GONE
    }

    private fun showGotoEdit() {
        my_comment_goto_edit.visibility = View.VISIBLE
        // bringToFront keeps the button drawn above the list container's content.
        my_comment_goto_edit.bringToFront()
    }

    override fun getTitleStr(): String? = resources.getString(R.string.acty_mycourse_evaluate)

    override fun getViewModelClazz(): Class<CommentViewModel> = CommentViewModel::class.java

    override fun getContentId(): Int = R.layout.layout_detail_comment


    /**
     * 创建错误提示信息
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // The listener passed in is replaced, so the retry action reloads comments through the
        // view model.
        return super.createErrorView(View.OnClickListener { viewModel.loadComments() }, errorMsgs, errorImgRes)
    }

    override fun onDestroy() {
        // Dismisses the dialog so it is not left attached to a window that is being destroyed.
        if (commentMyEditDialog.isShowing) {
            commentMyEditDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        EventTracker.onStart(this, AppEvent.courseEvaluationPageView, TrackParams.buildParams(viewModel.courseId))
    }

    override fun onStop() {
        super.onStop()

        // Uses the same event and params as onStart so the tracked page view is closed in pairs.
        EventTracker.onStop(this, AppEvent.courseEvaluationPageView, TrackParams.buildParams(viewModel.courseId))
    }

    override fun pageInfo(): PageInfo? = pageInfoDelegate

    // Shows the content page instead of a separate empty view and logs the refresh as an Error
    // event.
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        onUmengEvent("Pull_down_to_refresh", buildParams("课程评价", "Error", "CourseEvaluation"))
        showContentPage()
        //显示空页面时,标题固定为"课程评价"
        setNewTitle(resources.getString(R.string.acty_mycourse_evaluate))
    }

    // Runs on every list emission, so the last emission wins; for example, 5 comments including
    // the user's own gives comment_count 5 and comment_submitted true.
    private fun updateLastActivity(dataPkg: CommentListEntity<LessonComment>) {
        val intent = Intent()
        intent.putExtra("lesson_id", viewModel.lessonId)
        intent.putExtra("comment_count", dataPkg.page.totalCount)
        intent.putExtra("comment_submitted", dataPkg.myComment != null)
        setResult(Activity.RESULT_OK, intent)
    }
}
