/*
 * Adapter that shows one card per entry of the given challenge list, inflating
 * item_follow_challenge through the activity for each row. The list is kept as passed in, and the
 * row count is read from its size.
 */
package com.zenletia.galtabex.hole.star

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.galtabex.R

/**
 * The follow page header's row of the user's challenges: one card each.
 */
class IVideoPlayer(private val activity: Activity, private val data: List<ChallengeItemEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflated with attachToRoot false so that RecyclerView adds the view itself, while the parent
     * still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_follow_challenge, parent, false)) {}

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
