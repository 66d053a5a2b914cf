/*
 * Contract for an owner that exposes a chooser's selection helper and its bottom bar.
 */
package com.zenletia.galtabex.common.chooser

import com.zenletia.galtabex.common.ui.CheckAbleItem

interface ChooserHost<T: CheckAbleItem> {
    fun getSelectionHelper(): ChooserSelectionHelper<T>

    fun getBottomView(): NewAdapterGroupChooserBottomView
}
