/*
 * Shows an invite card with the user's stored nickname, a cash-back title, a QR code and a
 * background image, and shares a generated poster image to WeChat Moments, WeChat friends or
 * Weibo. A share click runs shareUrlByPlatform, which calls createInviteBitmap; that builds and
 * lays out a poster view, waits for the view model's QR code for that channel, and then
 * PosterCaptureObserver draws the poster into a bitmap. That bitmap is passed to ShareHelper
 * together with one shared listener, which records successful shares and dismisses the loading
 * dialog. The nickname, the listener and the notice dialog are each created lazily once and
 * reused.
 */
package com.zenletia.galtabex.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.util.AppPrefs
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.PlatformName
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.util.ShareHelper

class InviteCardActivity : AbsGaltaBexActivity<InviteCardViewModel>() {

    /**
     * Read from prefs on first use only, then reused by both the on-screen card and every poster.
     */
    private val nickNameLazy = lazy {
        AppPrefs.getAppString("login_nickname")
    }
    /**
     * One listener is shared by all three share buttons. onResult, onCancel and onError each
     * dismiss the loading dialog, and only onResult records the share against the course id.
     */
    private val shareListenerLazy = lazy {
        object : UMShareListener {
            override fun onResult(media: SHARE_MEDIA?) {
                ShareHelper.sendShareRecord(viewModel.getCourseId(), media)
                showSuccess("")
                LoadingDialog.dismiss()
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                LoadingDialog.dismiss()
            }

            override fun onStart(media: SHARE_MEDIA?) {
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                showError("")
                LoadingDialog.dismiss()
            }

        }
    }
    /**
     * Built on first access, so the cash-back amount is read at that moment and is not refreshed
     * afterwards.
     */
    private val noticeDialogLazy = lazy {
        NoticeDialogBuilder(this).setDialogTitle("")
                .setDialogContent("" + viewModel.getCashBackMoney() + "")
                .create()
    }

    private val shareListener
        get() = this.shareListenerLazy.value

    private fun getNickName() = this.nickNameLazy.value
    private val noticeDialog
        get() = this.noticeDialogLazy.value

    override fun getContentId(): Int = R.layout.activity_invite_card_layout
    override fun getViewModelClazz(): Class<InviteCardViewModel> = InviteCardViewModel::class.java

    override fun getTitleStr(): String? = ""

