/*
 * Builds this fragment's loading, empty and error views with the shared AbsActivity builders on
 * rootViewGroup. It stops any loading animation there before the superclass switches to the
 * content, empty or error page. Blocking progress goes through the LoadingDialog singleton.
 */
package com.galtabex.library.base.kc.ui

import android.view.View
import android.widget.TextView
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.ui.fragment.CommonFragment
import com.galtabex.library.base.viewmodel.PageViewModel
import java.util.ArrayList

abstract class AbsKcFragment<V : PageViewModel> : CommonFragment<V>() {

    override fun getDefaultLogoResId(): Int {
        return R.drawable.img_homepage_error
    }

    override fun createLoadingView(): View {
        // The !! throws if the fragment is not attached to an activity when the loading view is
        // built.
        return AbsActivity.createLoadingView2(activity!!, rootViewGroup)
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return AbsActivity.createEmptyView2(rootViewGroup, emptyMsgs, imgResId)
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return AbsActivity.createErrorView2(rootViewGroup, listener, errorMsgs, imgResId)
    }

    override fun showContentPage() {
        // Stops the loading animation inside rootViewGroup before the page switch; the empty and
        // error overrides below do the same.
        AbsActivity.stopLoadingAnimator(rootViewGroup)
        super.showContentPage()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, defaultResId: Int) {
        AbsActivity.stopLoadingAnimator(rootViewGroup)
        super.showEmptyPage(emptyMsgs, defaultResId)
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, defaultResId: Int) {
        AbsActivity.stopLoadingAnimator(rootViewGroup)
        super.showErrorPage(listener, errorMsgs, defaultResId)
    }

    override fun showSelfDialog() {
        LoadingDialog.showWithMessage(activity)
    }

    override fun closeSelfDialog() {
        LoadingDialog.dismiss()
    }

    protected fun getEmptyBtn(): TextView? {
        // Nullable because findViewById returns null when no view with this id, such as an error
        // button, is currently in the hierarchy.
        return rootViewGroup.findViewById<TextView>(R.id.bank_error_btn)
    }

    /**
     * Deliberately empty, so showEmptyView has no effect for these fragments.
     */
    override fun showEmptyView() {
    }
}
