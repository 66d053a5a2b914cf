/*
 * Drives the discussion list of a classroom screen: it binds a lazily built adapter to a
 * RecyclerView, wires clicks and LiveData observers on the view model held in discussParams, and
 * passes user actions to the presenter. Two view-model values act as shared state:
 * isJustShowTeacher drives filtering, the checkbox and tracking, and dialogShowing drives whether
 * the recommend bar is expanded. Most UI work runs through safeParams, so once release() sets
 * discussParams to null those calls do nothing. Work that may arrive off the main thread is posted
 * through the handler or through LiveData.postValue.
 */
package com.galtabex.classroom.discuss

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.PageName
import com.galtabex.classroom.R
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.common.visibleElseGone
import com.galtabex.classroom.model.bean.AnnouncementFilterBean
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.classroom.view.AnnouncementDividerDecoration
import com.galtabex.classroom.view.ClassroomAdapter
import com.galtabex.classroom.view.EditDiscussDialog
import com.galtabex.classroom.common.log

/**
 * Acts as the IDiscussView for the presenter and as the callback for the edit dialog it opens.
 */
class DiscussView(var discussParams: DiscussParams?) : IDiscussView, EditDiscussDialog.EditDiscussDialogCallback {

    override var presenter: DiscussPresenter? = null
    private var editDiscussDialog: EditDiscussDialog? = null
    private var keyboardShowing = false
    private var questionNetworkReceiver: BroadcastReceiver? = null
    /**
     * Handler() with no argument binds to the looper of the constructing thread, so runOnUiThread
     * reaches the UI thread only if this object is built there.
     */
    val handler = Handler()
    /**
     * Built on first access, either from initClassroomRecyclerView or from setClassRoomDatas.
     */
    private val classroomAdapter by lazy {
        ClassroomAdapter(onBuyViewClick = {
            ClassroomManager.navigator.navigate(
                    Bundle().apply {
                        putString("course_id", it.courseId)
                    }, PageName.COURSE_DETAIL
            )
        }, onPutQuestionClick = {
            putQuestion()
        }, onOpenAnnouncementClick = {
            safeParams {
                parentView.getAnnouncementView()?.show()
            }
        }, onJustShowTeacherClick = {
            safeParams {
                // A null value counts as false, so the first click sets true; the observer
                // registered in init then does the filtering.
                val selected = viewModel.isJustShowTeacher.value ?: false
                viewModel.isJustShowTeacher.value = !selected
                trackOnlyTeacherClick()
            }
        }, onPictureClick = {
            runOnUiThread {
                safeParams {
                    // Shows the tapped picture in the full-screen bigImage overlay with loading
                    // and failure placeholders; tapping the overlay hides it again.
                    Glide.with(parentView as Context).load(it).placeholder(R.drawable.classroom_full_image_loading).error(R.drawable.classroom_full_image_fail).into(dataBinding.bigImage)
                    dataBinding.bigImage.visible()
                }
            }

        }, onWebViewLoadFinish = {
            scrollToLastItem()
        })
    }

