/*
 * Shows a dialog that renders a QR code for qrCodeUrl and offers two actions: save the code to the
 * gallery and then open the com.tencent.mm app, or close with a shrink-and-move animation. Callers
 * configure it through Builder, whose create() copies each setting into a new dialog's fields. All
 * of those fields except the two listeners are written to the Bundle in onSaveInstanceState and
 * read back in onCreateView. onCreateView wires both buttons and starts QR generation through
 * RxUtils.subscribeCallback, showing the image only once a bitmap arrives. onStart sizes the
 * window, and saveViewToBitmap snapshots the QR view, saves it and schedules the app launch.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.QrCodeGenerator
import com.zenletia.galtabex.util.RxUtils
import com.zenletia.galtabex.util.ShareHelper

class WechatQRCodeGuideDialog : DialogFragment() {

    /**
     * Filled only by Builder.create(). The strings, coordinates and flag also survive recreation
     * through the saved Bundle, but the two listeners are not saved.
     */
    private var btnListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * Offsets in pixels that the exit animation translates the root view towards.
     */
    private var exitX = 0
    private var exitY = 0
    private var title = ""
    private var btnText = ""
    private var qrCodeUrl = ""
    /**
     * Sent as an extra on the launch intent in saveViewToBitmap.
     */
    private var launchScanner = false

    // 构建Dialog
    class Builder(val context: Context) {

        /**
         * Defaults match the dialog's own, so any setter that is never called leaves an empty
         * string, 0 or false.
         */
        private var btnListener: (() -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null
        private var exitX = 0
        private var exitY = 0
        private var title = ""
        private var btnText = ""
        private var qrCodeUrl = ""
        private var launchScanner = false

        // 设置退出坐标
        fun setDismissPosition(x: Int, y: Int): Builder {
            exitX = x
            exitY = y
            return this
        }

        // 设置标题
        fun setTitle(title: String?): Builder {
            // A null title keeps the previous value instead of clearing it.
            title?.let { this.title = it }
            return this
        }

        // 设置二维码地址
        fun setQRCodeUrl(url: String): Builder {
            qrCodeUrl = url
            return this
        }

        // 设置按钮文字
        fun setBtnText(text: String?): Builder {
            // A null text keeps the previous value, and an empty one later leaves the layout's own
            // button text in place.
            text?.let { btnText = text }
            return this
        }

        // 设置是否唤醒扫码
        fun setLaunchScanner(launchScanner: Boolean): Builder {
            this.launchScanner = launchScanner
            return this
        }

        // 设置按钮监听
        fun setBtnListener(listener: (() -> Unit)? = null): Builder {
            btnListener = listener
            return this
        }

        // 设置取消监听
        fun setCancelListener(listener: (() -> Unit)?): Builder {
            cancelListener = listener
            return this
        }


        /**
         * Each call builds a separate instance holding the current settings, so one Builder can
         * produce several dialogs.
         */
        fun create(): DialogFragment {
            val dialogFragment = WechatQRCodeGuideDialog()
            dialogFragment.btnListener = btnListener
            dialogFragment.cancelListener = cancelListener
            dialogFragment.exitX = exitX
            dialogFragment.exitY = exitY
            dialogFragment.title = title
            dialogFragment.btnText = btnText
            dialogFragment.qrCodeUrl = qrCodeUrl
            dialogFragment.launchScanner = launchScanner
            return dialogFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KCFragmentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keys must match those written in onSaveInstanceState. With no saved state, the values
        // copied in by create() stay as they are.
        savedInstanceState?.let {
            title = it.getString("title") ?: ""
            btnText = it.getString("btnText") ?: ""
            qrCodeUrl = it.getString("qrCodeUrl") ?: ""
            exitY = it.getInt("exitY")
            exitX = it.getInt("exitX")
            launchScanner = it.getBoolean("launchScanner")
        }

        val layout = inflater.inflate(R.layout.wechat_qrcode_guide_dialog_layout, container, false)
        layout?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            // 设置退出动画
            layout.rootView.pivotX = 0f
            layout.rootView.pivotY = 0f
            // Only an end value is given, so the view moves from its current translation to exitX
            // plus 20dp. With exitX 100 and 3px per dp, it ends at 160px.
            val moveX = ObjectAnimator.ofFloat(layout.rootView, "translationX", exitX.toFloat() + DensityUtils.dpToPx(context, 20F))
            // The vertical target is exitY minus 130dp, so the view ends above the given point.
            val moveY = ObjectAnimator.ofFloat(layout.rootView, "translationY", exitY.toFloat() - DensityUtils.dpToPx(context, 130F))
            val scaleX = ObjectAnimator.ofFloat(layout.rootView, "scaleX", 1f, 0f)
            val scaleY = ObjectAnimator.ofFloat(layout.rootView, "scaleY", 1f, 0f)
            val alphaAnim = ObjectAnimator.ofFloat(layout.rootView, "alpha", 1f, 0.5f)
            val animationSet = AnimatorSet().setDuration(500)

            animationSet.playTogether(moveX, moveY, scaleX, scaleY, alphaAnim)
            animationSet.interpolator = AccelerateInterpolator()
            animationSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                // dismiss() runs only after the 500ms animation ends, so the dialog stays on
                // screen while it shrinks.
                override fun onAnimationEnd(animation: Animator?) {
                    layout.clearAnimation()
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
            animationSet.start()
            // Runs as the animation starts, not when the dialog is dismissed.
            cancelListener?.invoke()
        }
        layout?.findViewById<TextView>(R.id.tv_title)?.let {
            it.text = title.fromHtml()
        }
        // When btnText is empty, the text from the layout is kept.
        layout?.findViewById<TextView>(R.id.btn_save_qrcode)?.apply { if (btnText.isNotEmpty()) text = btnText }?.setOnClickListener {
            // The on-screen view is captured, including anything drawn around the bitmap, and not
            // the generated bitmap itself.
            val bigImage = layout.findViewById<View>(R.id.iv_qrcode)
            saveViewToBitmap(bigImage)
            btnListener?.invoke()
        }
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Bitmap?> {

            override fun provide(): Bitmap? {
                // The code is requested at 130dp, with black modules on white and the centre logo
                // decoded from resources.
                return QrCodeGenerator.createQrCode(qrCodeUrl, DensityUtils.dpToPx(context, 130F), Color.BLACK, Color.WHITE,
                        BitmapFactory.decodeResource(requireContext().resources, R.drawable.qrcode_center_logo))
            }

            override fun onSuccess(bitmap: Bitmap?) {
                // A null result or an error leaves iv_qrcode in whatever visibility the layout
                // gives it.
                if (bitmap != null) {
                    layout?.findViewById<ImageView>(R.id.iv_qrcode)?.setImageBitmap(bitmap)
                    layout?.findViewById<View>(R.id.iv_qrcode)?.setViewVisible()
                }
            }

            override fun onError(e: Throwable?) {

            }
        })
        return layout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("btnText", btnText)
        outState.putString("qrCodeUrl", qrCodeUrl)
        outState.putInt("exitX", exitX)
        outState.putInt("exitY", exitY)
        outState.putBoolean("launchScanner", launchScanner)
    }

    override fun onStart() {
        val dialog = dialog ?: return
        dialog.window?.apply {
            val lp = attributes
            // A negative width is MATCH_PARENT or WRAP_CONTENT. It is replaced with the display
            // width minus 76dp, so a 1080px display at 3px per dp gives 1080 - 228 = 852px.
            if (lp.width < 0) {                           // 非全屏dialog手动设置左右margin大小
                lp.width = requireActivity().windowManager?.defaultDisplay?.width!! - DensityUtils.dpToPx(this@WechatQRCodeGuideDialog.context, 76f)
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.windowAnimations
                setBackgroundDrawable(ColorDrawable(requireContext().getColorCompat(R.color.transparent)))
                attributes = lp
                findViewById<View>(android.R.id.title)?.setViewGone()
            }
            // Taps outside do not close the dialog, so the cancel button's animated path is the
            // one wired here.
            dialog.setCanceledOnTouchOutside(false)
            super.onStart()
        }
    }

    /**
     * Draws the view at its measured size into an ARGB_8888 bitmap and saves it as "qrcode.png".
     * provide returns true whenever saving does not throw.
     */
    private fun saveViewToBitmap(view: View) {
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Boolean> {
            override fun provide(): Boolean {
                FileUtil.saveBitmapToGallery(requireActivity(), Bitmap.createBitmap(view.measuredWidth,
                        view.measuredHeight, Bitmap.Config.ARGB_8888)
                        .apply { view.draw(Canvas(this)) }, "qrcode.png")
                return true
            }

            override fun onSuccess(isSuccess: Boolean) {
                // Nothing is shown after a save unless the com.tencent.mm app is installed.
                if (isSuccess && ShareHelper.isWeixinInstalled(activity)) {
                    ToastManager.showToast(R.drawable.img_pay_success, "二维码保存成功")
                    // The launch waits 500ms and re-reads activity, because the fragment may have
                    // been detached in the meantime.
                    MainHandler.postDelayed({
                        val act = activity ?: return@postDelayed
                        val intent = act.packageManager.getLaunchIntentForPackage("com.tencent.mm").apply {
                            putExtra("LauncherUI.From.Scaner.Shortcut", launchScanner)
                        }
                        act.startActivity(intent)
                    }, 500)
                }
            }

            override fun onError(e: Throwable?) {
                // The failure toast appears only while the fragment still has a context.
                context?.let { Toast.makeText(it, "二维码保存失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
