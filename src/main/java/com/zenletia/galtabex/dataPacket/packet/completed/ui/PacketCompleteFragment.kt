package com.zenletia.galtabex.dataPacket.packet.completed.ui

import androidx.fragment.app.Fragment

/**
 * The downloaded packets' page inside PacketCompleteActivity. Written from the activity's one call:
 * the activity asks its presenter (none is set here) to note that the download manager opens.
 */
class PacketCompleteFragment : Fragment() {

    interface Presenter {
        fun openDownloadManager()
    }

    private var presenter: Presenter? = null

    fun getPresenter(): Presenter? = presenter
}
