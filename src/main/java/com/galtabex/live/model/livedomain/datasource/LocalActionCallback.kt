/*
 * Adds to DataListener a hook that receives LiveAction values for dispatch.
 */
package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.socket.DataListener

interface LocalActionCallback : DataListener{
    fun dispatchAction(liveAction: LiveAction<*>)
}
