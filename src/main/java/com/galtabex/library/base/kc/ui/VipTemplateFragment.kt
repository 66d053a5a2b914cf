/*
 * Builds a fragment page from the shared template layout. After the base view is set up, it
 * inflates an optional title bar and the body layout, then records how many children the body
 * container holds. Empty and error pages are appended after those children, and showContentPage
 * strips everything past that count, so each state change starts from the original body.
 */
package com.galtabex.library.base.kc.ui

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.viewmodel.PageViewModel
import java.util.ArrayList

/**
 * 新的大模板，可以去除导航栏，使用appbar
 */
abstract class VipTemplateFragment<V : PageViewModel> : AbsKcFragment<V>(), TemplateViewFunctions {
    /**
     * Assigned only when the title bar layout id is positive; reading it otherwise throws.
     */
    protected lateinit var titleBarView: View
    /**
     * Example: the body inflates with 2 children, so this is 2; an error view makes 3, and the
     * next clear removes 1 view starting at index 2.
     */
    private var normalChildCount: Int = 0
    /**
     * Lazy and built through requireActivity(), so first use must happen while attached;
     * createContentView is the first reader.
     */
    private val titleBarWrapper by lazy { createTitleBarWrapper(requireActivity()) }
    private val appBarWrapper by lazy { createAppBarWrapper() }
    private val templateBodyContentView: ViewGroup
        get() = rootViewGroup.findViewById<ConstraintLayout>(R.id.template_body_content_fl) as ViewGroup

    private fun clearOverageView() {
        AbsActivity.stopLoadingAnimator(rootViewGroup)
        templateBodyContentView.removeViews(normalChildCount, templateBodyContentView.childCount - normalChildCount)
    }

    private fun createContentView(): View {
        if (titleBarWrapper.getBarLayoutId() > 0) {
            titleBarView = requireActivity().getViewByResourceId(titleBarWrapper.getBarLayoutId(),
                    rootViewGroup.findViewById<RelativeLayout>(R.id.template_title_bar_vs), true)
            titleBarWrapper.initBarView(titleBarView)
        } else {
            val root = rootViewGroup.findViewById<RelativeLayout>(R.id.template_title_bar_vs)
            root.setViewVisibleOrGone(false)
        }
        this.normalChildCount = AbsVipActivity.inflateBodyView(rootViewGroup, appBarWrapper, getBodyContentId())
                .findViewById<ConstraintLayout>(R.id.template_body_content_fl).childCount
        return rootViewGroup
    }

    final override fun getContentId(): Int {
        return R.layout.template_activity
    }

    abstract fun getBodyContentId(): Int

    final override fun initView(view: View?) {
        super.initView(view)
        createContentView()
    }

    override fun showContentPage() {
        // Stops any loading animation and drops a prior empty or error view before the base class
        // shows content.
        clearOverageView()
        super.showContentPage()
    }

    final override fun showEmptyPage(emptyMsgs: ArrayList<String>, @DrawableRes imgResId: Int) {
        // Clears any previous overlay first, so only one empty view sits after the normal
        // children.
        showContentPage()
        templateBodyContentView.addView(createEmptyView(emptyMsgs, getImageResId(imgResId)),
                templateBodyContentView.childCount)
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, @DrawableRes errorImgRes: Int) {
        showContentPage()
        templateBodyContentView.addView(createErrorView(listener, errorMsgs, getImageResId(errorImgRes)),
                templateBodyContentView.childCount)
    }
}