    /**
     * Sets the title-bar text and returns a click handler that logs an event and opens the notice
     * dialog.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.text = ""
        // 打开说明弹窗
        return View.OnClickListener {
            onUmengEvent("InvitationPage_clickNotice")
            noticeDialog.show()
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Fills the cash_back_titile_tip format string with the cash-back amount, then parses the
        // result as HTML so any markup in the resource is rendered.
        findViewById<TextView>(R.id.invite_card_share_title_tv).text =
            fromHtml(String.format(getString(R.string.cash_back_titile_tip), viewModel.getCashBackMoney()))
        findViewById<TextView>(R.id.invite_card_title_tv).text = getNickName()
        findViewById<TextView>(R.id.invite_card_share_friend_tv).setFilterClickListener {
            // 分享图片-朋友圈
            shareUrlByPlatform(PlatformName.WEIXIN_CIRCLE)
        }
        findViewById<TextView>(R.id.invite_card_share_wechat_tv).setFilterClickListener {
            // 分享图片-微信好友
            shareUrlByPlatform(PlatformName.WEIXIN)
        }
        findViewById<TextView>(R.id.invite_card_share_sina_tv).setFilterClickListener {
            // 分享图片-微博
            shareUrlByPlatform(PlatformName.SINA)
        }
        // The on-screen QR code always uses the WEIXIN channel, whichever share button is pressed
        // later.
        viewModel.createQRCode(PlatformName.WEIXIN).observe(this, androidx.lifecycle.Observer { bitmap ->
            findViewById<ImageView>(R.id.invite_card_qrcode_tv).setImageBitmap(bitmap)
        })
        // The content page is shown only from the image-load success callback. The title size
        // scales with the rendered background height: a 1206 px image gives 36 px and a 603 px
        // image gives 18 px, and that value is then converted to sp.
        findViewById<ImageView>(R.id.invite_card_bg_iv).loadImage(
                viewModel.getShareBgUrl(),
                success = {
            findViewById<TextView>(R.id.invite_card_title_tv).apply {
                // 按背景图高度等比计算标题字号
                textSize = DensityUtils.px2sp(this@InviteCardActivity, this@InviteCardActivity.findViewById<ImageView>(R.id.invite_card_bg_iv).height * 36 / 1206f)
            }
            showContentPage()
        })
    }


    /**
     * The QR bitmap is set first, so it appears in the capture. The whole view is then drawn into
     * an ARGB_8888 bitmap of its measured size. The view must already be measured and laid out,
     * because a zero width or height makes createBitmap throw.
     */
    private class PosterCaptureObserver<T>(private val view: View, private val result: SingleLiveEvent<Bitmap>) : Observer<Bitmap> {
        override fun onChanged(qrBp: Bitmap?) {
            view.findViewById<ImageView>(R.id.invite_card_qrcode_tv).setImageBitmap(qrBp)
            val bp = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bp)
            view.draw(canvas)
            result.value = bp
        }
    }

    /**
     * 根据渠道生成邀请海报图片
     * @param platform 分享渠道
     */
    private fun createInviteBitmap(platform: String): SingleLiveEvent<Bitmap> {
        val result = SingleLiveEvent<Bitmap>()
        val posterView = getViewByResourceId(R.layout.activity_invite_poster_layout, rootViewGroup)
        posterView.findViewById<ImageView>(R.id.invite_card_bg_iv).loadImage(viewModel.getShareBgUrl())
        posterView.findViewById<TextView>(R.id.invite_card_title_tv).text = getNickName()
        // AT_MOST lets the poster wrap its content but never exceed the screen size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        posterView.measure(widthSpec, heightSpec)
        // Layout gives the view bounds at the origin, which draw() needs before the capture.
        posterView.layout(0, 0, posterView.measuredWidth, posterView.measuredHeight)
        // Capture is triggered by the QR code's arrival, and the channel lets the QR code differ
        // per platform.
        viewModel.createQRCode(platform).observe(this, PosterCaptureObserver<Bitmap>(posterView, result))
        return result
    }

    private fun shareUrlByPlatform(platform: String) {
        // Each click inflates a new poster and registers new observers.
        val platformLiveData = createInviteBitmap(platform)
        platformLiveData.observe(this, androidx.lifecycle.Observer { bgBp ->
            //判断分享渠道并发送到友盟分享
            when (platform) {
                PlatformName.WEIXIN_CIRCLE -> {
                    //朋友圈
                    ShareHelper.shareImage(this@InviteCardActivity, bgBp!!, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener)
                    onUmengEvent("InvitationPage_clickMoments")
                }
                PlatformName.WEIXIN -> {
                    //微信好友
                    ShareHelper.shareImage(this@InviteCardActivity, bgBp!!, SHARE_MEDIA.WEIXIN, shareListener)
                    onUmengEvent("InvitationPage_clickWeChat")
                }
                PlatformName.SINA -> {
                    //微博
                    ShareHelper.shareImage(this@InviteCardActivity, bgBp!!, SHARE_MEDIA.SINA, shareListener)
                    onUmengEvent("InvitationPage_clickWeibo")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading dialog still showing when the activity returns to the foreground.
        LoadingDialog.dismiss()
    }

    override fun onDestroy() {
        // Accessing noticeDialog here builds the dialog if it was never opened, then dismisses it
        // before the activity is torn down.
        noticeDialog.dismiss()
        super.onDestroy()
    }
}
