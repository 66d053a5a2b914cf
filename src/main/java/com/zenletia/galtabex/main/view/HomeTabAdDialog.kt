package com.zenletia.galtabex.main.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.zenletia.galtabex.R
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.home.Popup
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.config.AppEvent

/**
 * The home tab's pop-up ad: its picture opens the ad's action, the close button only dismisses.
 * Shown from the UI action queue, so dismissing lets the next queued action run.
 */
class HomeTabAdDialog(
    private val popup: Popup,
    private val onEvent: (AppEvent) -> Unit
) : DialogFragment() {

    /** For the fragment manager, which makes a shown ad again with its screen; that screen queues its own ad again. */
    constructor() : this(Popup("", "", ""), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again with its screen, without its popup: closes before it has a dialog, so onDismiss doesn't tell the
        // queue (the old screen's dialog did as it went).
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_home_tab_ad_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.adImage).apply {
            load(popup.imgUrl)
            setOnClickListener {
                onEvent(AppEvent.activityClick)
                PushDispatcher.pushFromJson(popup.appTargetUrl, fragment = this@HomeTabAdDialog)
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<View>(R.id.adClose).setOnClickListener {
            onEvent(AppEvent.closeButtonClick)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UiActionQueue.onActionDone()
    }
}
