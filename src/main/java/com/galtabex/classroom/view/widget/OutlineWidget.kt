/*
 * Shows a panel that slides in from the right and lists outline entries in a RecyclerView. It
 * highlights the entry that matches playback progress and reports a tapped entry's timeline as a
 * fraction of realDuration. Assigning onOutlineItemClickCallback builds a new adapter and attaches
 * it to the RecyclerView; until then, the adapter created in a constructor is not attached.
 * setData replaces the list that the adapter reads, and setProgress moves the selection. The close
 * button, a tap on the panel, or a tapped entry slides the panel out. Selection lives in each
 * bean's isSelected flag, which both the widget and the adapter change.
 */
package com.galtabex.classroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.classroom.R
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.inVisible
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.live.time.TimeFormatter

class OutlineWidget : FrameLayout {
    /**
     * Each assignment builds a new adapter around the value and attaches it. The callback receives
     * timeline / realDuration, e.g. 30 / 120 = 0.25.
     */
    var onOutlineItemClickCallback: (Float) -> Unit = {}
        set(value) {
            field = value
            setAdapter(Adapter(value))
        }

    private lateinit var adapter: Adapter

    private lateinit var dataList: List<OutlineBean>

    /**
     * Divisor that turns each entry's timeline into a fraction. The default of 1 leaves timelines
     * as they are.
     */
    var realDuration: Float = 1f

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.classroom_outline_layout, this)

        findViewById<ImageView>(R.id.close).setOnClickListener(OutlineCloseListener(this))

        setOnClickListener(OutlineRootClickListener(this))

        adapter = Adapter(onOutlineItemClickCallback)
        dataList = listOf()

        realDuration = 1f

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.classroom_outline_layout, this)

        val close = findViewById<ImageView>(R.id.close)
        close.setOnClickListener(OutlineCloseListener(this))

        setOnClickListener(OutlineRootClickListener(this))

        adapter = Adapter(onOutlineItemClickCallback)
        dataList = listOf()

        realDuration = 1f

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.classroom_outline_layout, this)

        findViewById<ImageView>(R.id.close).setOnClickListener(OutlineCloseListener(this))

        setOnClickListener(OutlineRootClickListener(this))

        adapter = Adapter(onOutlineItemClickCallback)
        dataList = listOf()

        realDuration = 1f

    }

    /**
     * Sends the tracker event with type "0", then slides right by the panel's own width. It calls
     * gone only after the animation ends, so the slide stays visible.
     */
    private fun hide() {
        ClassroomTracker.trackEvent(ClassroomEvent.clickHotspot, mutableMapOf("type" to "0"))
        animate()
            .translationX(this.width.toFloat())
            .withEndAction {
                gone()
            }
            .start()

    }

    private fun setAdapter(adapter: Adapter) {
        this.adapter = adapter
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = this.adapter
    }

    /**
     * Keeps the beans' existing isSelected flags. The adapter reads dataList directly, so the
     * notify call alone redraws the new list.
     */
    fun setData(data: List<OutlineBean>) {
        this.dataList = data
        adapter.notifyDataSetChanged()
    }

    fun setProgress(progress: Float) {
        if (dataList.isEmpty()) {
            return
        }

        // Picks the last entry whose fraction is strictly below progress. With timelines 0, 30, 60
        // and realDuration 120, a progress of 0.3 picks 30, because 30 / 120 = 0.25 is below it
        // and 60 / 120 = 0.5 is not. If no entry qualifies, the first entry is used.
        val bean = dataList.findLast {
            it.hotspotData.timeline / realDuration < progress
        } ?: dataList[0]

        // Work happens only when the selection changes. Repeated calls for the same entry then
        // skip the redraw and the scroll.
        if (!bean.isSelected) {
            var targetPosition = 0
            dataList.forEachIndexed { index, outlineBean ->
                outlineBean.isSelected = false
                if (outlineBean === bean) {
                    targetPosition = index
                }
            }
            bean.isSelected = true
            adapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(targetPosition)
        }
    }

    fun show() {
        inVisible()
        post { // 用post确保执行时width已经measure好，保证第一次显示的动画正常
            // Places the panel one width to the right before making it visible, so it animates in
            // from off-screen.
            translationX = this@OutlineWidget.width.toFloat()
            visible()
            animate()
                .translationX(0f)
                .start()
        }
    }

    inner class Adapter(
        private val onItemClicked: (Float) -> Unit
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class OutlineItemClickListener(private val holder: ViewHolder) :
            View.OnClickListener {
            /**
             * Clears every flag and marks the tapped bean. It then redraws, reports the bean's
             * fraction, tracks its raw timeline and slides the panel out.
             */
            override fun onClick(view: View?) {
                dataList.forEach {
                    it.isSelected = false
                }
                val bean = getItem(holder.adapterPosition)
                bean.isSelected = true
                notifyDataSetChanged()
                onItemClicked(bean.hotspotData.timeline / realDuration)

                ClassroomTracker.trackEvent(ClassroomEvent.clickHotspotItem, mutableMapOf("hotspottime" to bean.hotspotData.timeline.toString()))
                hide()
            }

        }


        override fun getItemCount() = dataList.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val flagView = itemView.findViewById<View>(R.id.flagView)
            val timeView = itemView.findViewById<TextView>(R.id.timeView)
            val descriptionView = itemView.findViewById<TextView>(R.id.descriptionView)
        }

        private fun getItem(position: Int) = dataList[position]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.classroom_outline_item, parent, false)
            val outlineViewHolder = ViewHolder(view)

            outlineViewHolder.itemView.setOnClickListener(
                OutlineItemClickListener(outlineViewHolder)
            )
            return outlineViewHolder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            // The Float timeline is converted with toLong, which drops the fraction, e.g. 12.9
            // becomes 12.
            holder.timeView.text = TimeFormatter.formatDuration(
                item.hotspotData.timeline.toLong() - 0, 3
            ).text
            holder.descriptionView.text = item.hotspotData.text
            // The bean's flag is copied onto all three views, so selected-state styling follows
            // the current entry.
            holder.flagView.isSelected = item.isSelected
            holder.timeView.isSelected = item.isSelected
            holder.descriptionView.isSelected = item.isSelected
        }
    }

    private class OutlineCloseListener(private val widget: OutlineWidget) : View.OnClickListener {
        override fun onClick(view: View?) {
            widget.hide()
        }
    }

    /**
     * Any tap on the panel outside the entries also hides it.
     */
    private class OutlineRootClickListener(private val widget: OutlineWidget) : View.OnClickListener {
        override fun onClick(view: View?) {
            widget.hide()
        }
    }
}
