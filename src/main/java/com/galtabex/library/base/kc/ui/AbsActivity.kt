/*
 * Builds the empty and error state pages by wrapping a layout in a template root with an optional
 * title bar, and shares one loading view across the activity. A replaceable BarViewInitializer
 * decides the bar: nestingTitleBarView inflates it into the template's title container, or hides
 * that container and zeroes the body margins when the bar layout id is not positive, then inflates
 * the page into the body ViewStub. Each show override stops the loading animation before handing
 * off to the superclass. Companion helpers build and fill loading, empty and error views for any
 * parent and color them from the theme's windowBackground.
 */
package com.galtabex.library.base.kc.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.PermissionDelegate
import com.galtabex.library.base.kc.PermissionRequesterProvider
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.base.ui.activity.CommonActivity
import com.galtabex.library.base.viewmodel.PageViewModel

import kotlinx.android.synthetic.main.error_view.view.*
import kotlinx.android.synthetic.main.template_title_bar_layout.view.*

/**
 * 描述 : Activity的基类，提供标题栏、加载页、空页面和错误页
 */
abstract class AbsActivity<V : PageViewModel> : CommonActivity<V>(), PermissionRequesterProvider {

    // Set by createPermissionDelegate so permission results can be forwarded; while null, results
    // reach only the superclass.
    private var permissionUtils: PermissionDelegate? = null

    /**
     * activity的logo id
     */
    override fun getDefaultLogoResId(): Int {
        return R.drawable.img_homepage_error
    }

    // Built on first use; nestingTitleBarView and setNewTitle both read getBarLayoutId from this
    // one instance, so overriding createTitleBarWrapper changes both.
    protected val titleBarWrapper: BarViewInitializer by lazy {
        createTitleBarWrapper()
    }

    // Built once and reused by every createLoadingView call; its animation is restarted there and
    // stopped by each show override.
    private val uniqueLoadingView: View by lazy {
        createLoadingView2(this, this.rootViewGroup)
    }

    /**
     * title view
     */
    protected lateinit var titleBarView: View

    // Returning null leaves the back button finishing the activity.
    open fun createBackListener(): View.OnClickListener? {
        return null
    }

    // Returning null makes initBarView set the text button INVISIBLE, so it still takes its space.
    open fun createTxtListener(txtText: TextView): View.OnClickListener? {
        return null
    }

    open fun createTitleBarWrapper(): BarViewInitializer = object : BarViewInitializer {
        override fun getBarLayoutId(): Int = R.layout.template_title_bar_layout

        override fun initBarView(view: View) {
            // A non-null listener's onClick yields Unit, so finish() runs only when
            // createBackListener returns null.
            view.bar_back_btn.setFilterClickListener {
                createBackListener()?.onClick(view.bar_back_btn)
                        ?: finish()
            }
            // The listener is asked for once per bar inflation, so a later change in the
            // override's result does not reach an existing bar.
            val textListener = createTxtListener(view.bar_text)
            view.bar_text.setFilterClickListener { textListener?.onClick(view.bar_text) }
            view.bar_text.visibility = if (textListener == null) View.INVISIBLE else View.VISIBLE
            // Only AbsGaltaBexActivity subclasses get a title here. Other subclasses start with an
            // empty title.
            view.bar_title.text = if (this@AbsActivity is AbsGaltaBexActivity) {
                this@AbsActivity.getTitleStr()
            } else ""
        }

    }

    // initBarView shows this value only for AbsGaltaBexActivity subclasses.
    abstract fun getTitleStr(): String?

    protected val kcStyleEmptyView: View by lazy {
        // The layout from getRootLayoutId must contain the template title container and body
        // ViewStub ids that nestingTitleBarView looks up.
        nestingTitleBarView(
            this.getViewByResourceId(getRootLayoutId(),
                rootViewGroup,
                false
            ), R.layout.error_view
        )
    }
    // Unlike the empty page, the error page always uses the fixed galtabex_root_activity template.
    protected val kcStyleErrorView: View by lazy {
        nestingTitleBarView(
            this.getViewByResourceId(R.layout.galtabex_root_activity,
                rootViewGroup,
                false
            ), R.layout.error_view
        )
    }

