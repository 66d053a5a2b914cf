/*
 * A photo slot that shows the image passed to setImage, with a delete button visible only while
 * that reference is non-empty. Deleting clears the image first and then hands the old reference to
 * the listener.
 */
package com.zenletia.galtabex.lesson.practice.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R

/**
 * 作文题的拍照格：空时显示加号，有图时显示图片和删除按钮
 */
class AfterClassPhotoButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var imageUri: String? = null
        private set

    private val imageView: SimpleDraweeView
    private val deleteView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.after_class_photo_button, this, true)
        imageView = findViewById(R.id.photo_image)
        deleteView = findViewById(R.id.photo_delete)
    }

    fun setImage(uri: String) {
        imageUri = uri
        imageView.setImageURI(uri)
        deleteView.setViewVisibleOrGone(uri.isNotEmpty())
    }

    /**
     * The listener gets the removed image's reference.
     */
    fun setDeleteClick(listener: (String) -> Unit) {
        deleteView.setOnClickListener {
            val uri = imageUri ?: ""
            // Cleared before the listener runs, so imageUri is already empty inside the listener.
            // If no image was set, the listener gets an empty string.
            setImage("")
            listener(uri)
        }
    }
}
