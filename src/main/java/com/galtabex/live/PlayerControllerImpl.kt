/*
 * Adapts a PlayerFragment to LiveManager by forwarding each call to the fragment, to its presenter
 * or to that presenter's liveModel. login, setHlsSources and init write className into Env before
 * delegating, and login also stores the Login there, so Env holds the values from the most recent
 * of these calls.
 */
package com.galtabex.live

import com.galtabex.live.model.bean.Login
import com.galtabex.live.model.proto.message.DownError
import com.galtabex.live.model.proto.message.External
import com.galtabex.live.playback.ui.PlayerFragment
import com.galtabex.live.playback.ui.VideoSurface

/**
 * Exposes a PlayerFragment through LiveManager; calls that go through its presenter do nothing
 * while the presenter is null.
 */
class PlayerControllerImpl(private val playerFragment: PlayerFragment) : LiveManager {
    override fun setEventListener(playerViewAdapter: PlayerViews) {
        playerFragment.setCameraView(playerViewAdapter.getYuvView())
        playerFragment.setSpeakView(playerViewAdapter.getSpeakView())
        playerFragment.setSpeakUsersView(playerViewAdapter.getSpeakUsersView())
        playerFragment.setMultiVideoView(playerViewAdapter.getMultiVideoView())
    }
    
    /**
     * Null when the presenter, its liveModel or the recorded error is missing.
     */
    override fun getError(): DownError? {
        return playerFragment.presenter?.liveModel?.lastError
    }


    override fun getPlayer(): VideoSurface {
        return playerFragment
    }

    /**
     * Env and onRoomInfo are assigned before reConnect so the join it starts already sees this
     * login and callback; with a null presenter nothing is joined.
     */
    override fun login(login: Login, className: String, block: (RoomInfo) -> Unit) {
        Env.className = className
        Env.sLogin = login
        playerFragment.onRoomInfo = block
        playerFragment.presenter?.reConnect() //设置之后，默认加入房间
    }


    override fun getStreamId(): String? {
        return playerFragment.presenter?.roomId
    }


    override fun setHlsSources(hlsDatas: List<HlsData>, className: String) {
        Env.className = className
        playerFragment.setHlsSources(hlsDatas)
    }


    override fun setExternalMessageHandler(callback: (External) -> Unit) {
        playerFragment.presenter?.externalMessageHandler = callback
    }


    override fun setLiveListener(eventManager: LiveMessageListener) {
        playerFragment.presenter.setLiveListener(eventManager)
    }


    override fun init(filePath: String, className: String, md5: String) {
        Env.className = className
        playerFragment.loadPdf(filePath, md5)
    }

    override fun setLiveId(discuss: String) {
        // The URL changes only when the presenter reports both online and logged in; a null
        // presenter makes both comparisons false, and a null liveModel skips the call.
        if (playerFragment.presenter?.isModelOnline == true && playerFragment.presenter?.isModelLogin == true) {
            playerFragment.presenter?.liveModel?.setUrl(discuss)
        }
    }

    override fun sendExternalMessage(externalMessage: ExternalMessage) {
        playerFragment.presenter?.sendExternalMessage(externalMessage)
    }


}
