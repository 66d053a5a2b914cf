/*
 * Shows a dialog that guides the user to add a WeChat contact, with the contact's avatar, nickname
 * and sex icon, a subtitle, a QR code, guide lines and a copy button. Builder collects values and
 * turns null inputs into defaults, and create() copies them into a new fragment.
 * createWeChatGuideDialog fills the Builder from an AfterClassWechatQRCodeBean and adds a
 * click-tracking listener. The text and URL fields are saved in onSaveInstanceState and read back
 * in onCreateView, but the listeners live only in fields.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.GlideRoundTransform
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.ShareHelper

/**
 * Fields are filled by Builder.create() before the dialog is shown, and by onCreateView from the
 * saved bundle after the fragment is recreated.
 */
class WechatGuideDialog : DialogFragment() {
    private var btnListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var title = ""
    private var btnText = ""
    private var account = ""
    private var middleText = ""
    private var subtitle = ""
    private var headUrl = ""
    private var qrcodeUrl = ""
    private var sex = 1
    private var desc = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the Dialog is built, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.KCFragmentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state replaces the fields only on recreation. A missing string becomes "" and a
        // missing "sex" becomes 0, which shows the female icon.
        savedInstanceState?.let {
            title = it.getString("title") ?: ""
            btnText = it.getString("btnText") ?: ""
            account = it.getString("account") ?: ""
            middleText = it.getString("middleText") ?: ""
            subtitle = it.getString("subtitle") ?: ""
            headUrl = it.getString("headUrl") ?: ""
            qrcodeUrl = it.getString("qrcodeUrl") ?: ""
            sex = it.getInt("sex")
            desc = it.getString("desc") ?: ""
        }
        val view = inflater.inflate(R.layout.wechat_guide_dialog_layout, container, false)
        view?.findViewById<TextView>(com.galtabex.shell.R.id.tv_title)?.apply { text = title }
        view?.findViewById<TextView>(com.galtabex.shell.R.id.tv_subtitle)?.apply { text = subtitle }
        view?.findViewById<ImageView>(R.id.iv_head)?.apply {
            // The avatar is center-cropped first and then rounded by GlideRoundTransform with
            // argument 7, in the order the array gives.
            ImageLoader.loadImage(this, headUrl, transformation = arrayOf(CenterCrop(activity), GlideRoundTransform(requireActivity(), 7)))
        }
        view?.findViewById<ImageView>(R.id.iv_qrcode)?.apply {
            ImageLoader.loadImage(this, qrcodeUrl)
        }
        view?.findViewById<View>(com.sobot.chat.R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
        // Only sex == 1 picks ic_male, and any other value, including the 0 that
        // Builder.setSex(null) gives, picks ic_female. The icon is drawn at the end of the title.
        view?.findViewById<TextView>(com.galtabex.shell.R.id.tv_title)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (sex == 1) R.drawable.ic_male else R.drawable.ic_female, 0)
        view.findViewById<TextView>(R.id.tv_desc).text = desc
        view?.findViewById<TextView>(R.id.btn_copy)?.apply {
            // btnText and middleText go through fromHtml, so they may carry HTML markup, while
            // title, subtitle and desc are shown as plain text.
            text = btnText.fromHtml()
            setOnClickListener {
                btnListener?.invoke()
                // Copying the account to the clipboard happens whether or not WeChat is installed.
                // The toast and the delayed LaunchWeChatTask run only when
                // ShareHelper.isWeixinInstalled reports true.
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = account
                if (ShareHelper.isWeixinInstalled(activity)) {
                    ToastManager.showToast(R.drawable.img_pay_success, "\u5fae\u4fe1\u53f7\u5df2\u590d\u5236")
                    // LaunchWeChatTask is posted 500 ms later on MainHandler, so the toast shows
                    // before the app switch.
                    MainHandler.postDelayed(LaunchWeChatTask, 500)
                }
            }
        }
        view?.findViewById<TextView>(R.id.tv_middle)?.apply {
            text = middleText.fromHtml()
        }
        return view
    }

    /**
     * These keys must match the ones read in onCreateView. btnListener and cancelListener are not
     * stored here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("btnText", btnText)
        outState.putString("account", account)
        outState.putString("middleText", middleText)
        outState.putString("subtitle", subtitle)
        outState.putString("headUrl", headUrl)
        outState.putString("qrcodeUrl", qrcodeUrl)
        outState.putInt("sex", sex)
        outState.putString("desc", desc)
    }

    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val windowLP = window.attributes
                // MATCH_PARENT and WRAP_CONTENT are negative constants, so the sizing runs only
                // while the width has not yet been set to pixels. For example, a 1080 px display
                // at density 3 gives 1080 - 228 = 852 px. Later onStart calls skip the block.
                if (windowLP.width < 0) {
                    windowLP.width = requireActivity().windowManager.defaultDisplay.width - DensityUtils.dp2px(context, 76f)
                    windowLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.setBackgroundDrawableResource(R.drawable.calendar_undo_dialog_bg)
                    window.attributes = windowLP
                    window.findViewById<View>(android.R.id.title)?.setViewGone()
                }
                // Touches outside the dialog do not dismiss it. super.onStart runs only when both
                // the dialog and its window are non-null.
                dialog.setCanceledOnTouchOutside(false)
                super.onStart()
            }
        }
    }


    class Builder(
        val context: Context
    ) {
        private var btnListener: (() -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null
        private var title = ""
        private var btnText = ""
        private var account = ""
        private var middleText = ""
        private var subtitle = ""
        private var headUrl = ""
        private var qrcodeUrl = ""
        /**
         * The default is 1, the male icon, until setSex is called.
         */
        private var sex = 1
        private var desc = ""

        fun setMiddleText(value: String?) = apply { middleText = value ?: "" }
        fun setHeadIcon(value: String?) = apply { headUrl = value ?: "" }
        fun setQrCodeUrl(value: String?) = apply { qrcodeUrl = value ?: "" }

        fun setTitle(value: String?) = apply { title = value ?: "" }
        /**
         * A null account leaves the value already stored, "" by default, in place instead of
         * clearing it.
         */
        fun setWechatAccount(value: String?) = apply {
            if (value != null) {
                account = value
            }
        }

        fun setBtnListener(value: (() -> Unit)? = null) = apply { btnListener = value }

        fun setBtnText(value: String?) = apply { btnText = value ?: "" }


        fun setSubtitle(value: String?) = apply { subtitle = value ?: "" }
        /**
         * Null maps to 0, not to the default of 1, so a missing sex shows the female icon.
         */
        fun setSex(value: Int?) = apply { sex = value ?: 0 }

        // Joins the guide lines with line breaks
        fun setDesc(value: List<String>?) = apply {
            var temp = ""
            // A newline goes after every element but the last. For example, ["a","b","c"] gives
            // "a\nb\nc", and a null or empty list gives "".
            value?.forEachIndexed { index, sty ->
                temp += sty + if (value.size - 1 == index) {
                    ""
                } else {
                    "\n"
                }
            }
            desc = temp
        }


        /**
         * Each call makes a new fragment that holds the same listener references.
         */
        fun create(): DialogFragment {
            val dialog = WechatGuideDialog()
            dialog.btnListener = btnListener
            dialog.cancelListener = cancelListener
            dialog.account = account
            dialog.title = title
            dialog.middleText = middleText
            dialog.btnText = btnText
            dialog.subtitle = subtitle
            dialog.qrcodeUrl = qrcodeUrl
            dialog.headUrl = headUrl
            dialog.sex = sex
            dialog.desc = desc
            return dialog
        }
    }



    companion object {


        /**
         * Missing communityInfo makes each of its fields null, which Builder turns into "" or 0.
         * The account stays "" because setWechatAccount ignores null.
         */
        fun createWeChatGuideDialog(data: AfterClassWechatQRCodeBean, activity: Activity, courseId: String): DialogFragment {
            return Builder(activity)
                .setWechatAccount(data.communityInfo?.accountNum)
                .setTitle(data.communityInfo?.nick)
                .setHeadIcon(data.communityInfo?.headimg)
                .setQrCodeUrl(data.communityInfo?.qrcode)
                .setSex(data.communityInfo?.sex)
                .setSubtitle(data.communityInfo?.remark)
                .setBtnText(data.footTitle)
                .setMiddleText(data.middleTitle)
                .setDesc(data.communityInfo?.guideList)
                .setBtnListener {
                    // The page info is passed only when the activity implements PageInfoProvider,
                    // and null otherwise. courseId is captured when this method runs.
                    EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.wechatBtnClick, TrackParams.buildParams(courseId))
                }
                .create()
        }
    }
}
