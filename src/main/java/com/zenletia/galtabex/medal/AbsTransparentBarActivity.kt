/*
 * A generic activity on AbsActivity, typed by its view model, that overrides the root layout,
 * title, view-model class, content id and content-view hooks the base class asks for.
 */
package com.zenletia.galtabex.medal

import android.view.View
import com.galtabex.library.base.kc.ui.AbsActivity
import com.galtabex.library.base.viewmodel.BaseViewModel

@Suppress("unused")
class AbsTransparentBarActivity<V : BaseViewModel> : AbsActivity<V>() {
    override fun getRootLayoutId(): Int {
        TODO("not implemented")
    }

    override fun getTitleStr(): String? {
        TODO("not implemented")
    }

    override fun getViewModelClazz(): Class<V> {
        TODO("not implemented")
    }

    override fun getContentId(): Int {
        TODO("not implemented")
    }

    override fun createContentView(): View {
        TODO("not implemented")
    }
}
