/*
 * Shared Kotlin extension helpers for Android views, text, analytics, images, lifecycle-bound
 * observers and JSON or serialization copying. The visibility helpers only write the visibility
 * field when it differs from the target state. The analytics overloads all forward to
 * MobclickAgent, passing an Activity, a Fragment's activity or a given Context. Image, bitmap and
 * error-view builders work on the receiver view's own context and layout params. The observer
 * helpers register a listener and then remove it themselves once their condition is met.
 */
package com.zenletia.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.colorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.shell.R
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.handler.DateUtils
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIAlignMiddleImageSpan
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIDrawableHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.webview.WebViewActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope

/**
 * 根据条件显示View或隐藏View
 * @param [visible] 需要显示还是隐藏
 */
fun View.visibleElseGone(visible: Boolean) {
    // Maps the flag to VISIBLE or GONE; the check below skips the setter when the state already
    // matches.
    val vis = if (visible) View.VISIBLE else View.GONE
    if (this.visibility != vis) this.visibility = vis
}

/**
 * Like visibleElseGone, but hiding uses INVISIBLE, so the view keeps its space in the layout.
 */
fun View.visibleElseInvisible(visible: Boolean) {
    val vis = if (visible) View.VISIBLE else View.INVISIBLE
    if (this.visibility != vis) this.visibility = vis
}

/**
 * 显示View
 */
fun View.visible() {
    // Any state other than VISIBLE, whether INVISIBLE or GONE, is switched to VISIBLE.
    if (!this.isVisible()) this.visibility = View.VISIBLE
}

/**
 * 隐藏View
 */
fun View.invisible() {
    // Acts only when the view is currently VISIBLE, so a GONE view stays GONE rather than becoming
    // INVISIBLE.
    if (this.isVisible()) this.visibility = View.INVISIBLE
}

/**
 * 设置View不占位
 */
fun View.gone() {
    // Switches both VISIBLE and INVISIBLE views to GONE.
    if (!this.isGone()) this.visibility = View.GONE
}

/**
 * 检查View是否在[View.VISIBLE]状态
 * @return [Boolean]
 */
fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

/**
 * 检查View是否在[View.INVISIBLE]状态
 * @return [Boolean]
 */
fun View.isInvisible(): Boolean = this.visibility == View.INVISIBLE

/**
 * 检查View是否在[View.GONE]状态
 * @return [Boolean]
 */
fun View.isGone(): Boolean = this.visibility == View.GONE

/**
 * 以 error 级别打印日志
 *
 * @param tag 打印异常 tag
 */
fun <T> T.loge(tag: String, message: String) {
    Log.e(tag, message)
}

/**
 * Get LayoutInflater from context
 */
fun View.getLayoutLayoutInflater(): LayoutInflater {
    return this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}


/**
 * 图标始终居中对齐（例如："[icon]中文居中对齐"），注意 "[icon]" 不能去掉，它是图标的占位
 */
fun TextView.alignMiddleDrawableNoPadding(@DrawableRes iconResId: Int, content: String) {
    val text = "[icon]$content"
    val spannableString = SpannableString(text)
    val drawable = QMUIDrawableHelper.getVectorDrawable(context, iconResId)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    val span = QMUIAlignMiddleImageSpan(drawable, -100)
    spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * 判断列表是否为空
 */
fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    // Works on a null receiver, where null counts as empty.
    return this == null || this.isEmpty()
}

/**
 * 友盟Event
 * @param event 事件name
 */
fun Activity.onUmengEvent(event: String) {
    MobclickAgent.onEvent(this, event)
}

/**
 * 友盟Event
 * @param event 事件name
 * @param argument 事件参数
 */
fun Activity.onUmengEvent(event: String, argument: String) {
    MobclickAgent.onEvent(this, event, argument)

}


/**
 * 友盟Event
 * @param event 事件name
 * @param arguments 事件参数，Map
 */
fun Activity.onUmengEvent(event: String, arguments: Map<String, String>) {
    MobclickAgent.onEvent(this, event, arguments)

}


/**
 * 友盟Event
 * @param event 事件name
 */
fun Fragment.onUmengEvent(event: String) {
    // Passes the fragment's host activity as the context for the event.
    MobclickAgent.onEvent(activity, event)
}


/**
 * Finds the last match of the `<p...>` pattern, removes that text's last occurrence, then removes
 * the last "</p>"; empty input is returned unchanged.
 */
