/*
 * Holds one deferred image load for a view and runs it when invoked. It either loads the url
 * through ImageLoader with the stored crop and transformation settings, or sets a local resource.
 */
package com.zenletia.galtabex.common.ui.image

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class ImageLoadCallback(private val view: ImageView,
                        private val transformations: Array<out BitmapTransformation>,
                        private val centerCrop: Boolean,
                        private val useResource: Boolean,
                        private val url: String, private val resId: Int) : () -> Unit {
    override fun invoke() {
        if (!useResource) {
            ImageLoader.loadImage(view, url, centerCrop, transformations)
        } else {
            // An id of zero or below is skipped, leaving the view's current image unchanged.
            if (resId > 0) {
                view.setImageResource(resId)
            }
        }
    }
}
