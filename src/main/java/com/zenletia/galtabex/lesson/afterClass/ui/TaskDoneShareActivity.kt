/*
 * Shows an after-class summary built from the view model's punch result, and lets the user share
 * it as an image to the WEIXIN or WEIXIN_CIRCLE platforms. delayInit reads the intent extras,
 * observes punchLiveData to fill the quote, the statistics text, the background and the share
 * button, and then requests the data with punchTask. The share button opens a lazily built
 * TaskShareDialog. Its callbacks log the chosen way and call shareBitmap, which renders an
 * off-screen copy of this layout with createInviteBitmap, saves it and passes it to ShareHelper
 * with one shared UMShareListener. The loading dialog opened for image building is closed in
 * several places: the bitmap observer, the listener callbacks and onResume.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.dpToPx
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.common.ui.image.loadWithListener
import com.zenletia.galtabex.lesson.afterClass.model.AfterClassShareResult
import com.zenletia.galtabex.lesson.afterClass.viewmodel.TaskShareViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.createTrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.ShareHelper
import kotlinx.android.synthetic.main.activity_task_done_share_layout.*
import kotlinx.android.synthetic.main.activity_task_done_share_layout.view.*

class TaskDoneShareActivity : AbsGaltaBexActivity<TaskShareViewModel>(), PageInfoProvider {

    override fun getContentId(): Int {
        return R.layout.activity_task_done_share_layout
    }

    override fun getTitleStr(): String? {
        return ""
    }

    // Missing "course_id" or "date" extras come back as null from getStringExtra and are passed to
    // punchTask unchanged. The observer is registered before punchTask is called.
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val courseId = intent.getStringExtra("course_id")
        val date = intent.getStringExtra("date")
        with(viewModel) {
            // The observer is bound to this activity's lifecycle. A null result is ignored and
            // leaves the views as they were.
            punchLiveData.observe(this@TaskDoneShareActivity, Observer { result ->
                if (result == null) {
                    return@Observer
                }

                movie_talk.text = result.inspirationCopy
                movie_talk_by.text = result.inspirationCopySource

                // 分享按钮点击
                btn_share.setFilterClickListener {
                    taskDoneDialog.show()
                    EventTracker.trackEvent(
                        this@TaskDoneShareActivity.pageInfo(),
                        AppEvent.shareClick,
                        createTrackParams(punchNumber = result.punchNumber.toString())
                    )
                }

                // Each of the three counts is drawn in yellow at 24dp and padded with spaces. For
                // example, a punchNumber of 12 shows as " 12 ".
                info.setSpannableText {
                    append("你已经在示例学堂坚持学习了")
                    appendSizeColor(
                        getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                        dpToPx(this@TaskDoneShareActivity, 24f),
                        " ${result.punchNumber} "
                    )
                    append("")
                    append("")
                    appendSizeColor(
                        getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                        dpToPx(this@TaskDoneShareActivity, 24f),
                        " ${result.lessonDoneNumber} "
                    )
                    append("")
                    append("")
                    appendSizeColor(
                        getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                        dpToPx(this@TaskDoneShareActivity, 24f),
                        " ${result.practiceDoneNumber} "
                    )
                    append("道课后练习题\n")
                }

                bg_img.load(result.backgroundPic)
            })
            // The observer above fills the screen only when this request publishes a result to
            // punchLiveData.
            punchTask(courseId, date)
        }
    }


    override fun getViewModelClazz(): Class<TaskShareViewModel> {
        return TaskShareViewModel::class.java
    }

    // Closes the loading dialog whenever this screen comes back to the front, for example after
    // returning from the share target, even if no share callback has fired.
    override fun onResume() {
        super.onResume()
        LoadingDialog.dismiss()
    }

    // pageInfo supplies the page for every tracking call in this class. The page name is looked up
    // once by class in PageNameRegistry and then cached.
    override fun pageInfo(): PageInfo? = pageInfoLazy

    private val pageInfoLazy: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@TaskDoneShareActivity.javaClass)
        }
    }

    // The listener passed in is discarded and replaced by one that calls viewModel.refresh(), so
    // retrying always reloads the view model.
    override fun showErrorPage(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        resId: Int
    ) {
        super.showErrorPage(View.OnClickListener {
            viewModel.refresh()
        }, errorMsgs, resId)
    }

    // The dialog is created on the first read of taskDoneDialog. Each callback tracks shareWay "1"
    // for WEIXIN or "2" for WEIXIN_CIRCLE before it builds and shares the image.
    private val taskDoneDialogLazy = lazy {
        TaskShareDialog(
            this,
            object : TaskShareDialog.AfterClassShareListener {
                override fun onWechatShare() {
                    EventTracker.trackEvent(
                        pageInfo(),
                        AppEvent.shareWayChoiceClick,
                        createTrackParams(shareWay = "1")
                    )
                    shareBitmap(SHARE_MEDIA.WEIXIN)
                }

                override fun onFriendCircleShare() {
                    EventTracker.trackEvent(
                        pageInfo(),
                        AppEvent.shareWayChoiceClick,
                        createTrackParams(shareWay = "2")
                    )
                    shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

            })
    }

    // One listener instance serves both platforms. Success and error close both the share dialog
    // and the loading dialog. Cancel closes only the loading dialog, so the share dialog stays
    // open for another choice.
    private val shareListenerLazy = lazy {
        object : UMShareListener {
            /**
             * @descrption 分享开始的回调
             * @param share_media 平台类型
             */
            override fun onStart(share_media: SHARE_MEDIA?) {

            }

            /**
             * @descrption 分享成功的回调
             * @param share_media 平台类型
             */
            override fun onResult(share_media: SHARE_MEDIA?) {
                taskDoneDialog.dismiss()
                this@TaskDoneShareActivity.showSuccess("")
                LoadingDialog.dismiss()
            }

            /**
             * @descrption 分享失败的回调
             * @param share_media 平台类型
             * @param throwable 错误原因
             */
            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                taskDoneDialog.dismiss()
                this@TaskDoneShareActivity.showError("")
                LoadingDialog.dismiss()
            }

            /**
             * @descrption 分享取消的回调
             * @param share_media 平台类型
             */
            override fun onCancel(share_media: SHARE_MEDIA?) {
                LoadingDialog.dismiss()
            }

        }
    }

    // Both delegates read the Lazy objects above, so the listener and the dialog are built on
    // their first use and reused after that.
    private val shareListener by shareListenerLazy

    private val taskDoneDialog by taskDoneDialogLazy

    // Inflates a fresh copy of this screen's layout without attaching it. It hides the share
    // button and shows the logo, slogan pointer, QR code and slogan, then fills in the same texts
    // plus promotionCopy. The method returns at once; the finished bitmap is posted later to the
    // returned SingleLiveEvent.
    private fun createInviteBitmap(result: AfterClassShareResult): SingleLiveEvent<Bitmap> {
        val resultLiveData = SingleLiveEvent<Bitmap>()

        val view = getViewByResourceId(
            R.layout.activity_task_done_share_layout,
            attachToRoot = false
        )

        view.btn_share.setViewGone()
        view.logo.setViewVisible()
        view.slogan_pointer.setViewVisible()
        view.qrcode.setViewVisible()
        view.share_slogan.setViewVisible()

        view.info.setSpannableText {
            append("你已经在示例学堂坚持学习了")
            appendSizeColor(
                getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                dpToPx(this@TaskDoneShareActivity, 24f),
                " ${result.punchNumber} "
            )
            append("")
            append("")
            appendSizeColor(
                getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                dpToPx(this@TaskDoneShareActivity, 24f),
                " ${result.lessonDoneNumber} "
            )
            append("")
            append("")
            appendSizeColor(
                getColorCompat(this@TaskDoneShareActivity, R.color.yellow_ffdd00),
                dpToPx(this@TaskDoneShareActivity, 24f),
                " ${result.practiceDoneNumber} "
            )
            append("道课后练习题\n")
        }

        view.share_slogan.text = result.promotionCopy
        view.movie_talk.text = result.inspirationCopy
        view.movie_talk_by.text = result.inspirationCopySource

        view.background = resources.getDrawable(R.drawable.after_class_share_bg)

        // 按屏幕尺寸测量并布局，以便绘制成图片
        var widthMeasureSpec: Int =
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST)

        var heightMeasureSpec: Int =
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels,
                View.MeasureSpec.AT_MOST)

        // The view must be measured and laid out before view.draw, or it would have no size.
        // AT_MOST lets the content be smaller than the screen but not larger. For example, on a
        // 1080x2340 screen with 1800px of content, the bitmap is 1080x1800.
        view.measure(widthMeasureSpec, heightMeasureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // The QR code is created only after loadWithListener runs its callback, and the snapshot
        // is taken only after the QR bitmap arrives. A null promotionUrl becomes an empty string.
        view.bg_img.loadWithListener(result.backgroundPic, withListener = {
            viewModel.createQRCode(this@TaskDoneShareActivity, result.promotionUrl.orEmpty())
                .observe(this, Observer<Bitmap> { bitmap ->
                    view.findViewById<ImageView>(R.id.qrcode).setImageBitmap(bitmap)
                    // The size comes from the measured view. ARGB_8888 uses 4 bytes per pixel, so
                    // 1080x1800 needs 7,776,000 bytes.
                    val imageBitmap = Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(imageBitmap)
                    view.draw(canvas)
                    resultLiveData.value = imageBitmap
                })
        })

        return resultLiveData
    }

    // Uses the latest punch result. If there is none yet, the share dialog is closed and nothing
    // is built.
    private fun shareBitmap(share_media: SHARE_MEDIA) {
        val result = viewModel.punchLiveData.value
        if (result == null) {
            taskDoneDialog.dismiss()
            return
        }

        this@TaskDoneShareActivity.showKCLoadingDialog(R.string.image_building_loading)

        // Each call creates a new SingleLiveEvent and observer. The image is saved to the gallery
        // as "share.png" before sharing starts. Any platform other than the two handled here is
        // saved but not shared.
        createInviteBitmap(result).observe(this, Observer<Bitmap> {
            FileUtil.saveBitmapToGallery(this@TaskDoneShareActivity, it, "share.png")
            when(share_media) {
                SHARE_MEDIA.WEIXIN -> {
                    ShareHelper.shareImage(this@TaskDoneShareActivity, it, SHARE_MEDIA.WEIXIN, shareListener)
                }

                SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    ShareHelper.shareImage(this@TaskDoneShareActivity, it, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener)
                }

                else -> {
                }
            }
            // Closes the loading dialog as soon as sharing has started, before the listener
            // reports any outcome.
            this@TaskDoneShareActivity.dismissLoadingDialog()
        })
    }


}