fun String.removeLastP(): String? {
    if (this.isEmpty()) {
        return this
    }
    val builder = StringBuilder(this)
    val pattern = "(<p(.*?)>)"
    val p = Pattern.compile(pattern)
    val m = p.matcher(this)
    // If the pattern never matches, the plain "<p>" is searched for instead.
    var replaceStr = "<p>"
    // Each find overwrites replaceStr, so after the loop it holds the last opening tag in the
    // string, e.g. "<p class=\"a\">" in "<p>x</p><p class=\"a\">y</p>".
    while (m.find()) {
        replaceStr = m.group(1)
    }
    val index = builder.lastIndexOf(replaceStr)
    // When the opening tag is not found, the string is returned untouched and the closing tag is
    // left in place.
    if (index < 0) {
        return this
    }
    builder.replace(index, index + replaceStr.length, "")
    val endStr = "</p>"
    val index2 = builder.lastIndexOf(endStr)
    // The closing tag is removed independently, only when one exists.
    if (index2 >= 0) builder.replace(index2, index2 + endStr.length, "")
    return builder.toString()
}

/**
 * 友盟Event
 * @param event 事件name
 * @param argument 事件参数
 */
fun Fragment.onUmengEvent(event: String, argument: String) {
    MobclickAgent.onEvent(activity, event, argument)

}


/**
 * 友盟Event
 * @param event 事件name
 * @param arguments 事件参数，Map
 */
fun Fragment.onUmengEvent(event: String, arguments: Map<String, String>) {
    MobclickAgent.onEvent(activity, event, arguments)

}

/**
 * 友盟Event，页面由调用方传入
 */
fun onUmengEvent(context: Context?, event: String, arguments: Map<String, String>) {
    MobclickAgent.onEvent(context, event, arguments)
}

@JvmName("onUmengEventOfFragment")
fun onUmengEvent(fragment: Fragment, event: String, arguments: Map<String, String>) {
    MobclickAgent.onEvent(fragment.activity, event, arguments)
}

fun sendTrack(context: Context?, event: String, arguments: Map<String, String>) {
    MobclickAgent.onEvent(context, event, arguments)
}

/**
 * 在 Fragment 中获取 Drawable
 */
fun Fragment.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(requireActivity(), id)
}

/**
 * 文本变化后回调 [listener]，参数为当前文本
 */
fun EditText.addTextChangedListener(listener: (String) -> Unit) {

    // Only afterTextChanged forwards the text; a null Editable is reported as "" via orElse.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener(s.orElse("").toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    })
}


/**
 * 友盟Event
 * @param eventStr 事件name
 * @param params 事件参数
 */
fun Context.onEvent(eventStr: String, params: String = "") {
    // An empty params string selects the overload without an argument, so no empty value is sent.
    if (params.isNotEmpty()) {
        MobclickAgent.onEvent(this, eventStr, params)
    } else {
        MobclickAgent.onEvent(this, eventStr)
    }
}


/**
 * Formats the lesson's begin and finish timestamps as HH:mm and fills them into the lesson time
 * string resource.
 */
fun Lesson.formatSingleLessonTimeStr(context: Context): String {
    return context.getString(R.string.frag_lesson_item_time,
            DateUtils.formatTimestamp(begin, "HH:mm"),
            DateUtils.formatTimestamp(finish, "HH:mm"))
}

/**
 * Builds a Fresco request for the url and adds resize options sized to the view when both
 * dimensions are positive.
 */
fun SimpleDraweeView.setImgUrl(url: String = "") {
    var builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
    layoutParams.let { params ->
        if (params.width != 0) {
            // A width of -1 (MATCH_PARENT) is replaced by the screen width, e.g. 1080 px with
            // height 300 gives ResizeOptions(1080, 300). A non-positive height such as
            // WRAP_CONTENT skips resizing.
            val width = if (-1 == params.width) context.resources.displayMetrics.widthPixels else params.width
            val height = params.height
            if (width > 0 && height > 0) builder = builder.setResizeOptions(ResizeOptions(width, height))
        }
    }
    val request = builder.build()
    // Passing the current controller as the old one lets Fresco reuse it instead of building a
    // fresh one.
    val controller = Fresco.newDraweeControllerBuilder()
        .setOldController(this.controller)
        .setImageRequest(request)
        .build()
    setController(controller)
}

