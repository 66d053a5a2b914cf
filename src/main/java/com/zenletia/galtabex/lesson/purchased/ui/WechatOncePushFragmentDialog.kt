/*
 * Shows a dialog that asks the user to subscribe to a one-time WeChat message for a course, then
 * handles the answer. Builder.create copies its settings onto a new instance, and onCreateView
 * fills the layout from qrCodeData and registers wechatReceiver. Tapping the main button sends a
 * SubscribeMessage.Req through the WeChat SDK. The receiver reacts to the result broadcast by
 * posting the openId to the server and bringing the app back to the front. A reply with errorCode
 * 0 switches the dialog to a done state. The cancel button animates the dialog toward the dismiss
 * position before it closes, and the receiver registered in onCreateView is unregistered in
 * onDestroy.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.purchased.bean.OncePushBody
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean
import com.zenletia.galtabex.lesson.purchased.tracker.PurchasedLessonTracker
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.wxapi.WXEntryActivity

class WechatOncePushFragmentDialog : DialogFragment() {

    companion object {

        /**
         * Written into the request's reserved field to tag the subscribe request as a one-time
         * push.
         */
        const val ONCE_PUSH_TYPE = "ONCE_PUSH"
    }

    /**
     * Runs after the subscribe request is sent; not saved in instance state, so it is null after
     * the fragment is recreated.
     */
    private var btnListener: (() -> Unit)? = null
    /**
     * Runs when the cancel animation starts, not after dismissal; like btnListener, it does not
     * survive recreation.
     */
    private var cancelListener: (() -> Unit)? = null
    private var qrCodeData: AfterClassWechatQRCodeBean? = null
    private var courseId: String = ""

    /**
     * Pixel target offsets used directly as the end values of the cancel animation's translation.
     */
    private var exitY = 0
    private var exitX = 0
    /**
     * A value of 2 selects the open-class icon; any other value selects the system-class icon.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KCFragmentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restores the values that onSaveInstanceState wrote; on first creation the bundle is null
        // and the Builder's values stay.
        savedInstanceState?.run {
            qrCodeData = getSerializable("data") as? AfterClassWechatQRCodeBean
            courseId = getString("courseId") ?: ""
            exitY = getInt("exitY")
            exitX = getInt("exitX")
            type = getInt("type")
        }
        return inflater.inflate(R.layout.wechat_qrcode_once_push_guide_dialog_layout, container, false).apply {
            // shrink the dialog toward the dismiss position, then dismiss it
            findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
                // With the pivot at the top-left corner, the scale-down shrinks toward that corner
                // while the view slides.
                rootView.pivotX = 0f
                rootView.pivotY = 0f
                // End X is exitX plus 20dp; for exitX = 100 at density 2, that is 100 + 40 = 140
                // px.
                val bx = ObjectAnimator.ofFloat(
                    rootView, "translationX",
                    exitX.toFloat() + DensityUtils.dp2px(this@WechatOncePushFragmentDialog.context, 20f)
                )
                // End Y is exitY minus 130dp; for exitY = 600 at density 2, that is 600 - 260 =
                // 340 px.
                val by = ObjectAnimator.ofFloat(
                    rootView, "translationY",
                    exitY.toFloat() - DensityUtils.dp2px(this@WechatOncePushFragmentDialog.context, 130f)
                )
                val sx = ObjectAnimator.ofFloat(rootView, "scaleX", 1f, 0f)
                val sy = ObjectAnimator.ofFloat(rootView, "scaleY", 1f, 0f)
                val sa = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0.5f)
                // All five animators run together for 500 ms and speed up toward the end.
                val set = AnimatorSet().setDuration(500)
                set.playTogether(bx, by, sx, sy, sa)
                set.interpolator = AccelerateInterpolator()
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        clearAnimation()
                        // Dismisses only after the animation ends; the state-loss variant keeps
                        // dismissal from failing when state has already been saved.
                        dismissAllowingStateLoss()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }

                })
                set.start()
                // Fires right away, while the animation is still running.
                cancelListener?.invoke()
            }
            findViewById<ImageView>(R.id.icon)?.setImageResource(if (type == 2) R.drawable.after_class_open_class_dialog_icon else R.drawable.after_class_system_class_dialog_icon)
            // headTitle is treated as HTML; a missing bean leaves the title null.
            findViewById<TextView>(R.id.tv_title)?.text = (qrCodeData?.headTitle?.fromHtml())
            findViewById<TextView>(R.id.btn_save_qrcode)?.text = qrCodeData?.dialogButtonTitle
            findViewById<TextView>(R.id.btn_save_qrcode)?.let {
                it.setOnClickListener(WechatSubscribeClickListener(it, this@WechatOncePushFragmentDialog))
            }
            // Registered on every view creation; the only unregister is in onDestroy.
            registerWechatReceiver()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("exitX", exitX)
        outState.putInt("exitY", exitY)
        outState.putString("courseId", courseId)
        outState.putSerializable("data", qrCodeData)
        outState.putInt("type", type)
    }

    private fun registerWechatReceiver() {
        // Does nothing when the fragment has no activity; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        activity?.let {
            it.registerReceiver(
                wechatReceiver,
                IntentFilter(WXEntryActivity.actionWechatSingleMessage),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    private class WechatSubscribeClickListener(private val button: TextView, private val dialog: WechatOncePushFragmentDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // Disabling blocks repeated requests; the button is re-enabled only by a rejection
            // broadcast or by the server reply in requestOncePushByOpenId.
            v.isEnabled = false
            val msgApi = WXAPIFactory.createWXAPI(button.context, "YOUR_WECHAT_APP_ID", true)
            msgApi.registerApp("YOUR_WECHAT_APP_ID")
            val req = SubscribeMessage.Req()
            // With no data, templateID is null and scene falls back to 0.
            req.templateID = dialog.qrCodeData?.templateId
            req.scene = dialog.qrCodeData?.scene ?: 0
            req.reserved = ONCE_PUSH_TYPE
            msgApi.sendReq(req)
            dialog.btnListener?.invoke()
            EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.sendqrcodeClick, buildParams(dialog.courseId))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(wechatReceiver)
    }

    private val wechatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A non-null "data" extra counts as an accepted subscription carrying the openId; null
            // counts as a rejection.
            val openId = intent?.getStringExtra("data")
            if (openId != null) {
                requestOncePushByOpenId(openId)
                EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.receivemessageClick, buildParams(this@WechatOncePushFragmentDialog.courseId))
            } else {
                // On rejection, re-enabling the button lets the user retry the subscribe request.
                view?.findViewById<TextView>(R.id.btn_save_qrcode)?.isEnabled = true
                EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.rejectmessageClick, buildParams(this@WechatOncePushFragmentDialog.courseId))
            }
            //返回到APP
            val it = Intent(ActivityHolder.currentActivity(), this@WechatOncePushFragmentDialog.requireActivity().javaClass)
            it.action = Intent.ACTION_VIEW
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityHolder.currentActivity()?.startActivity(it)
        }
    }

    private fun requestOncePushByOpenId(openId: String) {
        // The body pairs this dialog's courseId with the openId from the broadcast and the current
        // login token.
        val body = OncePushBody(courseId, openId, UserSession.getLoginToken())
        val observable = RequestHelper.getTeachRequest().pushSubscribeMessage(body)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<String> {
            // onSuccess changes nothing; only onFail with errorCode 0 moves the dialog to the done
            // state.
            override fun onSuccess(result: String?) {
            }

            override fun onFail(errorCode: Int, message: String?) {
                // errorCode 0 is handled as a successful subscription
                if (errorCode == 0) {
                    // Swaps in the allow texts and the done icon from the same bean.
                    view?.findViewById<TextView>(R.id.tv_title)?.text = (qrCodeData?.allowTitle)
                    view?.findViewById<TextView>(R.id.btn_save_qrcode)?.text = (qrCodeData?.allowButtonTitle)
                    view?.findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.after_class_service_dialog_done_icon)
                    view?.findViewById<TextView>(R.id.btn_save_qrcode)?.run {
                        // Replaces the subscribe listener, so after success the button opens
                        // WeChat instead of sending another request.
                        setFilterClickListener {
                            EventTracker.trackEvent(PurchasedLessonTracker.getPageInfo(), AppEvent.openwechatClick, buildParams(courseId))
                            val packageManager = activity?.packageManager
                            // Asks the package manager for the launch intent of the WeChat app
                            // package.
                            val intent = packageManager?.getLaunchIntentForPackage("com.tencent.mm")
                            startActivity(intent)
                        }
                    }
                }
                // Runs for every failure code, including 0, so the button is clickable again
                // either way.
                view?.findViewById<TextView>(R.id.btn_save_qrcode)?.isEnabled = true
            }
        })
    }

    /**
     * create() sets fields directly on the new instance. Only exitX, exitY, courseId, data and type
     * are written to the saved state.
     */
    class Builder(val context: Context) {
        private var btnListener: (() -> Unit)? = null
        private var qrCodeData: AfterClassWechatQRCodeBean? = null
        private var cancelListener: (() -> Unit)? = null
        private var courseId: String = ""

        private var exitY = 0
        private var exitX = 0
        private var type = 0

        /**
         * x and y are in pixels; the cancel animation also adds the 20dp and 130dp offsets to
         * them.
         */
        fun setDismissPosition(x: Int, y: Int): Builder {
            exitX = x
            exitY = y
            return this
        }

        fun setCancelListener(listener: (() -> Unit)?): Builder {
            cancelListener = listener
            return this
        }

        fun setBtnListener(listener: (() -> Unit)? = null): Builder {
            btnListener = listener
            return this
        }

        fun setData(data: AfterClassWechatQRCodeBean): Builder {
            qrCodeData = data
            return this
        }

        fun setCourseId(courseId: String): Builder {
            this.courseId = courseId
            return this
        }

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }

        /**
         * Each call builds a fresh dialog instance carrying the Builder's current values.
         */
        fun create(): DialogFragment {
            val dialog = WechatOncePushFragmentDialog()
            dialog.btnListener = btnListener
            dialog.cancelListener = cancelListener
            dialog.exitX = exitX
            dialog.exitY = exitY
            dialog.type = type
            dialog.courseId = courseId
            dialog.qrCodeData = qrCodeData
            return dialog
        }
    }

    override fun onStart() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val lp = window.attributes
        // MATCH_PARENT and WRAP_CONTENT are negative, so sizing is applied only while the width is
        // still one of these.
        if (lp.width < 0) {
            val metrics = requireActivity().windowManager.defaultDisplay
            // Leaves a 76dp total margin; on a 1080 px display at density 3, the width is 1080 -
            // 228 = 852 px.
            lp.width = metrics.width - DensityUtils.dp2px(context, 76f)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            val windowAnimations = lp.windowAnimations
            // A transparent window background lets the layout's own shape show at the edges.
            window.setBackgroundDrawable(ColorDrawable(requireContext().getColorCompat(R.color.transparent)))
            window.attributes = lp
            window.findViewById<View>(android.R.id.title)?.setViewGone()
        }
        // Outside touches no longer close the dialog, so the cancel button with its animation is
        // the only visible way to close it.
        dialog.setCanceledOnTouchOutside(false)
        // Called after the window attributes are set, so the resized layout is in place when the
        // dialog starts.
        super.onStart()
    }
}
