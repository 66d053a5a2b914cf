/*
 * Lists speaking users in a horizontal RecyclerView whose adapter reads straight from the
 * presenter's users list, so each change there needs start, stop or reset to refresh the rows. The
 * view starts hidden and is shown only when start finds at least one row.
 */
package com.galtabex.live.speak

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.live.binding.LayoutSpeakUsersBinding
import com.galtabex.live.binding.SpeakUsersItemBinding

/**
 * The row of users who are speaking, read from SpeakUsersPresenter's list; shown while the list has
 * someone in it.
 */
class SpeakUsersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SpeakActions {

    val binding: LayoutSpeakUsersBinding = LayoutSpeakUsersBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null the adapter reports zero rows.
     */
    private var presenter: SpeakUsersPresenter? = null

    private class Holder(val item: SpeakUsersItemBinding) : RecyclerView.ViewHolder(item.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(SpeakUsersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Each row shows only the user's candidateName.
            holder.item.userName.text = presenter?.users?.get(position)?.candidateName
        }

        override fun getItemCount(): Int = presenter?.users?.size ?: 0
    }

    init {
        binding.speakUsersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.speakUsersList.adapter = adapter
        visibility = GONE
    }

    fun setPresenter(presenter: SpeakUsersPresenter) {
        this.presenter = presenter
        // Shows any users the presenter already holds right away.
        start()
    }

    fun clear() {
        // Without a presenter the view just resets itself.
        presenter?.clear() ?: reset()
    }

    override fun start() {
        adapter.notifyDataSetChanged()
        visibility = if (adapter.itemCount > 0) VISIBLE else GONE
    }

    override fun stop() {
        adapter.notifyDataSetChanged()
        // Hides the row whatever the list holds.
        visibility = GONE
    }

    override fun reset() {
        stop()
    }
}