/**
 * 把View绘制成Bitmap
 * @return LiveData<Bitmap> Bitmap
 */
fun View.createBitmap(colorId: Int = R.color.white): MutableLiveData<Bitmap> {
    // The bitmap is delivered asynchronously, so callers must observe the returned LiveData rather
    // than read its value at once.
    val liveData = MutableLiveData<Bitmap>()
    // Posting defers drawing until the view has been laid out, so measuredWidth and measuredHeight
    // reflect its real size.
    post {
        // The background color is set on the view itself before drawing, so the view keeps this
        // background afterwards.
        setBackgroundColor(context.colorCompat(colorId))
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        liveData.value = bitmap
    }
    return liveData
}

/**
 * 创建LoadMoreFailedView
 * @param titleStr 标题文本
 * @param explainStr 告诉用户当前哪里出错了
 * @param imgResId 图片Id
 * @param btnStr 提示用户点击按钮，可以进行重试/去完成等操作
 * @param clickEvent 事件
 */
fun ViewGroup.createLoadMoreFailedView(
        titleStr: String? = null,
        explainStr: String? = null,
        imgResId: Int = R.drawable.img_homepage_error,
        btnStr: String? = null,
        clickEvent: (() -> Unit)? = null
): View {
    // Inflates the error layout against this parent and fills the title, image, explanation and
    // button. Empty or null texts fall back to string resources.
    val view = context.getViewByResourceId(R.layout.fragment_load_more_error_layout, this)
    val titleTv = view.findViewById<TextView>(com.zenletia.galtabex.R.id.load_more_error_title_tv)
    titleTv.text = titleStr
    val imgView = view.findViewById<ImageView>(R.id.bank_error_img)
    imgView?.setImageResource(imgResId)
    val txtView = view.findViewById<TextView>(R.id.bank_error_txt)
    txtView?.text = if (explainStr.isNullOrEmpty()) view.context.getString(R.string.net_disable) else explainStr
    val btnView = view.findViewById<TextView>(R.id.bank_error_btn)
    btnView?.text = if (btnStr.isNullOrEmpty()) view.context.getString(R.string.view_error_btn) else btnStr
    // The retry button is shown only when a click handler is supplied.
    view.findViewById<TextView>(R.id.bank_error_btn)?.setViewVisibleOrGone(clickEvent != null)
    // The listener is attached even when the button is hidden; the null-safe invoke makes a
    // missing handler a no-op.
    view.findViewById<TextView>(R.id.bank_error_btn)?.setFilterClickListener {
        clickEvent?.invoke()
    }
    return view
}

/**
 * 图标居中对齐（例如："图标居中对齐"），注意 "[icon]" 不能去掉，它是图标的占位
 */
fun TextView.alignMiddleDrawable(@DrawableRes iconResId: Int, content: String) {
    // The "[icon]" prefix is six characters, which is why the span below covers indices 0 to 6 and
    // replaces that text with the drawable.
    val text = "[icon]$content"
    val spannableString = SpannableString(text)
    val drawable = QMUIDrawableHelper.getVectorDrawable(context, iconResId)
    // Bounds are set to the drawable's intrinsic size so the span can measure it; a null drawable
    // is passed on as is.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // Same as alignMiddleDrawableNoPadding except for the extra 2f argument to the span.
    val span = QMUIAlignMiddleImageSpan(drawable, -100, 2f)
    spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * 当[lifecycle]当前事件为[targetEvent]时,自动关闭dialog,同时把观察者移除
 * @param lifecycle Lifecycle
 * @param targetEvent Lifecycle.Event
 */
fun Dialog.autoDismissOnEvent(lifecycle: Lifecycle, targetEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) {
    // The observer removes itself before dismissing, so it fires at most once. With the default
    // ON_DESTROY, the dialog closes when the owner is destroyed.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == targetEvent) {
                lifecycle.removeObserver(this)
                dismiss()
            }
        }
    })
}

/**
 * 监听了 live data ,当 [block] 返回 true 时 remove 这个 observer
 * @param block Function1<T, Boolean>
 */
fun <T> LiveData<T>.autoDisposeObserver(block: (T) -> Boolean) {
    // observeForever is not tied to a lifecycle, so the observer stays registered until block
    // returns true for some value.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (block(value)) {
                removeObserver(this)
            }
        }
    })
}

