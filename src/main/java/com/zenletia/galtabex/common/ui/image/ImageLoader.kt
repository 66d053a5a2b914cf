/*
 * Image helpers over Glide's request builder with GlideDrawable listeners. The loadImage extension
 * adds a placeholder, error image, rounded transform and success listener only when their
 * arguments ask for them, then loads into the view; load and loadWithListener are shortcuts to it.
 * The ImageLoader object offers a centerCrop and transform variant, plus helpers that set a frame
 * animation or a checked or unchecked icon.
 */
package com.zenletia.galtabex.common.ui.image

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.GlideRoundTransform

/**
 * Loads the url into the view. A failure shows failedResourceId, or with showError the plain
 * error image; success runs once the image is set.
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Int = 0,
    roundCorner: Boolean = false,
    failedResourceId: Int = 0,
    showError: Boolean = false,
    success: (() -> Unit)? = null
) {
    // The option calls below act on this builder; their return values are not used.
    val request = Glide.with(context).load(url)
    if (placeholder != 0) request.placeholder(placeholder)
    // failedResourceId takes priority over showError. With failedResourceId 0 and showError true,
    // the default error drawable is used; with neither set there is no error image.
    if (failedResourceId != 0) request.error(failedResourceId) else if (showError) request.error(R.drawable.image_load_error)
    if (roundCorner) request.transform(GlideRoundTransform(context))
    if (success != null) {
        request.listener(object : RequestListener<String?, GlideDrawable> {
            // Returning false leaves failure handling to Glide, so the error image still shows;
            // success is not called.
            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean) = false

            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?,
                                         isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                // Posted to the view's queue, so success runs after Glide has set the image rather
                // than inside this callback.
                post { success() }
                // False lets Glide go on and set the image on the target.
                return false
            }
        })
    }
    // Without a success lambda no listener is attached, and failures pass without notice.
    request.into(this)
}

fun ImageView.load(url: String?) = loadImage(url)

fun ImageView.loadWithListener(url: String?, withListener: () -> Unit) = loadImage(url, success = withListener)

object ImageLoader {

    // An empty transformation array applies no transform. centerCrop, when asked for, is applied
    // before the given transforms.
    fun loadImage(view: ImageView, url: String?, centerCrop: Boolean = false,
                  transformation: Array<out BitmapTransformation> = emptyArray()) {
        val request = Glide.with(view.context).load(url)
        if (centerCrop) request.centerCrop()
        if (transformation.isNotEmpty()) request.transform(*transformation)
        request.into(view)
    }

    fun load(view: ImageView, url: String?) = loadImage(view, url)

    fun display(view: ImageView, url: String?) = loadImage(view, url)

    /**
     * Shows the frame animation; it plays when play is true, otherwise it rests on its first frame.
     */
    fun playPraiseAnimation(view: ImageView, animationRes: Int, play: Boolean) {
        // The resource must be set first so that view.drawable is the AnimationDrawable. If the
        // resource is not one, the method returns here with the static image shown.
        view.setImageResource(animationRes)
        val animation = view.drawable as? AnimationDrawable ?: return
        if (play) {
            // AnimationDrawable.start does nothing while the animation is running, so stopping
            // first makes a replay begin again.
            animation.stop()
            animation.start()
        } else {
            animation.stop()
            animation.selectDrawable(0)
        }
    }

    fun setIconWithAnimation(view: ImageView, animationRes: Int, play: Boolean) = playPraiseAnimation(view, animationRes, play)

    fun setIconWithRes(view: ImageView, checkedRes: Int, uncheckedRes: Int, checked: Boolean) {
        view.setImageResource(if (checked) checkedRes else uncheckedRes)
    }
}
