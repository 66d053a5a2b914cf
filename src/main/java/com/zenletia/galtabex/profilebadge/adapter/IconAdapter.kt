/*
 * Grid adapter that shows avatar images from URLs and overlays a selection layout on the one whose
 * URL matches selectedAvatarUrl.
 */
package com.zenletia.galtabex.profilebadge.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage

class IconAdapter(var context: Context, var list: List<String>) : BaseAdapter() {
    private var selectedAvatarUrl: String = ""
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    /**
     * Ids are positions, so they change if the order of the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new view is inflated on every call and convertView is ignored, which the lint
        // suppression above covers.
        val view = View.inflate(context, R.layout.grid_user_icon_select_item, null)
        val url = list[position]
        val imageView = view.findViewById<ImageView>(R.id.image_view)
        imageView.loadImage(url)
        (view.findViewById<View>(R.id.select_layout) as FrameLayout).run {
            setViewVisibleOrGone(this, selectedAvatarUrl == url)
        }

        return view
    }

    /**
     * Does not refresh the grid, so the caller must call notifyDataSetChanged for the overlay to
     * move.
     */
    fun setSelectedAvatarUrl(avatarUrl: String) {
        selectedAvatarUrl = avatarUrl
    }
}
