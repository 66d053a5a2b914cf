/*
 * Binds a composition practice question into a recycler item; its answer is one or two photos kept
 * in userAnswer as a comma-separated string. bindOtherViewData has two modes. Before
 * isShowAnalysis is set, it shows photo buttons and an upload button. Once it is set, it shows the
 * analysis panel, with the submitted photos turned into URLs by OssUploader and loaded with
 * Fresco. An empty photo button asks for camera and storage permission and opens the image
 * selector, and deleting a photo rewrites userAnswer in place. The casts throughout require the
 * itemView context to be an AfterClassPracticeActivity.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.fullimageview.FullImageActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.common.oss.OssUploader
import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import com.zenletia.galtabex.lesson.practice.adapter.AfterClassPracticeQuestionAdapter
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity
import com.zenletia.galtabex.lesson.practice.ui.view.AfterClassPhotoButton
import com.zenletia.galtabex.rx.SimpleObserver
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.tbruyelle.rxpermissions2.RxPermissions
import me.nereo.multi_image_selector.MultiImageSelector

/**
 * Passes the adapter's data list and the bottom-button callback to the base holder; the adapter
 * itself is kept as a property.
 */
class CompositionQuestionViewHolder(private val adapter: SimpleRecyclerViewAdapter<PracticeQuestion>, itemView: View, private val onBottomButtonClicked: (AfterClassPracticeQuestionAdapter.BottomButtonType) -> Unit) : BaseQuestionViewHolder(adapter.getRvDatas(), itemView, onBottomButtonClicked) {

    /**
     * Shows the bottom button row and sets the next button's text, visibility and enabled state
     * from the activity view model and the question's answer state.
     */
    override fun refreshBottomButtonState(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        val isEnd = (itemView.context as AfterClassPracticeActivity).viewModel.isCurrentQuestionEnd()
        val nextQuestionBtnPart: LinearLayout = itemView.findViewById(R.id.bottom_button_part)
        setViewVisible(nextQuestionBtnPart)
        // On the last question, the label depends on whether the practice result names a next
        // practice: one label when nextPractice is null, another when it is set.
        if (isEnd) { //最后一个题目
            val practiceResultBean = (itemView.context as AfterClassPracticeActivity).viewModel.practiceResultRateLiveData.value
            val existNextPractice: SubExe? = practiceResultBean?.nextPractice

            with(itemView.findViewById<TextView>(R.id.btn_question_next)) {
                this.text = if (existNextPractice == null) "完成训练" else "进入下个练习"
            }
            // The button is hidden only when dismissFinishButton is set and no next practice
            // exists, so a following practice always stays reachable.
            itemView.findViewById<TextView>(R.id.btn_question_next).setViewVisibleOrGone(!data.dismissFinishButton || existNextPractice != null)


        }else {
            val text = "下一题"
            val btn = itemView.findViewById<TextView>(R.id.btn_question_next)
            btn.text = text
            setViewVisible(btn)

        }
        // The previous button is hidden only for the first question of the main set (index 1, not
        // additional); both branches enable next only once there is an answer or the analysis is
        // showing.
        if (data.index == 1 && !data.isAdditional) {
            setViewGone(itemView.findViewById<TextView>(R.id.btn_question_last))
            itemView.findViewById<TextView>(R.id.btn_question_next).isEnabled = !data.userAnswer.isNullOrEmpty() || data.isShowAnalysis
        } else {
            setViewVisible(itemView.findViewById<TextView>(R.id.btn_question_last))
            itemView.findViewById<TextView>(R.id.btn_question_next).isEnabled = !data.userAnswer.isNullOrEmpty() || data.isShowAnalysis
        }
    }