    override fun init() {
        safeParams {
            dataBinding.classroomButtonPutQuestion.setOnClickListener {
                putQuestion()
            }
            viewModel.isJustShowTeacher.observe(parentView as LifecycleOwner, Observer<Boolean> {
                // Null is passed as false here, but filterDiscussList gets the raw value.
                presenter?.updateAnnouncementFilterBean(it ?: false)
                presenter?.filterDiscussList(it)
            })
            dataBinding.bigImage.setOnClickListener {
                dataBinding.bigImage.gone()
            }
            // The comparison skips the write and the tracking event when the model already holds
            // the checked state, so the observer and the tracker are not fired twice for one
            // value.
            dataBinding.justShowTeacherCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (viewModel.isJustShowTeacher.value != isChecked) {
                    viewModel.isJustShowTeacher.value = isChecked
                    trackOnlyTeacherClick()
                }
            }
            dataBinding.discussInputContainerView.setOnClickListener {
                // One dialog is reused while it lives; onDismiss clears the reference, so the next
                // tap builds a new one.
                if (editDiscussDialog == null) {
                    editDiscussDialog = EditDiscussDialog(parentView as Context, this@DiscussView)
                }
                editDiscussDialog?.show()
            }
            dataBinding.title.setOnClickListener {
                presenter?.sendRecommendExpandViewClick()
            }
            viewModel.dialogShowing.observe(parentView as LifecycleOwner, Observer<Boolean> { expanded ->
                expandedRecommend(expanded)
            })
            initClassroomRecyclerView()
        }
    }

    private fun initClassroomRecyclerView() {
        safeParams {
            dataBinding.classroomRecyclerView.adapter = classroomAdapter
            dataBinding.classroomRecyclerView.addItemDecoration(AnnouncementDividerDecoration())
            dataBinding.classroomRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Despite its name this is the first completely visible position, and it is -1
                    // when no item is fully visible.
                    val lastDisplayPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()


                    // Gives the index of the last AnnouncementFilterBean, or -1 if none exists;
                    // for example, for [A, Filter, B, Filter, C] the result is 3.
                    val lastFilterIndex = classroomAdapter.dataList.foldIndexed(-1, { idx, p, item ->
                        return@foldIndexed if (item is AnnouncementFilterBean) {
                            idx
                        } else {
                            p
                        }
                    })

                    // 公告筛选项在列表中可见时隐藏顶部悬浮栏
                    if (lastDisplayPosition <= lastFilterIndex && lastDisplayPosition != -1) {
                        // With lastFilterIndex 3, a first visible position of 2 hides both
                        // floating bars, while 4 shows them and collapses the recommend bar; with
                        // no filter item (-1) or no fully visible item, the bars always show.
                        dataBinding.classroomAnnouncementAndFilterView.gone()
                        dataBinding.classroomStatusContainerView.gone()
                    } else {
                        //将推荐栏折叠起来
                        if (viewModel.dialogShowing.value != false){
                            // A null value also passes this check, so an unset state is collapsed
                            // as well.
                            updateRecommendExpanded(false)
                        }

                        dataBinding.classroomAnnouncementAndFilterView.visible()
                        dataBinding.classroomStatusContainerView.visible()
                    }


                }
            })
        }
    }

    private fun trackOnlyTeacherClick() {
        safeParams {
            // Reads the value after it has been toggled, so type "1" records that only-teacher
            // mode was turned on.
            ClassroomTracker.trackEvent(
                    ClassroomEvent.onlyTeacher,
                    ClassroomTracker.putLiveState(mutableMapOf("type" to if (viewModel.isJustShowTeacher.value == true) "1" else "0"))
            )
        }
    }

    private fun putQuestion() {
        presenter?.sendPutQuestionClick()
    }


    /**
     * 设置列表数据
     */
    override fun setClassRoomDatas(datas: MutableList<Any>?) {
        // A null list is shown as an empty list.
        classroomAdapter.setDataList(datas ?: emptyList())
    }

    private fun scrollToFirstItem() {
        safeParams {
            dataBinding.classroomRecyclerView.scrollToPosition(0)
        }
    }

    private fun scrollToLastItem() {
        safeParams {

            // Scrolls only when the list is idle, so a scroll the user is doing is not cut off;
            // post defers the jump until the list has processed pending updates.
            if (dataBinding.classroomRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                dataBinding.classroomRecyclerView.post {
                    dataBinding.classroomRecyclerView.scrollToPosition(classroomAdapter.itemCount - 1)
                }
            }
        }
    }

    override fun showToast(text: String) {
        safeParams {
            parentView.showToast(text)
        }
    }


    /**
     * Null after release or before dialogShowing has ever been set.
     */
    override fun isRecommendExpanded(): Boolean? {
        return discussParams?.viewModel?.dialogShowing?.value
    }

    override fun isKeyboardShowing() = keyboardShowing

    override fun onKeyboardShown() {
        keyboardShowing = true
    }

    override fun onKeyboardHidden() {
        keyboardShowing = false
    }

    override fun updateRecommendPosition() {
        scrollToLastItem()
    }

    /**
     * The presenter is dropped first; the receiver and the adapter are released inside safeParams
     * because they need the context, and only then is discussParams cleared, after which every
     * safeParams call is a no-op.
     */
    override fun release() {
        presenter = null
        safeParams {
            if (questionNetworkReceiver != null) {
                (parentView as Context).unregisterReceiver(questionNetworkReceiver!!)
                questionNetworkReceiver = null
            }

            classroomAdapter.release()
        }


        discussParams = null
    }

    override fun updateRecommendExpanded(isExpanded: Boolean) {
        safeParams {
            // postValue can be called from any thread, so the dialogShowing observer, and through
            // it expandedRecommend, runs later on the main thread.
            viewModel.dialogShowing.postValue(isExpanded)
        }
    }

    override fun setShowQuestion(show: Boolean) {
        safeParams {
            dataBinding.classroomButtonPutQuestion.visibleElseGone(show)
        }
    }


    override fun updateGagStatus(gag: Boolean) {
        safeParams {
            // Both assignments are posted to the handler because LiveData.value must be set on the
            // main thread.
            runOnUiThread {
                viewModel.isPlaying.value = gag
                editDiscussDialog?.isGap = gag
            }
        }
    }

    override fun enableDiscussInput(sendAble: Boolean) {
        safeParams {
            dataBinding.discussInputContainerView.isEnabled = sendAble
        }
    }

    override fun isJustShowTeacher(): Boolean {
        return discussParams?.viewModel?.isJustShowTeacher?.value ?: false
    }

    /**
     * Returns true only when a presenter exists and reports isSendAble; otherwise, including when
     * the presenter is null, it shows a rate-limit toast and returns false.
     */
    override fun submitText(text: String): Boolean {
        presenter?.let {
            if (it.isSendAble) {
                presenter?.sendMessage(text)
                return true
            }
        }
        discussParams?.let {
            it.parentView?.showToast("发言太频繁了，稍等一会儿吧~")
        }

        return false
    }

    override fun hideRecommend() {
        safeParams {
            dataBinding.recommendController.gone()
        }
    }

    override fun updateRecommend() {
        safeParams {
            runOnUiThread {
                dataBinding.recommendController.visible()
                scrollToFirstItem()
            }
        }
    }

    /**
     * Called by the edit dialog when it closes, so that the reference does not outlive the dialog.
     */
    override fun onDismiss() {
        editDiscussDialog = null
    }

    override fun dismissEditDiscussDialog() {
        editDiscussDialog?.dismiss()
    }

    /**
     * The input dialog is closed when the screen stops.
     */
    override fun onStop() {
        editDiscussDialog?.dismiss()
    }


    /**
     * Runs from the dialogShowing observer: it tells the presenter the new state, scrolls to the
     * top and shows a down arrow when expanded, and shows an up arrow when collapsed; setBounds is
     * required because setCompoundDrawables draws with the drawable's own bounds.
     */
    fun expandedRecommend(expanded: Boolean) {
        safeParams {
            presenter?.updateRecommendExpandedStatus(expanded)
            log("${javaClass.name}", "first item:${classroomAdapter.dataList.firstOrNull()}")
            if (expanded) {
                scrollToFirstItem()
                dataBinding.title.setCompoundDrawables(null, null,
                        (parentView as Context).resources.getDrawable(R.drawable.classroom_arrow_down).apply { setBounds(0, 0, minimumWidth, minimumHeight) }, null)

            } else {
                dataBinding.title.setCompoundDrawables(null, null,
                        (parentView as Context).resources.getDrawable(R.drawable.classroom_arrow_up).apply { setBounds(0, 0, minimumWidth, minimumHeight) }, null)

            }
        }
    }

    /**
     * 仅在 discussParams 不为空时执行
     */
    fun safeParams(block: DiscussParams.() -> Unit) {
        // Runs the block with the params as receiver; when they are null the block is skipped.
        discussParams?.run(block)
    }


    fun runOnUiThread(block:()->Unit){
        // Always posts, even on the main thread, so the block runs after the current call returns.
        handler.post(Runnable(block))
    }
}
