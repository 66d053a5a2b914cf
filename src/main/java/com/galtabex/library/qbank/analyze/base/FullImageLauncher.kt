/*
 * Adds an Activity extension that opens FullImageActivity on the given images at a start position,
 * with page numbers shown by default and a translucent black color.
 */
package com.galtabex.library.qbank.analyze.base

import android.app.Activity

import com.galtabex.library.fullimageview.FullImageActivity
import com.galtabex.library.qbank.R

fun Activity.startFullImageActivity(images: List<String>, position: Int, showPageNumber: Boolean = true) {
    FullImageActivity.start(this, images, position, showPageNumber, R.color.bank_40_black, false)
}
