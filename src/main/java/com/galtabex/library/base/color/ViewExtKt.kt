/*
 * Collects Kotlin extension and top-level helpers for views, text, resources, the shared loading
 * dialog and LiveData. The visibility helpers each set one visibility state, and the top-level
 * wrappers skip null views so Java callers can use them. The text helpers build compound drawables
 * or styled spans, and several functions only forward to DensityUtils, ViewUtils or LoadingDialog.
 * The ViewModel helpers chain Transformations.switchMap and map, so each DataWrap from a
 * repository call writes its state into a page LiveData and passes its data on.
 */
package com.galtabex.library.base.color

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.galtabex.library.base.R
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The parent is used for layout params, and the view is only attached to it when attachToRoot is
 * true. With the defaults, the inflated view is returned unattached.
 */
fun Context.getViewByResourceId(resId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false) =
        LayoutInflater.from(this).inflate(resId, parent, attachToRoot)

fun View.setViewInVisible() {
    this.visibility = View.INVISIBLE
}

fun View.setViewVisible() {
    this.visibility = View.VISIBLE
}

fun View.setViewGone() {
    this.visibility = View.GONE
}

@JvmName("showView")
fun setViewVisible(view: View?) {
    view?.setViewVisible()
}

@JvmName("hideView")
fun setViewGone(view: View?) {
    view?.setViewGone()
}

fun Context.getDrawableCompat(resId: Int): Drawable {
    // When ContextCompat returns null, a placeholder loading drawable is used instead, so callers
    // always get a non-null Drawable.
    return ContextCompat.getDrawable(this, resId) ?: resources.getDrawable(R.drawable.library_img_loading)
}

fun Context.getColorCompat(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

@JvmName("colorOf")
fun getColorCompat(context: Context, colorId: Int): Int = context.getColorCompat(colorId)

fun View.setViewVisibleOrInvisible(visible: Boolean = true) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.setViewVisibleOrGone(visible: Boolean = true) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@JvmName("showOrHideView")
fun setViewVisibleOrGone(view: View?, visible: Boolean = true) {
    view?.setViewVisibleOrGone(visible)
}

// 0左  1上  2右  3下
fun TextView.setImageRes(str: String = "", resId: Int = -1, position: Int = 0, drawablePadding: Float = 8f) {
    // A negative resId, including the default -1, skips the drawable and only sets the text.
    if (resId >= 0) {
        context.apply {
            getDrawableCompat(resId).apply {
                // setCompoundDrawables draws with the bounds it is given, so the bounds are set
                // here from the drawable's minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
                // An empty str gets zero padding, so a lone icon is not offset. Otherwise the
                // default 8f is converted from dp to pixels.
                compoundDrawablePadding = dp2px(this@setImageRes.context, if (str.isNullOrEmpty()) 0f else drawablePadding)
                // Only the slot matching position gets the drawable. A position outside 0..3
                // passes four nulls, which clears any existing compound drawables.
                setCompoundDrawables(
                        if (position == 0) {
                            this@apply
                        } else {
                            null
                        },
                        if (position == 1) {
                            this@apply
                        } else {
                            null
                        },
                        if (position == 2) {
                            this@apply
                        } else {
                            null
                        },
                        if (position == 3) {
                            this@apply
                        } else {
                            null
                        }
                )
            }
        }
    }
    text = str
}

fun TextView.setTextSizeAndColor(color: Int, size: Int, content: String): TextView {
    // 设置字体大小
    val key = SpannableString(content)
    // The size is in pixels, because the dip flag of AbsoluteSizeSpan is not passed.
    val ssAtf = AbsoluteSizeSpan(size)
    key.setSpan(ssAtf, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // 设置文字颜色
    val styleKey = ForegroundColorSpan(color)
    key.setSpan(styleKey, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The styled text is appended rather than replacing the current text. Repeated calls can
    // therefore build one line from differently styled pieces.
    append(key)
    return this
}

fun String.htmlStr(): Spanned {
    return Html.fromHtml(this)
}

fun View.setFilterClickListener(clickListener: (View) -> Unit) {
    // throttleFirst passes only the first click in each 500 ms window. For example, taps at 0, 200
    // and 600 ms fire at 0 and 600. This replaces any earlier OnClickListener on the view.
    Observable.create<View> { emit ->
        this.setOnClickListener { emit.onNext(it) }
    }.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
        clickListener.invoke(it)
    }
}

/**
 * 使用switchMap为ViewModel封装Transformations.switchMap(paramLiveData), { repositoryRealization(it) }
 * 封装页面状态的类型转换
 */
fun <D, T> ViewModel.transformSingleParamAndSplitLiveData(
        paramLiveData: LiveData<D>,
        pageLiveData: MutableLiveData<PageLiveData>,
        repositoryRealization: (D) -> LiveData<DataWrap<T>>
): LiveData<T> = splitDataWrapReturnLiveData(pageLiveData, Transformations.switchMap(paramLiveData) { repositoryRealization(it) })

/**
 * The page state is written on every emission, before the data is returned. Observers of
 * pageLiveData therefore see the state change before the data arrives.
 */
fun <T> ViewModel.splitDataWrapReturnLiveData(
        pageLiveData: MutableLiveData<PageLiveData>,
        dataState: LiveData<DataWrap<T>>
): LiveData<T> = Transformations.map(dataState) { dataState ->
    pageLiveData.value = dataState.state()
    dataState.data()
}

/**
 * Unlike the single-parameter variant, callBack runs first, and only when data is non-null. The
 * emitted value can still be null.
 */
fun <T> ViewModel.transformMultipleParamAndSplitLiveData(
        paramsLiveData: LiveData<MutableMap<String, String>>,
        pageLiveData: MutableLiveData<PageLiveData>,
        repositoryRealization: (MutableMap<String, String>) -> LiveData<DataWrap<T>>,
        callBack: (T) -> Unit = {}
): LiveData<T> = Transformations.map(Transformations.switchMap(paramsLiveData) {
    repositoryRealization(it)
}) {
    it.data()?.let { data -> callBack(data) }
    pageLiveData.value = it.state()
    it.data()
}

/**
 * The icon color is white rather than the golden default. A dialog already showing on this
 * activity keeps its old message.
 */
fun Activity.showKCLoadingDialog(messageResId: Int = R.string.dialog_loading_message) = LoadingDialog.showWithMessage(
        this,
        messageResId,
        R.drawable.library_toast_bg,
        R.drawable.library_toast_loading,
        R.color.white
)

fun Activity.dismissLoadingDialog() = LoadingDialog.dismiss()

/**
 * This forwards to DensityUtils.dp2px, while dpToPx below forwards to a separate
 * DensityUtils.dpToPx method.
 */
fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)

@JvmName("contextDp2px")
fun Context.dp2px(dp: Float): Int = DensityUtils.dp2px(this, dp)

fun Context.toPx(dp: Float): Int = DensityUtils.dp2px(this, dp)

fun Context.colorCompat(colorId: Int): Int = getColorCompat(colorId)

fun fromHtml(html: String): Spanned = html.htmlStr()

@JvmName("stringFromHtml")
fun String.fromHtml(): Spanned = htmlStr()

fun TextView.appendColoredText(color: Int, textSize: Int, text: String) =
        ViewUtils.appendColoredText(this, color, textSize, text)

fun Activity.showLoadingDialog(messageResId: Int = R.string.dialog_loading_message) = showKCLoadingDialog(messageResId)

fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)

@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Float): Int = DensityUtils.dpToPx(this, dp)
