/*
 * Shows a QR code for a URL in a dialog, saves it to the gallery, then opens WeChat. The Builder
 * copies the two listeners and the URL into a new instance. onCreateView wires the buttons and
 * builds the bitmap through RxUtils. The result is kept in the bitmap field, so the save button
 * only works once generation has succeeded. onStart sets the window size and background once,
 * before the base class starts the dialog.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.QrCodeGenerator
import com.zenletia.galtabex.util.RxUtils
import com.zenletia.galtabex.util.ShareHelper

class TaskQRCodeGuideDialog : DialogFragment() {
  private var cancelListener: (() -> Unit)? = null

  private var btnListener: (() -> Unit)? = null

  private var qrCodeUrl: String = ""

  /**
   * Stays null until QR generation succeeds; until then the save button only runs btnListener.
   */
  private var bitmap: Bitmap? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KCFragmentDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View? {
    // On first creation the bundle is null and the URL set by the Builder is kept; after
    // recreation the URL comes from the bundle that onSaveInstanceState wrote.
    bundle?.let {
      qrCodeUrl = it.getString("qrCodeUrl") ?: ""
    }
    val view = inflater.inflate(R.layout.task_wechat_qrcode_guide_dialog_layout, group, false)
    view?.apply {
      findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
        cancelListener?.invoke()
        dismiss()
      }
      // This button does not dismiss the dialog, and btnListener runs even when no bitmap is ready
      // yet.
      findViewById<TextView>(R.id.btn_save_qrcode)?.setOnClickListener {
        bitmap?.let {
          saveQrCodeImage(it)
        }
        btnListener?.invoke()
      }
    }
    // Generate the QR code bitmap off the main thread, then show it
    RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Bitmap?> {
      override fun provide(): Bitmap? {
        // Side length is 155dp in pixels, e.g. 465 px at density 3.
        return QrCodeGenerator.createQrCode(qrCodeUrl, DensityUtils.dp2px(context, 155f))
      }

      override fun onSuccess(result: Bitmap?) {
        // A null result leaves the image view and the cached bitmap unchanged.
        result?.let {
          bitmap = it
          view?.apply {
            findViewById<ImageView>(R.id.iv_qrcode)?.setImageBitmap(result)
          }
        }
      }

      override fun onError(e: Throwable?) {

      }
    })
    return view
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("qrCodeUrl", qrCodeUrl)
  }

  override fun onStart() {
    dialog?.let { dialog ->
      dialog.window?.let {
        val params = it.attributes
        // MATCH_PARENT and WRAP_CONTENT are negative, so this runs only while the width is unset;
        // once a pixel width is stored, later onStart calls skip it.
        if (params.width < 0) {
          val metrics = requireActivity().windowManager.defaultDisplay
          // Leaves 38dp on each side, e.g. a 1080 px display at density 3 gives 1080 - 228 = 852
          // px.
          params.width = metrics.width - DensityUtils.dp2px(context, 2 * 38f)
          params.height = WindowManager.LayoutParams.WRAP_CONTENT
          //窗口的动画
          val windowAnimations = params.windowAnimations
          it.setBackgroundDrawable(
            ColorDrawable(
              getColorCompat(
                requireActivity(),
                R.color.transparent
              )
            )
          )
          it.attributes = params
          it.findViewById<View>(android.R.id.title)?.apply {
            setViewGone(this)
          }
        }
        dialog.setCanceledOnTouchOutside(false)
        // The base onStart is called only inside this block, after the window attributes are
        // applied.
        super.onStart()
      }
    }
  }

  private fun saveQrCodeImage(bmpIcon: Bitmap) {
    // Save the QR code to the gallery, then open WeChat if it is installed
    RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Boolean> {
      override fun provide(): Boolean {
        FileUtil.saveBitmapToGallery(requireActivity(), bmpIcon, "task_qrcode.png")
        // Reports true once the save call returns, so onSuccess always sees true on this path.
        return true
      }

      override fun onSuccess(result: Boolean) {
        if (result) {
          if (ShareHelper.isWeixinInstalled(activity)) {
            // Starts the launch intent for the WeChat package, only if ShareHelper reports it as
            // installed.
            startActivity(requireActivity().packageManager.getLaunchIntentForPackage("com.tencent.mm"))
          }
        }
      }

      override fun onError(e: Throwable?) {

      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  class Builder(val context: Context) {

    private var cancelListener: (() -> Unit)? = null

    private var btnListener: (() -> Unit)? = null

    private var qrCodeUrl: String = ""

    fun setBtnListener(listener: (() -> Unit)? = null): Builder {
      this.btnListener = listener
      return this
    }

    fun setCancelListener(l: (() -> Unit)?): Builder {
      this.cancelListener = l
      return this
    }

    fun setQrCodeUrl(url: String): Builder {
      this.qrCodeUrl = url
      return this
    }

    /**
     * Returns a fresh, unshown dialog; the caller must show it through a FragmentManager.
     */
    fun create(): DialogFragment {
      val dialog = TaskQRCodeGuideDialog()
      dialog.btnListener = this.btnListener
      dialog.cancelListener = this.cancelListener
      dialog.qrCodeUrl = this.qrCodeUrl
      return dialog
    }
  }
}