    // Searches the whole root, so it returns the first bank_error_btn found in whichever empty or
    // error page is attached there.
    protected fun getEmptyBtn(): TextView? {
        return rootViewGroup.findViewById(R.id.bank_error_btn)
    }

    // Called once for each lazy page, so titleBarView is reassigned and ends up pointing at the
    // bar of the last page built; setNewTitle then updates only that bar.
    protected fun nestingTitleBarView(rootView: View, layoutId: Int): View {
        if (titleBarWrapper.getBarLayoutId() > 0) {
            titleBarView = this.getViewByResourceId(titleBarWrapper.getBarLayoutId(), rootView
                    .findViewById<RelativeLayout>(R.id.bank_galtabex_template_title_bar_rl), true
            )
            titleBarWrapper.initBarView(titleBarView)
        } else {
            // With no bar, the container is hidden and the body's margins are cleared so the body
            // is not offset by space reserved for the bar.
            rootView.findViewById<RelativeLayout>(R.id.bank_galtabex_template_title_bar_rl)
                .setViewVisibleOrGone(false)

            val mLayoutParams: ConstraintLayout.LayoutParams = rootView
                .findViewById<ViewStub>(R.id.bank_galtabex_template_body_cl).layoutParams
                    as ConstraintLayout.LayoutParams
            mLayoutParams.setMargins(0, 0, 0, 0)
            rootView.findViewById<ViewStub>(R.id.bank_galtabex_template_body_cl).layoutParams =
                mLayoutParams
        }
        // The layout must be set before inflate, and a ViewStub inflates only once, so each
        // rootView can pass through here just once.
        rootView.findViewById<ViewStub>(R.id.bank_galtabex_template_body_cl)
            .setLayoutResource(layoutId)
        rootView.findViewById<ViewStub>(R.id.bank_galtabex_template_body_cl).inflate()
        return rootView
    }

    // Restarts the shared view's animation each time, since the show overrides stop it.
    override fun createLoadingView(): View {
        startLoadingAnimator(uniqueLoadingView)
        return uniqueLoadingView
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        return initErrorView(kcStyleErrorView, listener, errorMsgs, errorImgRes)
    }

    // Passing the default logo id (img_homepage_error) swaps in img_template_empty_view_logo; any
    // other id is used as given.
    override fun createEmptyView(emptyMsgs: ArrayList<String>, emptyImgRes: Int): View {
        return initEmptyView(
            kcStyleEmptyView,
            emptyMsgs,
            if (emptyImgRes == getDefaultLogoResId())
                R.drawable.img_template_empty_view_logo
            else emptyImgRes
        )
    }