/**
 * 在 [lifecycle] 下监听 live data ,当 [block] 返回 true 时 remove 这个 observer
 * @param lifecycle LifecycleOwner
 * @param block Function1<T, Boolean>
 */
fun <T> LiveData<T>.autoDisposeObserver(lifecycle: LifecycleOwner, block: (T) -> Boolean) {
    // The observer is removed either when block returns true or, by LiveData's own rules, when the
    // owner is destroyed. It is only called while the owner is active.
    observe(lifecycle, object : Observer<T> {
        override fun onChanged(value: T) {
            if (block(value)) {
                removeObserver(this)
            }
        }
    })
}

/**
 * 去NewLine
 */
fun String.escapeString(): String {
    // Only "\n" is removed; "\r" characters remain.
    return replace("\n", "")
}

/**
 * 调用[showKCLoadingDialog]显示网络请求dialog，输入[StringRes]提示内容
 */
fun Activity.showNetRequestDialog() {
    this.showKCLoadingDialog(R.string.request_net_loading)
}

/**
 * scheme 跳转Activity
 * @param activity 当前活动的activity
 * @param title 活动标题
 * @param isShowShareBtn 是否显示分享按钮
 */
fun String.launchUriAction(activity: Activity, title: String? = null, isShowShareBtn: Boolean = false) {
    // The tag labels the log entries below.
    val TAG = "DiscoveryFragment"
    if (isEmpty()) return
    // Strings starting with "http", which covers "https" too, open in the web view and skip the
    // push dispatch.
    if (startsWith("http")) {
        WebViewActivity.start(activity, this, title, isShowShareBtn)
        return
    }
    val scheme = "galtabex://galtabex?action="
    // The prefix is matched ignoring case, and the JSON after it goes to the dispatcher. Any other
    // string is dispatched whole as JSON.
    if (startsWith(scheme, true)) {
        val action = this.substring(scheme.length)
        try {
            PushDispatcher.pushFromJson(action, PushDelegate(activity))
        } catch (e: Exception) {
            // Parse or dispatch errors are caught and shown as a toast plus an error log
            // containing the full input.
            ToastManager.showToast(s = "数据错误")
            TagLogger.error(TAG, "【发现】启动错误，数据:" + this, e)
        }
    } else {
        try {
            PushDispatcher.pushFromJson(this, PushDelegate(activity))
        } catch (e: Exception) {
            ToastManager.showToast(s = "数据错误")
            TagLogger.error(TAG, "【发现】启动错误，数据:" + this, e)
        }
    }

}

/**
 * Copies by serializing to a byte array and reading it back, so every object reachable from obj
 * must be Serializable or writeObject throws NotSerializableException.
 */
fun <T : Serializable> deepCopy(obj: T?): T? {
    if (obj == null) return null

    //将对象写到流里
    val bo = ByteArrayOutputStream()
    val oo = ObjectOutputStream(bo)
    oo.writeObject(obj)
    oo.close()
    //从流里读出来
    val bi = ByteArrayInputStream(bo.toByteArray())
    val oi = ObjectInputStream(bi)

    return (oi.readObject()) as? T
}


/**
 * Any.toJsonString() 转换为 json
 */
fun Any.toJsonString(): String {

    // A new Gson instance is created on each call.
    val gson = Gson()
    return gson.toJson(this)
}

/**
 * String.toJsonObject<T>() json 解析为对象
 */
fun <T> String.toJsonObject(clazz: Class<T>): T {

    val gson = Gson()
    return gson.fromJson(this, clazz)
}

/**
 * TypeToken keeps the generic type for Gson, e.g. `object : TypeToken<List<Lesson>>() {}` yields a
 * typed list where a Class could not.
 */
fun <T> String.toJsonByType(token: TypeToken<T>): T {
    val gson = Gson()
    return gson.fromJson(this, token.type)
}

/**
 * 打印当前线程的消息
 */
fun CoroutineScope.debugLogCoroutine(msg: String = "") {
    // Prints the current thread's name with msg to standard output. The scope receiver only limits
    // where this can be called.
    Thread.currentThread().let {
        println("thread.name = ${it.name}   msg = $msg")
    }
}

/**
 * 为 null 时返回 [value]
 */
fun <T> T?.orElse(value: T): T {
    // Returns the receiver when non-null, otherwise value; it backs the null-Editable case in
    // addTextChangedListener.
    return this ?: value
}