    override fun bindOtherViewData(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        // The question text is parsed as HTML, and the view is hidden when the text is null or
        // empty.
        itemView.findViewById<TextView>(R.id.exam_template_content_tv).text = data.title.txt?.fromHtml()
        itemView.findViewById<TextView>(R.id.exam_template_content_tv).setViewVisibleOrGone(!data.title.txt.isNullOrEmpty())

        // Tapping a button with no imageUri starts the permission and camera flow; tapping one
        // that has an image opens it full screen.
        itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1).run {
            setOnClickListener {
                if (imageUri.isNullOrEmpty()) {
                    launchCamera(itemView.context as AfterClassPracticeActivity)
                }else {
                    FullImageActivity.start(rootView.context, listOf(imageUri!!), 0, false, R.color.black, false)
                }
            }
            // Removes the deleted path and then every comma. For example, "a.jpg,b.jpg" minus
            // "a.jpg" becomes ",b.jpg" and then "b.jpg", leaving a single-photo answer.
            setDeleteClick{
                data.userAnswer = data.userAnswer?.replace(it, "")?.replace(",","")
                (context as AfterClassPracticeActivity).viewModel.retry()
            }
        }
        itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2).run {
            setOnClickListener {
                if (imageUri.isNullOrEmpty()) {
                    launchCamera(itemView.context as AfterClassPracticeActivity)
                }else {
                    FullImageActivity.start(rootView.context, listOf(imageUri!!), 0, false, R.color.black, false)
                }
            }
            setDeleteClick{
                data.userAnswer = data.userAnswer?.replace(it, "")?.replace(",","")
                (itemView.context as AfterClassPracticeActivity).viewModel.retry()
            }
        }
        // Upload is enabled only when an answer exists; a click logs the submit event and then
        // reports COMMIT through the bottom-button callback.
        itemView.findViewById<TextView>(R.id.btn_upload).run {
            this.isEnabled = !data.userAnswer.isNullOrEmpty()
            setOnClickListener {
                val activity = itemView.context as AfterClassPracticeActivity
                // Because subExe?.id is nullable, toString() yields the text "null" when there is
                // no sub-exercise.
                EventTracker.trackEvent(activity.pageInfo(), AppEvent.submitPicClick,
                        buildParams(activity.courseId, activity.lessonId, exeTag = activity.subExe?.tags, exeId = activity.subExe?.id.toString()))
                onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.COMMIT)
            }
        }
        // In analysis mode, the photo buttons and upload are replaced by the analysis panel;
        // otherwise the panel is hidden and the buttons reflect the current answer.
        if (data.isShowAnalysis) {
            showCompositionAnalysis(data, itemView)
        } else {
            if (!data.userAnswer.isNullOrEmpty()) {
                setViewGone(itemView.findViewById<ConstraintLayout>(R.id.analyze_part))
                setViewVisible(itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1))
                setViewVisible(itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2))
                // A comma means two photos: parts 0 and 1 go to the two buttons, and any further
                // parts are ignored.
                if (data.userAnswer!!.contains(",")) {
                    val images = data.userAnswer?.split(",")
                    itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1).setImage(images!![0])
                    itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2).setImage(images!![1])
                }else {
                    itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1).setImage(data.userAnswer!!)
                    // With one photo, the second button is cleared but kept visible so another
                    // photo can be added.
                    itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2).setImage("")
                    setViewVisible(itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2))
                }
            }else {
                // With no answer, only the first, cleared button shows; the second stays gone
                // until a first photo exists.
                setViewGone(itemView.findViewById<ConstraintLayout>(R.id.analyze_part))
                setViewVisible(itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1))
                itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1).setImage("")
                itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2).setImage("")
                setViewGone(itemView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2))
            }
            setViewVisible(itemView.findViewById<TextView>(R.id.btn_upload))
        }
    }

    /**
     * Logs the choose-picture event before asking for permissions.
     */
    private fun launchCamera(activity: AfterClassPracticeActivity) {
        EventTracker.trackEvent(activity.pageInfo(), AppEvent.choicePicClick,
                buildParams(activity.courseId, activity.lessonId, exeTag = activity.subExe?.tags, exeId = activity.subExe?.id.toString()))
        // RxPermissions emits a single Boolean for the combined request, true only when both
        // camera and storage read are granted.
        RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(CameraPermissionObserver(activity))
    }

    /**
     * A nested class, not an inner one, so it holds only the activity and not this view holder.
     */
    class CameraPermissionObserver(private val activity: AfterClassPracticeActivity) : SimpleObserver<Boolean>() {
        override fun onNext(isGranted: Boolean) {
            // Picks one image per launch. The result returns to the activity with request code 1.
            // Nothing is launched when a permission is denied.
            if (!isGranted) return
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(1)
                    .start(activity, 1)
        }
    }


    /**
     * The subscriptions returned by getUrl are not kept, and the annotation silences the lint
     * check about that.
     */
    @SuppressLint("CheckResult")
    private fun showCompositionAnalysis(question: PracticeQuestion, rootView: View) {
        setViewGone(rootView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_1))
        setViewGone(rootView.findViewById<AfterClassPhotoButton>(R.id.photo_btn_2))
        setViewGone(rootView.findViewById<TextView>(R.id.btn_upload))
        setViewVisible(rootView.findViewById<ConstraintLayout>(R.id.analyze_part))
        val answerAnalysis = rootView.findViewById<TextView>(R.id.analyze_answer_analysis_answer)
        val myAnswer = rootView.findViewById<ConstraintLayout>(R.id.my_answer)
        answerAnalysis.text = question.analysis?.txt?.fromHtml()
        // The analysis text and its title are both hidden when the analysis text is null or empty.
        answerAnalysis.setViewVisibleOrGone(!question.analysis?.txt.isNullOrEmpty())
        rootView.findViewById<TextView>(R.id.analyze_title).setViewVisibleOrGone(!question.analysis?.txt.isNullOrEmpty())

        if (!question.userAnswer.isNullOrEmpty()) {
            setViewVisible(myAnswer)
            // Two photos are shown side by side at 92 dp high each, with index labels; a single
            // photo uses one 188 dp view, and the second view and both labels are hidden.
            if (question.userAnswer!!.contains(",")) {
                val images = question.userAnswer?.split(",")
                (rootView.findViewById<SimpleDraweeView>(R.id.my_answer_1)).layoutParams.height = DensityUtils.dpToPx(rootView.context, 92f)
                // getUrl resolves the stored path asynchronously. The image and its full-screen
                // click handler are set only when the URL arrives, so a tap before that does
                // nothing new.
                OssUploader.uploader.getUrl(images!![0]).subscribe { url ->
                    loadImageInto(url, rootView.findViewById(R.id.my_answer_1))
                    rootView.findViewById<SimpleDraweeView>(R.id.my_answer_1).setOnClickListener {
                        FullImageActivity.start(rootView.context, listOf(url), 0, false, R.color.black, false)
                    }
                }
                OssUploader.uploader.getUrl(images!![1]).subscribe { url ->
                    loadImageInto(url, rootView.findViewById(R.id.my_answer_2))
                    rootView.findViewById<SimpleDraweeView>(R.id.my_answer_2).setOnClickListener {
                        FullImageActivity.start(rootView.context, listOf(url), 0, false, R.color.black, false)
                    }
                }
                setViewVisible(rootView.findViewById<SimpleDraweeView>(R.id.my_answer_2))
                setViewVisible(rootView.findViewById<TextView>(R.id.answer_index_1))
                setViewVisible(rootView.findViewById<TextView>(R.id.answer_index_2))
            }else {
                (rootView.findViewById<SimpleDraweeView>(R.id.my_answer_1)).layoutParams.height = DensityUtils.dpToPx(rootView.context, 188f)
                // toString() is safe here because the enclosing check already ruled out a null
                // answer.
                OssUploader.uploader.getUrl(question.userAnswer.toString()).subscribe { url ->
                    loadImageInto(url, rootView.findViewById(R.id.my_answer_1))
                    rootView.findViewById<SimpleDraweeView>(R.id.my_answer_1).setOnClickListener {
                        FullImageActivity.start(rootView.context, listOf(url), 0, false, R.color.black, false)
                    }
                }
                // Clears any earlier second image before hiding the view, so a reused holder does
                // not show a stale photo.
                rootView.findViewById<SimpleDraweeView>(R.id.my_answer_2).setImageURI("")
                setViewGone(rootView.findViewById<SimpleDraweeView>(R.id.my_answer_2))
                setViewGone(rootView.findViewById<TextView>(R.id.answer_index_2))
                setViewGone(rootView.findViewById<TextView>(R.id.answer_index_1))
            }
        }else {
            setViewGone(myAnswer)
        }
    }

    /**
     * Builds a Fresco request for the given URL string and attaches it to the view.
     */
    private fun loadImageInto(filePath: String, into: SimpleDraweeView) {
        // The resize hint is added only when the view has already been measured; before layout,
        // width and height are 0 and the image is decoded without resizing.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(filePath))
                .apply { if (into.width > 0 && into.height > 0) setResizeOptions(ResizeOptions(into.width, into.height)) }
                .build()
        // Passing the current controller lets Fresco reuse it rather than build a fresh one for
        // each bind.
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(into.controller)
                .setImageRequest(imageRequest)
                .build()
        into.controller = controller
    }
}