    // apply returns the new delegate while keeping it for onRequestPermissionsResult.
    override fun createPermissionDelegate(): PermissionDelegate {
        return PermissionDelegate().apply {
            this@AbsActivity.permissionUtils = this
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requestCode and grantResults are forwarded; the permissions array is not.
        permissionUtils?.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun showContentPage() {
        stopLoadingAnimator(uniqueLoadingView)
        super.showContentPage()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, emptyImgRes: Int) {
        stopLoadingAnimator(uniqueLoadingView)
        super.showEmptyPage(emptyMsgs, emptyImgRes)
    }

    override fun showErrorPage(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ) {
        stopLoadingAnimator(uniqueLoadingView)
        super.showErrorPage(listener, errorMsgs, errorImgRes)
    }

    // Uses LoadingDialog, separate from the in-page loading view.
    override fun showSelfDialog() {
        LoadingDialog.showWithMessage(this)
    }

    override fun closeSelfDialog() {
        LoadingDialog.dismiss()
    }

    /**
     * 设置新的title 名称
     */
    open fun setNewTitle(s: String? = "") {
        // titleBarView is assigned only when the bar id is positive, and a page must be built
        // first so the lateinit field is set; a null s shows an empty title.
        if (titleBarWrapper.getBarLayoutId() > 0) {
            titleBarView.bar_title?.text = s ?: ""
            titleBarView.bar_title?.requestLayout()
        }
    }

    companion object {

        /**
         * 根据系统的windowBackground去设置应景的背景颜色
         */
        private fun setBackgroundColorByTheme(view: View) {
            // Only a color-typed windowBackground is applied; a drawable background or a
            // non-Activity context leaves the view unchanged.
            val value = TypedValue()
            (view.context as? Activity)?.theme
                ?.let {
                    if (it.resolveAttribute(android.R.attr.windowBackground, value, true)) {
                        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                            view.setBackgroundColor(value.data)
                        }
                    }
                }
        }

        fun createLoadingView2(context: Context, parentView: ViewGroup): View {
            // Inflated without attaching, and animated right away; createLoadingView starts it
            // again on each use.
            return context.getViewByResourceId(R.layout.loading_view, parentView, false).apply {
                setBackgroundColorByTheme(this)
                startLoadingAnimator(this)
            }
        }

        fun stopLoadingAnimator(view: View) {
            (view.findViewById<ImageView>(R.id.bank_rotate_img)?.drawable as? AnimationDrawable)?.stop()
        }

        /**
         * The drawable is set before starting, so the cast finds an AnimationDrawable even if the
         * layout gave the ImageView none.
         */
        fun startLoadingAnimator(view: View) {
            view.findViewById<ImageView>(R.id.bank_rotate_img)?.setImageResource(R.drawable.loading_animation)
            (view.findViewById<ImageView>(R.id.bank_rotate_img)?.drawable as? AnimationDrawable)?.start()
        }

        fun getLogoResId(): Int {
            return R.drawable.img_homepage_error
        }

        /**
         * Unlike kcStyleEmptyView, this is a bare error_view without the template or title bar.
         */
        fun createEmptyView2(
            parentView: ViewGroup,
            emptyMsgs: ArrayList<String>,
            imgResId: Int = getLogoResId()
        ): View {
            return parentView.context.let {
                it.getViewByResourceId(R.layout.error_view, parentView, false).apply {
                    initEmptyView(this, emptyMsgs, imgResId)
                }
            }
        }

        fun initEmptyView(
            emptyView: View,
            emptyMsgs: ArrayList<String>,
            imgResId: Int = getLogoResId()
        ): View {
            emptyView.bank_error_img.setImageResource(imgResId)
            // An empty list hides bank_empty_up_txt; otherwise only the first message is shown and
            // the rest are ignored.
            if (emptyMsgs.size < 1) emptyView.bank_empty_up_txt.setViewVisibleOrGone(false)
            else emptyView.bank_error_txt.text = emptyMsgs[0]
            // Empty pages never show the action button.
            emptyView.bank_error_btn.setViewGone()
            //根据主题背景色设置空页面背景
            setBackgroundColorByTheme(emptyView)
            return emptyView
        }

        fun createErrorView2(
            parentView: ViewGroup,
            listener: View.OnClickListener?,
            errorMsgs: ArrayList<String>,
            imgResId: Int = R.drawable.img_homepage_error
        ): View {
            // Same bare error_view as createErrorView2's empty counterpart, filled by
            // initErrorView.
            return parentView.context
                .let {
                    it.getViewByResourceId(R.layout.error_view, parentView, false)
                        .apply {
                            initErrorView(this, listener, errorMsgs, imgResId)
                        }
                }
        }

        fun initErrorView(
            errorView: View,
            listener: View.OnClickListener?,
            errorMsgs: ArrayList<String>,
            imgResId: Int
        ): View {
            errorView.bank_error_img.setImageResource(imgResId)
            // An empty list keeps the layout's own text.
            if (errorMsgs.size >= 1) errorView.bank_error_txt.text = errorMsgs[0]
            // A null listener leaves the button visible and clickable but doing nothing.
            errorView.bank_error_btn.setFilterClickListener { listener?.onClick(errorView.bank_error_btn) }
            //根据主题背景色设置错误页面背景
            setBackgroundColorByTheme(errorView)
            return errorView
        }
    }


}
