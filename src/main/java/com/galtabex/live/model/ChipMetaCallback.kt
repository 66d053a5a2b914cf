/*
 * Turns a plain function taking ChipMeta into a ResultCallback by passing every accepted value to
 * it.
 */
package com.galtabex.live.model

import com.galtabex.live.model.proto.message.ChipMeta

private class ChipMetaCallback<D>(private val callback: (chipMeta: ChipMeta?) -> Unit) :
    ResultCallback<ChipMeta> {
    override fun accept(t: ChipMeta) {
        callback(t)
    }
}
