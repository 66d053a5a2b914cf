/*
 * Supplies the layout resource id for the purchased-lesson app bar through the BarViewInitializer
 * contract; initBarView does nothing with the given view.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.view.View
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.zenletia.galtabex.R

internal class AppBarLayoutProvider : BarViewInitializer {
    override fun getBarLayoutId(): Int {
        return R.layout.activity_purchased_appbar_layout
    }

    override fun initBarView(view: View) {
    }
}
