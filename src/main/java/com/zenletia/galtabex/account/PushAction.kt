/*
 * Data for one stored push action: raw JSON, or protocol with params.
 */
package com.zenletia.galtabex.account

import com.google.gson.JsonElement

class PushAction(
    var protocol: String = "",
    var needResponse: Boolean = false,
    var actionJson: String = "",
    var params: JsonElement? = null
)
