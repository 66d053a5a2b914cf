/*
 * Builds an activity page from template_activity: an optional title bar, then a body stub holding
 * an optional inner bar and the subclass content layout. While isVipNotNormalPageStyle is true,
 * empty and error views are appended after the body's original children instead of replacing the
 * page. clearOverageView trims back to the recorded count. Those views are created once and
 * reused, and title show and hide act only when createAppBarWrapper returned non-null.
 */
package com.galtabex.library.base.kc.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.base.kc.limit.CoordinatorLayoutTitleInterface
import com.galtabex.library.base.viewmodel.PageViewModel
import java.util.ArrayList

abstract class AbsVipActivity<V : PageViewModel> : AbsActivity<V>(), CoordinatorLayoutTitleInterface {

    /** 页面的正常的子view数*/
    private var normalChildCount = 0

    /**
     * Lazy, so createAppBarWrapper runs once on first access and its result, null included, is
     * kept.
     */
    private val appBarWrapper: BarViewInitializer? by lazy { createAppBarWrapper() }

    /**
     * Cached after the first build. Later calls reuse it and ignore new messages, images or
     * listeners; the same holds for the error view.
     */
    private var uniqueEmptyView: View? = null
    private var uniqueErrorView: View? = null

    abstract fun createAppBarWrapper(): BarViewInitializer?

    override fun hideTitle() {
        // Does nothing when there is no app bar wrapper.
        if (appBarWrapper != null) {
            setNewTitle()
        }
    }

    override fun showTitle() {
        if (appBarWrapper != null) {
            // Falls back to an empty string when getTitleStr returns null.
            setNewTitle(getTitleStr() ?: "")
        }
    }

    protected fun getMongoliaViewStub(): ViewStub {
        return rootViewGroup.findViewById(R.id.template_mongolia_vs)
    }

    final override fun getRootLayoutId() = R.layout.template_activity

    override fun createContentView(): View {
        // A positive bar layout id means the title bar is inflated and attached into the title
        // container and passed to titleBarWrapper. Otherwise that container is hidden.
        if (titleBarWrapper.getBarLayoutId() > 0) {
            titleBarView = (
                    getViewByResourceId(
                            titleBarWrapper.getBarLayoutId(),
                            rootViewGroup.findViewById<RelativeLayout>(R.id.template_title_bar_vs),
                            true
                    )
            )
            titleBarWrapper.initBarView(titleBarView)
        } else {
            rootViewGroup.findViewById<RelativeLayout>(R.id.template_title_bar_vs).setViewVisibleOrGone(false)
        }
        val bodyView = VipViewFactory.inflateBodyView(rootViewGroup, appBarWrapper, getContentId())
        val body = bodyView.findViewById<ConstraintLayout>(R.id.template_body_content_fl)
        // Counts the body children right after inflation, before any empty or error view is
        // appended.
        normalChildCount = body.childCount
        // Returns the whole template root, not just the body.
        return rootViewGroup
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        if (isVipNotNormalPageStyle()) {
            if (uniqueEmptyView == null) {
                // createEmptyMsgs is used only when the given list is empty, and only on first
                // creation.
                uniqueEmptyView = AbsActivity.createEmptyView2(getTemplateBodyContentView(),
                        if (emptyMsgs.isEmpty()) createEmptyMsgs() else emptyMsgs, imgResId)
            }
            return uniqueEmptyView!!
        } else {
            return super.createEmptyView(emptyMsgs, imgResId)
        }
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        if (isVipNotNormalPageStyle()) {
            if (uniqueErrorView == null) {
                uniqueErrorView = AbsActivity.createErrorView2(getTemplateBodyContentView(), listener, errorMsgs, imgResId)
            }
            return uniqueErrorView!!
        } else {
            return super.createErrorView(listener, errorMsgs, imgResId)
        }
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        if (isVipNotNormalPageStyle()) {
            // Switching to content first clears earlier overlays and shows the page, so the empty
            // view sits over the normal body.
            showContentPage()
            clearOverageView()
            // Adding at index childCount appends after the original children. Re-adding the cached
            // view works because clearOverageView detached it from this parent.
            getTemplateBodyContentView().addView(createEmptyView(emptyMsgs, getImageResId(imgResId)), getTemplateBodyContentView().childCount)
        } else {
            super.showEmptyPage(emptyMsgs, imgResId)
        }
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        if (isVipNotNormalPageStyle()) {
            showContentPage()
            clearOverageView()
            getTemplateBodyContentView().addView(createErrorView(listener, errorMsgs, getImageResId(errorImgRes)), getTemplateBodyContentView().childCount)
        } else {
            super.showErrorPage(listener, errorMsgs, errorImgRes)
        }
    }

    override fun showContentPage() {
        if (isVipNotNormalPageStyle()) {
            clearOverageView()
        }
        super.showContentPage()
    }

    /** 移除页面原有子view之后追加的view */
    private fun clearOverageView() {
        // Runs in every style, even when no views are removed.
        AbsActivity.stopLoadingAnimator(rootViewGroup)
        if (isVipNotNormalPageStyle()) {
            val contentView = getTemplateBodyContentView()
            // Removes every child from index normalChildCount to the end; with no overlays the
            // count is 0 and nothing changes.
            contentView.removeViews(normalChildCount, contentView.childCount - normalChildCount)
        }
    }

    private fun getTemplateBodyContentView(): ViewGroup = rootViewGroup.findViewById(R.id.template_body_content_fl)

    /**
     * Subclasses return false to fall back to the superclass's full-page empty and error handling.
     */
    open fun isVipNotNormalPageStyle() = true

    fun hideBarTxt() {
        // Invisible rather than gone, so the text keeps its space in the bar.
        titleBarView.findViewById<TextView>(R.id.bar_text).setViewVisibleOrInvisible(false)
    }

    fun showBarTxt() {
        titleBarView.findViewById<TextView>(R.id.bar_text).setViewVisibleOrGone()
    }

    companion object VipViewFactory {
        /**
         * 填充需要显示的bodyView
         */
        fun inflateBodyView(root: ViewGroup, barViewWrapper: BarViewInitializer?, layoutId: Int): View {
            val bodyViewStub = root.findViewById<ViewStub>(R.id.template_body_vs)
            // The layout must be set before inflate. A ViewStub inflates only once, so a second
            // call on the same root throws.
            bodyViewStub.layoutResource = R.layout.template_body_layout
            val bodyView = root.findViewById<ViewStub>(R.id.template_body_vs).inflate()
            // -1 when there is no wrapper, which sends control to the branch that hides the bar
            // container.
            val barLayoutId = barViewWrapper?.getBarLayoutId() ?: -1
            if (barLayoutId > 0) {
                val barView = root.context.getViewByResourceId(barLayoutId, bodyView.findViewById<ConstraintLayout>(R.id.template_body_bar_fl), true)
                barViewWrapper?.initBarView(barView)
            } else {
                bodyView.findViewById<ConstraintLayout>(R.id.template_body_bar_fl).setViewVisibleOrGone(false)
            }
            // Inflates the subclass layout into template_body_content_fl. These are the children
            // that normalChildCount records.
            root.context.getViewByResourceId(layoutId, bodyView.findViewById<ConstraintLayout>(R.id.template_body_content_fl), true)
            return bodyView
        }
    }
}
