/*
 * Supplies an invite card's data from a CashBackBehaveBean stored as the intent's "extra"
 * serializable, and renders a share QR code. Every getter re-reads that bean. When the bean is
 * missing or of another type, they fall back to an empty course id, "0.0" money or the default
 * background URL. createQRCode encodes the course share URL, tagged with the user's uid and a
 * per-platform channel, at the lazily computed width. It returns a fresh SingleLiveEvent on each
 * call.
 */
package com.zenletia.galtabex.invite

import android.content.Intent
import android.graphics.Bitmap
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.umeng.socialize.bean.PlatformName
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.common.ui.dialog.ShareDialogBuilder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean
import com.zenletia.galtabex.util.QrCodeGenerator
import com.zenletia.galtabex.util.RxUtils
import java.io.Serializable

class InviteCardViewModel : BaseViewModel() {

    // 二维码尺寸（像素）
    private val width: Int
            by lazy(CardWidthProvider)

    // 获取课程id
    fun getCourseId(): String {
        return getCashBackBehaveBean()?.courseId ?: ""
    }

    fun getCashBackMoney(): String {
        return getCashBackBehaveBean()?.returnMoney ?: "0.0"
    }

    private fun getCashBackActivityId(): String {
        return getCashBackBehaveBean()?.id.toString()
    }

    private fun getCashBackBehaveBean(): CashBackBehaveBean? {
        val extra = getSerializable()
        return if (extra != null && extra is CashBackBehaveBean) extra else null
    }

    private fun getSerializable(): Serializable? {
        val intent: Intent? = this.intent
        return intent?.getSerializableExtra("extra")
    }

    private fun getShareUrl(platform: String): String {
        // Channel tag: for example, course 12 shared to WEIXIN gives
        // app_coursedetail_12_shareweixin, while platforms other than the two WeChat ones keep the
        // bare tag.
        var context = "app_coursedetail_${getCourseId()}"
        var shareUrl = ShareDialogBuilder.buildCourseUrl(getCourseId()) + "?inviteReferee=${UserSession.getUid()}"
        if (platform == PlatformName.WEIXIN) {
            if (context.isNotEmpty()) {
                context += "_shareweixin"
            }
        } else if (platform == PlatformName.WEIXIN_CIRCLE) {
            if (context.isNotEmpty()) {
                context += "_sharemoments"
            }
        }
        if (context.isNotEmpty()) {
            // The base URL already carries inviteReferee, so the tag is joined with &, giving
            // ...?inviteReferee=<uid>&c=<tag>.
            shareUrl += if (shareUrl.contains("?")) "&c=$context" else "?c=$context"
        }
        return shareUrl
    }

    fun createQRCode(platform: String): SingleLiveEvent<Bitmap> {
        val liveData: SingleLiveEvent<Bitmap> = SingleLiveEvent()
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Bitmap?> {

            override fun provide(): Bitmap? {
                return QrCodeGenerator.generate(getShareUrl(platform), width)
            }


            override fun onSuccess(result: Bitmap?) {
                // A null bitmap leaves the event without a value.
                result?.let {
                    liveData.value = it
                }
            }

            // Failures are discarded, so observers get no callback at all.
            override fun onError(e: Throwable?) {
            }
        })
        return liveData
    }

    fun getShareBgUrl(): String {
        return getCashBackBehaveBean()?.inviteCardUrl ?: getDefaultShareBgUrl()
    }

    companion object {
        fun getDefaultShareBgUrl(): String {
            return "http://cdn.example/web/124-6551416014527307928.jpg"
        }
    }
}
