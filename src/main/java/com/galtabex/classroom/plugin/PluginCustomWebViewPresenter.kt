/*
 * Links the classroom's plugin web view to static hooks on PluginManager and to live-room
 * messaging. The init block installs three callbacks: load results resize the view's container,
 * bean callbacks hide the view, and plugin protocol messages are rebuilt as protobuf External
 * messages with target roles and sent through the view's live manager. Incoming ByteString
 * payloads are parsed from JSON into CustomWebViewBean before reaching the view. onRoomInfoChanged
 * stores room info in PluginManager.bridge, which the parser reads to filter out live-only beans.
 */
package com.galtabex.classroom.plugin

import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.galtabex.classroom.common.log
import com.galtabex.classroom.mvp.ChildPresenter
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.classroom.interaction.ui.ICustomWebView
import com.galtabex.custom.classroom.plugin.jsbridge.PluginManager
import com.galtabex.custom.classroom.plugin.model.CustomWebViewBean
import com.galtabex.live.ExternalMessage
import com.galtabex.live.RoomInfo
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.proto.message.External
import com.galtabex.live.model.proto.message.TargetRole

class PluginCustomWebViewPresenter(
        private val mView: ICustomWebView,
        parentPresenter: ClassRoomPresenter) :
        ChildPresenter<ICustomWebView>(mView, parentPresenter) {

    private val tag: String = "PluginCustomWebViewPresenter"
    private val gson: Gson = Gson()


    init {
        // Assigning these properties replaces any callbacks PluginManager held before, so the most
        // recently created presenter receives the plugin events.
        PluginManager.loadCallback = {
            mView.resizeContainer(it.config?.windowId, it.screen)
        }

        PluginManager.beanCallback = {
            mView.hide(it)
        }

        // Forwards a plugin protocol message to the live room; returns false when body or protocol id is missing
        PluginManager.protocolFilter = {
            val body = it?.external?.body
            val protocolId = it?.external?.protocolId
            if (body != null && protocolId != null) {
                val external = External.newBuilder()
                        .setBody(ByteString.copyFromUtf8(body))
                        .setExternalProtocolId(protocolId)
                        .build()
                val msgList = arrayListOf<TargetRole>()
                // Entries without a role are skipped, and isPublished becomes true only for
                // exactly 1, so 0 or null both give false.
                it.roles?.forEach { item ->
                    item.role?.let { role ->
                        val targetRole = TargetRole.newBuilder()
                                .setRole(role)
                                .setIsPublished(item.isPublished == 1)
                                .addAllUids(item.uids)
                                .build()
                        msgList.add(targetRole)
                    }
                }
                val msg = ExternalMessage(msgList, external)
                mView.liveManager.sendExternalMessage(msg)
                true
            } else {
                false
            }
        }
    }

    private fun toCustomWebViewBean(data: ByteString?): CustomWebViewBean? =
            try {
                data?.toStringUtf8()?.let {
                    val r = gson.fromJson(it, CustomWebViewBean::class.java)
                    // A bean with onlyLive 1 is dropped unless the source type is ONLINE, which
                    // also drops it while bridge is still null.
                    if (r.config?.onlyLive == 1 && PluginManager.bridge?.sourceType != SourceType.ONLINE) {
                        null
                    } else {
                        r
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is logged and treated like a missing payload, so the callers
                // below skip the view update.
                log(tag, e.message)
                null

            }


    override fun onRelease() {
    }

    fun showWebView(body: ByteString?) {
        // A null bean from parsing means the view is left unchanged.
        val bean = toCustomWebViewBean(body)
        bean?.let {
            mView.refreshData(bean)
        }
    }

    fun refreshWebView(body: ByteString?) {
        val bean = toCustomWebViewBean(body)
        bean?.let {
            mView.show(it)
        }
    }

    fun dismissWebView(body: ByteString?) {
        val bean = toCustomWebViewBean(body)
        bean?.let {
            mView.hide(it)
        }
    }

    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        // Kept globally so toCustomWebViewBean can check the room's source type.
        PluginManager.bridge = roomInfo
    }



}
