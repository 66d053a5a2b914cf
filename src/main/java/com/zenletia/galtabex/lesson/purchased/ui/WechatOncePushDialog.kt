/*
 * Shows a dialog that asks the user to allow a one-time WeChat subscribe message for a course,
 * then reacts to the user's answer. The Builder copies the course id, display data, exit position
 * and listeners straight into a new fragment's fields. The same fields are saved in
 * onSaveInstanceState and read back in onCreateView. Tapping the main button sends a
 * SubscribeMessage request through the WeChat API, and the reply comes back as a broadcast that
 * wechatReceiver handles. The cancel button plays a shrink-and-move animation and dismisses the
 * dialog when the animation ends.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galtabex.library.base.util.DisplayUtils
import com.galtabex.library.base.color.ViewUtils
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.network.base.NetworkCallHelper
import com.zenletia.galtabex.common.network.base.ResponseCallback
import com.zenletia.galtabex.lesson.purchased.bean.OncePushBody
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean
import com.zenletia.galtabex.lesson.purchased.tracker.PurchasedLessonTracker
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.wxapi.WXEntryActivity

class WechatOncePushDialog : DialogFragment() {

    /**
     * Supplies the HTML head title, button texts, templateId and scene. When it is null, those
     * texts stay null, templateId is null and scene falls back to 0.
     */
    private var data: AfterClassWechatQRCodeBean? = null

    // 取消按钮点击事件
    private var cancelListener: (() -> Unit)? = null
    /**
     * Invoked right after the subscribe request is handed to WeChat, not when WeChat replies.
     */
    private var btnListener: (() -> Unit)? = null
    /**
     * Pixel offsets that the root view translates toward on cancel, corrected by fixed dp amounts
     * in the cancel animation.
     */
    private var exitY = 0
    private var exitX = 0
    /**
     * Sent in the push body and in every tracked event; stays empty if the Builder never sets it.
     */
    private var courseId: String = ""

    /**
     * Receives the WXEntryActivity.actionWechatSingleMessage broadcast sent after the WeChat subscribe
     * reply. The "data" extra carries the openId.
     */
    private val wechatReceiver = object : BroadcastReceiver() {
        // A non-null "data" extra leads to the server request, while a null one re-enables the
        // button. Both paths then bring the dialog's activity back to the front.
        override fun onReceive(context: Context?, intent: Intent?) {
            // data 为空表示用户拒绝了订阅
            val openId = intent?.getStringExtra("data")
            if (openId != null) {
                requestOncePushByOpenId(openId)
                EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.receivemessageClick, TrackParams.create(courseId))
            } else {
                // SubscribeClickListener disabled this button before sending the request, so
                // re-enabling it lets the user try again after refusing.
                view?.findViewById<TextView>(R.id.btn_save_qrcode)?.isEnabled = true
                EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.rejectmessageClick, TrackParams.create(courseId))
            }
            // 从微信返回后把弹窗所在页面带回前台
            val rebirth = Intent(
                ActivityHolder.currentActivity(),
                this@WechatOncePushDialog.requireActivity().javaClass
            )
            // Targets the dialog's own activity class with SINGLE_TOP, so an instance already on
            // top is reused rather than stacked again. If currentActivity() is null, nothing is
            // started.
            rebirth.action = Intent.ACTION_VIEW
            rebirth.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityHolder.currentActivity()?.startActivity(rebirth)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is removed here, and onStart also hides any android.R.id.title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KCFragmentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A non-null bundle only arrives on recreation, when the Builder-assigned fields are back
        // at their defaults, so they are restored from the saved keys.
        savedInstanceState?.run {
            data = getSerializable("data") as? AfterClassWechatQRCodeBean
            courseId = getString("courseId") ?: ""
            exitY = getInt("exitY")
            exitX = getInt("exitX")
        }
        val view =
            inflater.inflate(
                R.layout.wechat_qrcode_once_push_guide_dialog_layout, container, false
            )
        view.findViewById<View>(R.id.btn_cancel)?.let {
            it.setOnClickListener {
                // With the pivot at the top-left corner, the scale animations shrink the view
                // toward that corner.
                view.rootView.pivotX = 0F
                view.rootView.pivotY = 0F
                // Target is exitX plus 20dp in pixels; with exitX 100 and density 2, that is 100 +
                // 40 = 140.
                val translationX1 =
                    ObjectAnimator.ofFloat(
                        view.rootView, "translationX", exitX.toFloat() + DisplayUtils.dip2px(
                            context, 20F
                        )
                    )
                // Target is exitY minus 130dp; with exitY 500 and density 2, that is 500 - 260 =
                // 240.
                val translationY1 =
                    ObjectAnimator.ofFloat(
                        view.rootView, "translationY", exitY.toFloat() - DisplayUtils.dip2px(
                            context, 130F
                        )
                    )
                val scaleX1 = ObjectAnimator.ofFloat(view.rootView, "scaleX", 1F, 0F)
                val scaleY1 = ObjectAnimator.ofFloat(view.rootView, "scaleY", 1F, 0F)
                //透明度缩小最后变成半透明
                val alpha1 = ObjectAnimator.ofFloat(view.rootView, "alpha", 1F, 0.5F)
                //动画集播放5个动画
                val animatorSet1 = AnimatorSet().setDuration(500)
                // All five animators run together for 500 ms, and AccelerateInterpolator makes the
                // motion speed up toward the end.
                animatorSet1.playTogether(
                    translationX1,
                    translationY1,
                    scaleX1,
                    scaleY1,
                    alpha1
                )
                animatorSet1.interpolator = AccelerateInterpolator()
                animatorSet1.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    // Dismissing only at the end keeps the dialog visible for the whole shrink
                    // animation.
                    override fun onAnimationEnd(animation: Animator?) {
                        view.clearAnimation()
                        this@WechatOncePushDialog.dismiss()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {}
                })
                animatorSet1.start()
                // Runs as soon as the animation starts, so the caller hears of the cancel before
                // the dialog is dismissed.
                cancelListener?.invoke()
            }
        }
        // headTitle is parsed as HTML; when data or headTitle is null, the title text is set to
        // null.
        view.findViewById<TextView>(R.id.tv_title)?.let {
            it.text =
                    data?.headTitle?.let { headTitle ->
                        ViewUtils.fromHtml(headTitle)
                    }
        }
        view.findViewById<TextView>(R.id.btn_save_qrcode)?.let {
            it.text = data?.dialogButtonTitle
        }

        view.findViewById<TextView>(R.id.btn_save_qrcode)?.let {
            // The listener holds both the button and this dialog so it can read data, courseId and
            // btnListener when clicked.
            it.setOnClickListener(SubscribeClickListener(it, this))
        }
        // Registers on every onCreateView call; onDestroy unregisters.
        initReceiver()
        return view
    }

    private fun initReceiver() {
        activity?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            it.registerReceiver(
                wechatReceiver,
                IntentFilter(WXEntryActivity.actionWechatSingleMessage),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on the activity it was registered on, ending the receiver's link to this
        // fragment.
        activity?.unregisterReceiver(wechatReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("exitX", exitX)
        outState.putInt("exitY", exitY)
        outState.putString("courseId", courseId)
        outState.putSerializable("data", data)
    }

    /**
     * Width and height hold negative constants such as MATCH_PARENT until they are set in pixels,
     * so this sizing runs only while the width is still negative. For example, on a 1080 px screen
     * at density 3, the width becomes 1080 - 228 = 852.
     */
    override fun onStart() {
        dialog!!.window!!.let { window ->
            val params = window.attributes
            if (params.width < 0) {
                val size = requireActivity().windowManager.defaultDisplay
                params.width =
                        size.width - DisplayUtils.dip2px(context, 76F)
                params.height = WindowManager.LayoutParams.WRAP_CONTENT

                val windowAnimations = params.windowAnimations
                // A transparent window background lets the inflated layout supply the visible
                // frame.
                dialog!!.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        ViewUtils.getColorCompat(requireContext(), R.color.transparent)
                    )
                )
                dialog!!.window!!.attributes = params
                dialog!!.window!!.findViewById<View>(android.R.id.title)?.let {
                    ViewUtils.hide(it)
                }
            }
        }
        // Touching outside cannot close the dialog, which leaves the cancel button and its
        // animation as the way out.
        dialog!!.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    private fun requestOncePushByOpenId(openId: String) {
        // Pairs the course with the WeChat openId and the signed-in user's uid.
        val body = OncePushBody(courseId, openId, UserSession.getUidString())
        val call = RequestHelper.getCommonRequest().pushSubscribeMessage(body)
        NetworkCallHelper.request(call, object : ResponseCallback<String>() {
            override fun onSuccess(data: String?) {

            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // An onFail with errorCode 0 switches the dialog to its allow texts and rebinds
                // the button to open WeChat. Any other code only re-enables the button.
                if (errorCode == 0) {
                    view?.findViewById<TextView>(R.id.tv_title)?.let {
                        it.text =
                                data?.allowTitle
                    }
                    view?.findViewById<TextView>(R.id.btn_save_qrcode)?.let {
                        it.text = data?.allowButtonTitle
                    }
                    view?.findViewById<TextView>(R.id.btn_save_qrcode)?.let {
                        // Looks up WeChat's launch intent by package name; the intent is null when
                        // the activity or package manager is missing.
                        ViewUtils.setOnClick(it) {
                            EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.openwechatClick, TrackParams.create(courseId))
                            val activity = activity
                            val packageManager = activity?.packageManager
                            val intent =
                                if (activity == null || packageManager == null) null else packageManager.getLaunchIntentForPackage(
                                    "com.tencent.mm"
                                )
                            startActivity(intent)
                        }
                    }

                }
                // Runs for every failure code, undoing the disable done in SubscribeClickListener.
                view?.findViewById<TextView>(R.id.btn_save_qrcode)?.isEnabled = true
            }
        })
    }

    private class SubscribeClickListener(private val button: TextView, private val dialog: WechatOncePushDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Blocks repeated taps until the broadcast reply or the server callback re-enables the
            // view.
            v.isEnabled = false
            val api =
                WXAPIFactory.createWXAPI(
                    button.context,
                    "YOUR_WECHAT_APP_ID",
                    true
                )
            api.registerApp("YOUR_WECHAT_APP_ID")
            val req = SubscribeMessage.Req()
            req.templateID =
                    dialog.data?.templateId
            // Without data, scene falls back to 0 while templateID stays null.
            req.scene = dialog.data?.scene ?: 0
            // The reserved field carries ONCE_PUSH_TAG in the request sent to WeChat.
            req.reserved = ONCE_PUSH_TAG
            api.sendReq(req)
            dialog.btnListener?.invoke()
            EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.sendqrcodeClick, TrackParams.create(dialog.courseId))
        }

    }


    /**
     * Each setter returns the Builder itself, so calls can be chained before create().
     */
    class Builder(val context: Context) {

        private var data: AfterClassWechatQRCodeBean? = null
        private var cancelListener: (() -> Unit)? = null
        private var btnListener: (() -> Unit)? = null
        private var y = 0
        private var x = 0
        private var courseId: String = ""


        fun setDismissPosition(x: Int, y: Int) = apply {
            this.x = x
            this.y = y
        }

        fun setCancelListener(listener: (() -> Unit)?) = apply {
            this.cancelListener = listener
        }

        fun setBtnListener(listener: (() -> Unit)? = null) = apply {
            this.btnListener = listener
        }

        fun setData(data: AfterClassWechatQRCodeBean) = apply {
            this.data = data
        }

        fun setCourseId(courseId: String) = apply {
            this.courseId = courseId
        }

        /**
         * Values are written to fields rather than to fragment arguments, so only
         * onSaveInstanceState carries them across recreation. The two listeners are not saved and
         * are null after recreation.
         */
        fun create(): DialogFragment {
            var dialog = WechatOncePushDialog()
            dialog.btnListener = btnListener
            dialog.cancelListener = cancelListener
            dialog.exitX = x
            dialog.exitY = y
            dialog.courseId = courseId
            dialog.data = data
            return dialog
        }
    }

    companion object {
        const val ONCE_PUSH_TAG = "ONCE_PUSH"
    }
}
