package com.galtabex.live.main.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import com.galtabex.live.binding.ServerIpItemBinding
import com.galtabex.live.binding.StatisticalParentBinding
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort

/**
 * The line panel of the player: the lines (servers) with their delay, the line in use marked; a
 * tap on a line hands it to the change-port callback.
 */
class StatisticalParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val dataBinding: StatisticalParentBinding =
        StatisticalParentBinding.inflate(LayoutInflater.from(context), this, true)

    private val ports = ArrayList<PortItem>()

    private var onChangePort: ((PortItem) -> Unit)? = null

    private val adapter = object : BaseAdapter() {
        override fun getCount() = ports.size

        override fun getItem(position: Int) = ports[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = convertView?.tag as? ServerIpItemBinding
                ?: ServerIpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { it.root.tag = it }
            binding.item = ports[position]
            binding.executePendingBindings()
            return binding.root
        }
    }

    init {
        dataBinding.gridView.adapter = adapter
        dataBinding.gridView.setOnItemClickListener { _, _, position, _ -> onChangePort?.invoke(ports[position]) }
    }

    fun setOnChangePort(callback: (PortItem) -> Unit) {
        onChangePort = callback
    }

    /** Marks the line with [port]'s address as the one in use. */
    fun setCurrServer(port: Port) {
        dataBinding.setPageTitle(port.ip)
        ports.forEach { it.isSelect = it.ip == port.ip }
        adapter.notifyDataSetChanged()
    }

    /** Adds the line or updates its delay colour. */
    fun setPingData(delayedPort: DelayedPort) {
        val port = delayedPort.port ?: return
        val item = ports.find { it.ip == port.ip }
            ?: PortItem(port.ip, port.bussinessPort, 0, delayedPort.isConnected).also { ports.add(it) }
        item.color = delayColor(delayedPort.delay)
        if (delayedPort.isConnected) ports.forEach { it.isSelect = it === item }
        adapter.notifyDataSetChanged()
    }

    fun reset() {
        ports.clear()
        adapter.notifyDataSetChanged()
    }

    /** Green below 100 ms, orange below 300 ms, red above; grey when the ping failed (-1). */
    private fun delayColor(delay: Float): Int = when {
        delay < 0 -> Color.GRAY
        delay < 100 -> Color.GREEN
        delay < 300 -> Color.rgb(255, 165, 0)
        else -> Color.RED
    }
}
